/* Stand-in for React Native (not runnable on the JVM): a JavaScript promise native code settles. */
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);
}
