/*
 * Checks each HybirdNativeTool bridge method against MainApplication state, Robolectric shadows
 * and EventBus. Every test starts MainActivity first, because the module is looked up from the
 * running React context. Results are gathered in answers from callbacks and in events from
 * EventBus.
 */
package cn.telraro.shop.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.telraro.shop.AppTestCase;
import cn.telraro.shop.MainApplication;
import cn.telraro.shop.R;
import cn.telraro.shop.entity.user.UserEntity;
import cn.telraro.shop.event.ChangeThemeEvent;
import cn.telraro.shop.event.FinishEvent;
import cn.telraro.shop.util.ConstantUtil;

import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class HybirdNativeToolTest extends AppTestCase {

    private MainApplication app;
    private HybirdNativeTool tool;
    /**
     * Values passed to callbacks, in call order.
     */
    private final List<Object> answers = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();

    @Before
    public void startApp() {
        startMain();
        app = MainApplication.getInstance();
        tool = module("HybirdNativeTool");
    }

    /**
     * An Object subscriber receives every posted event type, because EventBus delivers along the
     * class hierarchy by default.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void tokenIsSavedReturnedAndCallbackAnsweredOnce() {
        // The callback records only its first argument.
        tool.goToStore("user-token", args -> answers.add(args[0]));
        assertEquals("user-token", app.getToken());
        assertEquals("user-token", tool.getNativeUserToken());
        assertEquals(ConstantUtil.DEFAULT_TOKEN, tool.getNativeYkToken());
        tool.rnCallBack("done");
        tool.rnCallBack("again");
        // rnCallBack answers the kept callback once; the second call adds nothing.
        assertEquals(List.of("done"), answers);
    }

    @Test
    public void guestOrEmptyTokenIsNoUserToken() {
        // With no token stored at all, the user token reads as "".
        assertEquals("", tool.getNativeUserToken());
        // The guest token also reads as "", and a null callback is accepted.
        tool.goToStore(ConstantUtil.DEFAULT_TOKEN, null);
        assertEquals("", tool.getNativeUserToken());
    }

    @Test
    public void userDataAndLoginStateComeFromTheAppsUser() {
        UserEntity user = new UserEntity();
        user.setDealerid("d1");
        user.setUsertype(2);
        user.setRealname("Li");
        user.setSalesid(7);
        // With an empty orderid, checkLoginOrderPayState below is true.
        user.setOrderid("");
        app.setmUser(user);
        app.setToken("user-token");
        assertTrue(tool.checkLoginState());
        WritableMap data = tool.getNativeUserData();
        assertEquals("d1", data.getString("dealerid"));
        // Numbers arrive as strings: usertype 2 as "2" and salesid 7 as "7".
        assertEquals("2", data.getString("usertype"));
        assertEquals("Li", data.getString("username"));
        assertEquals("7", data.getString("salesid"));
        assertTrue(tool.checkLoginOrderPayState());
        user.setOrderid("0");
        assertTrue(tool.checkLoginOrderPayState());
        user.setOrderid("15");
        assertFalse(tool.checkLoginOrderPayState());
        // The guest token counts as logged out even with a user set.
        app.setToken(ConstantUtil.DEFAULT_TOKEN);
        assertFalse(tool.checkLoginState());
    }

    @Test
    public void noUserIsLoggedOutWithNoData() {
        app.setToken("user-token");
        // A token without a user also counts as logged out, with an empty data map and a false pay
        // state.
        assertFalse(tool.checkLoginState());
        assertTrue(((Map<?, ?>) tool.getNativeUserData()).isEmpty());
        assertFalse(tool.checkLoginOrderPayState());
    }

    @Test
    public void eachGpsFixIsSentAsLocationEvent() {
        tool.initBaiduMap();
        // Runs the work that initBaiduMap posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The permission is granted before getLocation, which then requests GPS updates every 5000
        // ms.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        tool.getLocation();
        assertEquals(5000, shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5);
        fix.setLongitude(121.25);
        shadowOf(lm).simulateLocation(fix);
        // Delivers the fix, which arrives as a location event whose lat and lon are strings, so
        // 31.5 becomes "31.5".
        shadowOf(Looper.getMainLooper()).idle();
        Map.Entry<String, Object> event = reactContext().getEmittedEvents().get(0);
        assertEquals("location", event.getKey());
        assertEquals("31.5", ((WritableMap) event.getValue()).getString("lat"));
        assertEquals("121.25", ((WritableMap) event.getValue()).getString("lon"));
    }

    @Test
    public void openGpsAnswersWhetherGpsIsOn() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tool.openGps(args -> answers.add(args[0]));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        tool.openGps(args -> answers.add(args[0]));
        // openGps answers true when GPS is on and false when it is off, and only the off case
        // shows the reminder toast checked below.
        assertEquals(List.of(true, false), answers);
        assertEquals("请打开GPS开关", toastText());
    }

    @Test
    public void appServices() {
        assertEquals("1.0.0", tool.getAppVersion());
        assertEquals("900150983cd24fb0d6963f7d28e17f72", tool.getMd5("abc"));
        // checkNewVersion answers "", and getHttpServer returns "[]".
        tool.checkNewVersion(args -> answers.add(args[0]));
        assertEquals(List.of(""), answers);
        assertEquals("[]", tool.getHttpServer());

        tool.downloadApp("http://localhost/app.apk", "2.0.1", true);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals("http://localhost/app.apk", request.getUri().toString());
        assertEquals("2.0.1", request.getTitle());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        // The download is titled with the version and saved as guoyi.apk.
        assertTrue(request.getDestination().toString().endsWith("/guoyi.apk"));

        // skipDialog opens the dialer with a tel: URI rather than placing the call.
        tool.skipDialog("10086");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void toastTypesPickTheIcon() {
        // With no type no icon is shown. Type 1 shows the success icon, type 2 the fail icon, and
        // the other type tried, 5, shows none.
        tool.showToast("plain");
        assertNull(toastIcon());
        tool.showToast("ok", 1);
        assertEquals(R.drawable.toast_success, shadowOf(toastIcon().getDrawable()).getCreatedFromResId());
        tool.showToast("bad", 2);
        assertEquals(R.drawable.toast_fail, shadowOf(toastIcon().getDrawable()).getCreatedFromResId());
        tool.showToast("other", 5);
        assertNull(toastIcon());
        assertEquals("other", toastText());
    }

    @Test
    public void themeChangeAndBackArePostedOnEventBus() {
        EventBus.getDefault().register(this);
        // try/finally unregisters this test object even if an assertion fails, so it never
        // collects events from later tests.
        try {
            tool.changeNativeTheme("dark", args -> answers.add(args[0]));
            // nativeBack returns true and posts a FinishEvent after the ChangeThemeEvent.
            assertTrue(tool.nativeBack());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(List.of(true), answers);
        assertEquals("dark", ((ChangeThemeEvent) events.get(0)).getType());
        assertTrue(events.get(1) instanceof FinishEvent);
    }

    private String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)).getText().toString();
    }

    private ImageView toastIcon() {
        ImageView icon = ShadowToast.getLatestToast().getView().findViewById(R.id.toastIcon);
        // A hidden icon counts as no icon.
        return icon.getVisibility() == View.VISIBLE ? icon : null;
    }
}
