/* Stand-in for React Native (not runnable on the JVM): a module the JavaScript calls by name. */
package com.facebook.react.bridge;

public interface NativeModule {

    String getName();
}
