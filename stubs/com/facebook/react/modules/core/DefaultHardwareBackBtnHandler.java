/* Stand-in for React Native (not runnable on the JVM): back handling when the JavaScript does not. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
