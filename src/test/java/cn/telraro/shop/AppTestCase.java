/*
 * Base class for Robolectric tests. It starts activities through start, remembers their
 * controllers and tears them down after each test, and it offers lookups for the React context and
 * native modules.
 */
package cn.telraro.shop;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app under Robolectric. The activities a test starts are destroyed after it, which takes
 * them off EventBus and AppManager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities a test has already destroyed itself are skipped, since driving a
            // destroyed activity through pause again would fail.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    protected <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        // setup runs create, start and resume and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller;
    }

    protected MainActivity startMain() {
        // A null intent lets Robolectric use a default intent for the class.
        return start(MainActivity.class, null).get();
    }

    protected ReactContext reactContext() {
        return MainApplication.getInstance().getmReactContext();
    }

    @SuppressWarnings("unchecked")
    protected <T> T module(String name) {
        // Because the cast is unchecked, a wrong type only fails where the caller assigns the
        // result.
        return (T) reactContext().getNativeModule(name);
    }
}
