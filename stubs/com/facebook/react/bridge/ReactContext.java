/* Stand-in for React Native (not runnable on the JVM): the context of one running JavaScript app.
 * It keeps the native modules by name (refusing, as React Native does, a module with two React
 * methods of one name), the activity last resumed, and each event sent to the JavaScript in order,
 * as the JavaScript would receive it. */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReactContext extends ContextWrapper {

    private final Map<String, NativeModule> mNativeModules = new HashMap<>();
    private final List<Map.Entry<String, Object>> mEmittedEvents = new ArrayList<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        Set<String> methodNames = new HashSet<>();
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class) && !methodNames.add(method.getName())) {
                throw new IllegalArgumentException("Java Module " + module.getName()
                        + " method name already registered: " + method.getName());
            }
        }
        mNativeModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mNativeModules.get(moduleName);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = (eventName, data) ->
                mEmittedEvents.add(new AbstractMap.SimpleEntry<>(eventName, data));
        return jsInterface.cast(emitter);
    }

    /** The events the JavaScript has received, oldest first. */
    public List<Map.Entry<String, Object>> getEmittedEvents() {
        return mEmittedEvents;
    }
}
