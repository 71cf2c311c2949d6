/* Stand-in for React Native (not runnable on the JVM): the application that owns the host. */
package com.facebook.react;

public interface ReactApplication {

    ReactNativeHost getReactNativeHost();
}
