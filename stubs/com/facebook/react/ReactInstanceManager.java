/* Stand-in for React Native (not runnable on the JVM): creates one ReactApplicationContext with
 * the packages' native modules, and tracks the root views that show the app, the host activity and
 * its lifecycle state. */
package com.facebook.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {

    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private final DevSupportManager mDevSupportManager = new DevSupportManager();
    private final List<ReactRootView> mAttachedRootViews = new ArrayList<>();
    private ReactApplicationContext mCurrentReactContext;
    private LifecycleState mLifecycleState = LifecycleState.BEFORE_CREATE;

    ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = packages;
    }

    /**
     * Builds the context at once on the calling thread, where React Native builds it in the
     * background.
     */
    void createReactContext() {
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                reactContext.addNativeModule(module);
            }
        }
        mCurrentReactContext = reactContext;
    }

    void attachRootView(ReactRootView rootView) {
        mAttachedRootViews.add(rootView);
    }

    void detachRootView(ReactRootView rootView) {
        mAttachedRootViews.remove(rootView);
    }

    /** The root views the app runs in now. */
    public List<ReactRootView> getAttachedRootViews() {
        return mAttachedRootViews;
    }

    public ReactApplicationContext getCurrentReactContext() {
        return mCurrentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return mLifecycleState;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backBtnHandler) {
        mLifecycleState = LifecycleState.RESUMED;
        if (mCurrentReactContext != null) {
            mCurrentReactContext.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        mLifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        if (mCurrentReactContext != null && mCurrentReactContext.getCurrentActivity() == activity) {
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            mCurrentReactContext.onHostResume(null);
        }
    }

    /** The JavaScript receives a "url" event for a view intent with data. */
    public void onNewIntent(Intent intent) {
        if (mCurrentReactContext != null && Intent.ACTION_VIEW.equals(intent.getAction())
                && intent.getData() != null) {
            emit("url", intent.getData().toString());
        }
    }

    /** The back press goes to the JavaScript as a "hardwareBackPress" event. */
    public void onBackPressed() {
        // Without a context this stub does nothing. React Native's manager falls back to the
        // default back handling in that case.
        if (mCurrentReactContext != null) {
            emit("hardwareBackPress", null);
        }
    }

    private void emit(String eventName, Object params) {
        mCurrentReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Only logs. React Native opens the developer menu here.
     */
    public void showDevOptionsDialog() {
        Log.d("ReactInstanceManager", "dev options dialog");
    }

    public DevSupportManager getDevSupportManager() {
        return mDevSupportManager;
    }
}
