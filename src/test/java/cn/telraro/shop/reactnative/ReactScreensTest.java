/*
 * Starts each React-hosting screen and checks the launch options it hands to its root view. It
 * also checks how each screen answers the callback kept in HybirdNativeTool when EventBus events
 * arrive, and when it finishes. For HomeReactFragment it covers keys, back presses, permissions,
 * view recreation and destruction.
 */
package cn.telraro.shop.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.telraro.shop.AppTestCase;
import cn.telraro.shop.MainActivity;
import cn.telraro.shop.MainApplication;
import cn.telraro.shop.R;
import cn.telraro.shop.entity.user.AddressEntity;
import cn.telraro.shop.entity.user.GiftEntity;
import cn.telraro.shop.event.AddressEvent;
import cn.telraro.shop.event.FinishConfirmEvent;
import cn.telraro.shop.event.FinishEvent;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class ReactScreensTest extends AppTestCase {

    /**
     * First arguments of kept callbacks, in the order they fire.
     */
    private final List<Object> answers = new ArrayList<>();

    @Test
    public void nativeToRNLaunchOptionsFollowTheForm() {
        // With no form extra, the screen registers the cash-level list.
        assertTrue(options(NativeToRNActivity.class, new Intent()).getBoolean("registerCashLvList"));
        // Form 2 opens the recharge screen with retype 2.
        Bundle recharge = options(NativeToRNActivity.class, form(2));
        assertTrue(recharge.getBoolean("registerRecharge"));
        assertEquals(2, recharge.getInt("retype"));
        // Form 3 opens the custom order screen, whose oType is 2, not 3.
        Bundle customOrder = options(NativeToRNActivity.class, form(3));
        assertTrue(customOrder.getBoolean("registerCustomOrder"));
        assertEquals(2, customOrder.getInt("oType"));
    }

    @Test
    public void nativeToRNFinishesOnUnknownFormAndOnFinishEvent() {
        // An unknown form, here 9, finishes the screen at once.
        assertTrue(start(NativeToRNActivity.class, form(9)).get().isFinishing());
        Activity activity = start(NativeToRNActivity.class, form(1)).get();
        EventBus.getDefault().post(new FinishEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginStartsGuoyiAndAsksForTheApiCode() {
        // RNLogin starts the same guoyi component without launch options. It asks JavaScript for
        // the API code through a NativeSendToRN event whose payload is the JSON shown.
        ReactRootView rootView = rootView(start(RNLogin.class, null).get());
        assertEquals("guoyi", rootView.getJSModuleName());
        assertNull(rootView.getAppProperties());
        Map.Entry<String, Object> event = reactContext().getEmittedEvents().get(0);
        assertEquals("NativeSendToRN", event.getKey());
        assertEquals("{\"sendName\":\"nativeApiCode\"}", event.getValue());
    }

    @Test
    public void goodDetailPassesExtrasAndAnswersTrueOnFinish() {
        Intent intent = new Intent().putExtra("itemId", "i1").putExtra("uid", "u1")
                .putExtra("specid", "s1").putExtra("isPurchase", false);
        Bundle options = options(RNGoodDetail.class, intent);
        assertEquals("i1", options.getString("itemId"));
        assertEquals("u1", options.getString("uid"));
        assertEquals("s1", options.getString("specid"));
        assertFalse(options.getBoolean("isPurchase"));
        assertTrue(options.getBoolean("registerGoodDetail"));
        // A kept callback answers only once, so a fresh one is stored before each event.
        keepCallback();
        // FinishEvent makes the detail screen answer true.
        EventBus.getDefault().post(new FinishEvent());
        Activity confirmed = start(RNGoodDetail.class, new Intent()).get();
        keepCallback();
        // FinishConfirmEvent also answers true and finishes the screen.
        EventBus.getDefault().post(new FinishConfirmEvent());
        assertTrue(confirmed.isFinishing());
        assertEquals(List.of(true, true), answers);
    }

    @Test
    public void confirmGoodPassesTheProductAndAnswersAddressThenTrue() {
        GiftEntity gift = new GiftEntity();
        gift.setItemId("i1");
        gift.setSpecid("s1");
        ActivityController<RNConfirmGood> controller =
                start(RNConfirmGood.class, new Intent().putExtra("uid", "u1").putExtra("productList", gift));
        Bundle options = rootView(controller.get()).getAppProperties();
        // uid reaches JavaScript as wxUid, and the product arrives as a one-element JSON array.
        assertEquals("u1", options.getString("wxUid"));
        assertEquals(1, options.getInt("isRegister"));
        GiftEntity sent = JSON.parseArray(options.getString("orderProductListData"), GiftEntity.class).get(0);
        assertEquals("i1", sent.getItemId());
        assertEquals("s1", sent.getSpecid());
        assertTrue(options.getBoolean("registerGoodConfirm"));
        keepCallback();
        AddressEntity address = new AddressEntity();
        address.setName("Li");
        // The address answers the callback as JSON with null fields left out.
        EventBus.getDefault().post(new AddressEvent(address));
        keepCallback();
        EventBus.getDefault().post(new FinishConfirmEvent());
        assertEquals(List.of("{\"name\":\"Li\"}", true), answers);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void confirmGoodWithoutProductSendsEmptyListAndFinishesOnFinishEvent() {
        Activity activity = start(RNConfirmGood.class, new Intent()).get();
        // Only this screen's root view is attached to the shared manager.
        assertEquals(List.of(rootView(activity)), manager().getAttachedRootViews());
        // Without productList, the list is sent as "[]".
        assertEquals("[]", rootView(activity).getAppProperties().getString("orderProductListData"));
        EventBus.getDefault().post(new FinishEvent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeFragmentWithoutComponentNameThrows() {
        MainActivity activity = startMain();
        HomeReactFragment fragment = new HomeReactFragment.Builder(null).build();
        // A null component name fails with IllegalStateException when the fragment is committed.
        assertThrows(IllegalStateException.class, () -> activity.getSupportFragmentManager()
                .beginTransaction().add(fragment, "no name").commitNow());
    }

    @Test
    public void homeFragmentLaunchOptionsBackEventsAndPermissions() {
        Bundle launchOptions = new Bundle();
        launchOptions.putString("page", "home");
        MainActivity activity = startMain();
        HomeReactFragment fragment = new HomeReactFragment.Builder("guoyi").setLaunchOptions(launchOptions).build();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "home").commitNow();
        // Launch options given to the builder become the root view's app properties.
        assertEquals("home", fragment.mReactRootView.getAppProperties().getString("page"));

        // The back press goes to JavaScript as hardwareBackPress instead of finishing the
        // activity.
        activity.onBackPressed();
        WritableMap params = Arguments.createMap();
        // sendEvent emits under the given name with the same params object.
        fragment.sendEvent("refresh", params);
        assertEquals("hardwareBackPress", reactContext().getEmittedEvents().get(0).getKey());
        assertEquals(params, reactContext().getEmittedEvents().get(1).getValue());

        String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        fragment.requestPermissions(permissions, 7, (requestCode, granted, results) -> answers.add(requestCode));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The activity's permission result is routed to the listener passed to requestPermissions,
        // which sees request code 7.
        activity.onRequestPermissionsResult(request.requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(7), answers);
    }

    @Test
    public void homeFragmentViewMadeAgainKeepsTheRunningApp() {
        MainActivity activity = startMain();
        HomeReactFragment fragment = (HomeReactFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mainContainer);
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Detaching and attaching recreates the fragment's view, yet only the root view the
        // fragment already had stays attached.
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(List.of(fragment.mReactRootView), manager().getAttachedRootViews());
    }

    @Test
    public void homeKeysNeedDeveloperSupport() {
        MainActivity activity = startMain();
        // Without the debuggable flag, the menu key is not consumed.
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        MainApplication.getInstance().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU)));
        KeyEvent r = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_R);
        // The first R key-up is not consumed, and the second one is.
        assertFalse(activity.onKeyUp(KeyEvent.KEYCODE_R, r));
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_R, r));
    }

    @Test
    public void homeFragmentDestroyedWhilePausedClearsTheHostAndTheNextHostHasNewModules() {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        HomeReactFragment fragment = (HomeReactFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.mainContainer);
        // Destroying MainActivity clears the fragment's root view and the host's instance.
        controller.pause().stop().destroy();
        assertNull(fragment.mReactRootView);
        assertFalse(MainApplication.getInstance().getReactNativeHost().hasInstance());
        // A new MainActivity builds a new host, and its HybirdNativeTool module can run
        // downloadApp again.
        startMain();
        ((HybirdNativeTool) module("HybirdNativeTool")).downloadApp("http://localhost/app.apk", "2.0.1", true);
    }

    private ReactInstanceManager manager() {
        return MainApplication.getInstance().getReactNativeHost().getReactInstanceManager();
    }

    private Intent form(int from) {
        return new Intent().putExtra(NativeToRNActivity.PARAMS_FROM, from);
    }

    private void keepCallback() {
        // The callback is kept on the instance that getHybirdNativeTool returns, stored together
        // with an empty token.
        HybirdNativeTool.getHybirdNativeTool().goToStore("", args -> answers.add(args[0]));
    }

    private Bundle options(Class<? extends Activity> screen, Intent intent) {
        return rootView(start(screen, intent).get()).getAppProperties();
    }

    private ReactRootView rootView(Activity activity) {
        // The root view is the first child of the activity's content view.
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
