/* Stand-in for React Native (not runnable on the JVM): a JavaScript function native code answers. */
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
