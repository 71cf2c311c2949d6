package cn.telraro.shop;

import android.app.Activity;
import android.content.Intent;

import cn.telraro.shop.reactnative.HybirdNativeTool;
import cn.telraro.shop.reactnative.NativeAlipay;
import cn.telraro.shop.reactnative.NativeWxpay;

import com.facebook.react.bridge.ReactContext;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric. The module singletons outlive a test's application, so each
 * test starts with none; the activities a test starts are destroyed after it, which takes them
 * off EventBus and AppManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void dropModuleSingletons() throws Exception {
        for (Class<?> module : new Class<?>[]{HybirdNativeTool.class, NativeWxpay.class, NativeAlipay.class}) {
            for (Field field : module.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == module) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null).get();
    }

    protected ReactContext reactContext() {
        return MainApplication.getInstance().getmReactContext();
    }

    @SuppressWarnings("unchecked")
    protected <T> T module(String name) {
        return (T) reactContext().getNativeModule(name);
    }
}
