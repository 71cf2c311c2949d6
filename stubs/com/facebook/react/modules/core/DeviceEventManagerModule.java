/* Stand-in for React Native (not runnable on the JVM): the events that native code sends to the
 * JavaScript. */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, Object data);
    }
}
