/* Stand-in for React Native (not runnable on the JVM): a map passed to the JavaScript. */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {

    void putString(String key, String value);
}
