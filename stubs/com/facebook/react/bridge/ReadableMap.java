/* Stand-in for React Native (not runnable on the JVM): a map passed from the JavaScript. */
package com.facebook.react.bridge;

public interface ReadableMap {

    String getString(String name);

    int getInt(String name);
}
