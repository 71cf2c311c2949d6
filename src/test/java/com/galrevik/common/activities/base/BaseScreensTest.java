/*
 * Checks the shared behaviour of the app's base activity and base fragment under Robolectric,
 * using real MainActivity instances started through the AppTestCase helpers. NoLayoutScreen and
 * Page are small subclasses. One returns no layout id to reach the failure path. The other records
 * its setup callbacks in calls, so a test can assert that inflation comes before initData and
 * initData before initView. Each test starts its own activity and reads results back through the
 * base classes' fields and through Robolectric shadows of started intents, dialogs and toasts.
 */
package com.galrevik.common.activities.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.telraro.shop.AppTestCase;
import cn.telraro.shop.MainActivity;
import cn.telraro.shop.reactnative.RNLogin;

import com.galrevik.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BaseScreensTest extends AppTestCase {

    /**
     * Returns layout id 0, which the base activity is expected to reject by throwing during
     * creation.
     */
    public static class NoLayoutScreen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
        }
    }

    public static class Page extends BaseFragment {
        /**
         * Layout to inflate; 0 means none, which is the case the last test checks.
         */
        final int layoutId;
        /**
         * Setup callbacks in the order they ran, so a test can compare the whole sequence with one
         * list.
         */
        final List<String> calls = new ArrayList<>();

        public Page(int layoutId) {
            this.layoutId = layoutId;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        @Override
        public void initData(Bundle savedInstanceState) {
            // Records whether the root view already exists and the tag. With a real layout the
            // entry is "initData true Page", so the view is inflated before initData and mTag is
            // the simple class name.
            calls.add("initData " + (getView() != null) + " " + mTag);
        }

        @Override
        public void initView() {
            calls.add("initView");
        }
    }

    @Test
    public void onCreateSetsLayoutStackFieldsAndStatusBar() {
        MainActivity activity = startMain();
        assertSame(activity, AppManager.getInstance().currentActivity());
        assertSame(activity, activity.mContext);
        assertEquals("MainActivity", activity.mTag);
        assertEquals(ContextCompat.getColor(activity, R.color.app_color), activity.mainColor);
        // white is opaque white, the same colour as the status bar; the light-status-bar flag must
        // also be set, so the bar's icons draw dark on it.
        assertEquals(0xFFFFFFFF, activity.white);
        assertEquals(0xFFFFFFFF, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }

    @Test
    public void layoutIdZeroThrows() {
        // Null is handed to the start helper for its second argument.
        assertThrows(RuntimeException.class, () -> start(NoLayoutScreen.class, null));
    }

    @Test
    public void toNewActivityStartsWithIsExitUnlessAlreadyOnTop() {
        MainActivity activity = startMain();
        // MainActivity is already on top, so asking for it again starts nothing.
        activity.toNewActivity(MainActivity.class);
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // newest start.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.toNewActivity(RNLogin.class);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RNLogin.class.getName(), intent.getComponent().getClassName());
        // The one-argument form adds isExit "1"; the call below passes false and leaves the extra
        // out.
        assertEquals("1", intent.getStringExtra("isExit"));
        activity.toNewActivity(RNLogin.class, false);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("isExit"));
    }

    @Test
    public void requestsAreKeptUnderTheTag() {
        MainActivity activity = startMain();
        activity.addRequest("/a");
        activity.addRequest("/b");
        // Paths are grouped under the activity's tag and kept in the order they were added.
        assertEquals(List.of("/a", "/b"), activity.requestMap.get("MainActivity"));
    }

    @Test
    public void loadingDialogShowsAndDismisses() {
        MainActivity activity = startMain();
        activity.showLoadingDialog();
        assertTrue(activity.mDialog.isShowing());
        activity.dismissLoadingDialog();
        assertFalse(activity.mDialog.isShowing());
    }

    @Test
    public void destroyLeavesAppManager() {
        MainActivity first = startMain();
        // A second MainActivity goes on top. It is then run through pause and stop to destroy, and
        // its removal must make the first activity current again.
        ActivityController<MainActivity> second = start(MainActivity.class, null);
        second.pause().stop().destroy();
        assertSame(first, AppManager.getInstance().currentActivity());
    }

    @Test
    public void fragmentInflatesItsLayoutThenRunsInitDataAndInitView() {
        MainActivity activity = startMain();
        // dialog_loading is reused as any layout with a known view, tipTextView, to look up after
        // inflation.
        Page page = new Page(R.layout.dialog_loading);
        // commitNow runs the fragment lifecycle at once, so page.calls is filled before the
        // assertions.
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        assertTrue(page.mRootView.findViewById(R.id.tipTextView) instanceof TextView);
        assertEquals(List.of("initData true Page", "initView"), page.calls);
        assertSame(activity, page.mContext);

        page.toNewActivity(RNLogin.class);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("isExit"));
        page.showLoadingDialog();
        // The fragment's dialog is not read through a field here, so the test takes the newest
        // dialog from ShadowDialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.dismissLoadingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        page.showFail("failed");
        // The failure toast shows a custom view, so its text is read from the toastText view
        // inside it.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toastText);
        assertEquals("failed", text.getText().toString());
    }

    @Test
    public void fragmentWithoutLayoutHasTheDefaultView() {
        MainActivity activity = startMain();
        Page page = new Page(0);
        activity.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        // With layout 0 nothing is inflated: mRootView stays null and getView() is null during
        // initData, yet initView still runs.
        assertNull(page.mRootView);
        assertEquals(List.of("initData false Page", "initView"), page.calls);
    }
}
