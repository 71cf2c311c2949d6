/*
 * Runnable demo that launches MainActivity, looks up HybirdNativeTool and prints its answers to
 * standard output. It asserts nothing.
 */
package cn.telraro.shop;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;

import cn.telraro.shop.reactnative.HomeReactFragment;
import cn.telraro.shop.reactnative.HybirdNativeTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Starts the app as Android does, then calls a few native modules in place of the JavaScript and
 * prints their answers. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Started outside AppTestCase, so nothing tears the activity down afterwards.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        HomeReactFragment fragment = (HomeReactFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mainContainer);
        System.out.println("launched component: " + fragment.mReactRootView.getJSModuleName());
        ReactContext reactContext = MainApplication.getInstance().getmReactContext();
        HybirdNativeTool tool = (HybirdNativeTool) reactContext.getNativeModule("HybirdNativeTool");
        // No token is stored yet, so this prints the guest default.
        System.out.println("getNativeYkToken: " + tool.getNativeYkToken());
        Callback callback = args -> System.out.println("callback: " + Arrays.toString(args));
        // goToStore stores the token and keeps the callback, so getNativeUserToken then prints
        // token-123.
        tool.goToStore("token-123", callback);
        System.out.println("getNativeUserToken: " + tool.getNativeUserToken());
        System.out.println("getMd5(\"shop\"): " + tool.getMd5("shop"));
        System.out.println("getAppVersion: " + tool.getAppVersion());
        // The kept callback fires here with true, printing callback: [true].
        tool.rnCallBack(true);
        // Lists every event the modules emitted to JavaScript during the run.
        System.out.println("events: " + reactContext.getEmittedEvents());
    }
}
