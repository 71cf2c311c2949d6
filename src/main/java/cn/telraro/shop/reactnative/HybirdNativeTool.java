/*
 * Exposes native functions to React Native JavaScript under the module name HybirdNativeTool.
 * Blocking methods answer JS synchronously with the login token, user data, version and login
 * checks read from MainApplication, while the others act through callbacks, EventBus posts,
 * toasts, intents or device events pushed back to JS. One instance is cached in a static field and
 * reused for the same React context, and the context is also stored statically so listeners can
 * emit events. Baidu location fixes reach JS as "location" events carrying lat and lon strings.
 * goToStore stores a callback that a later rnCallBack call invokes once.
 */
package cn.telraro.shop.reactnative;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.telraro.shop.MainApplication;
import cn.telraro.shop.entity.user.UserEntity;
import cn.telraro.shop.event.ChangeThemeEvent;
import cn.telraro.shop.event.FinishEvent;
import cn.telraro.shop.util.ConstantUtil;
import cn.telraro.shop.util.DownloadUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrevik.common.utils.AppUtil;
import com.galrevik.common.utils.LogUtil;
import com.galrevik.common.utils.Md5Util;
import com.galrevik.common.utils.ToastUtil;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

/**
 * React Native 混合开发 用于RN 与 Java 之间交互数据
 */
public class HybirdNativeTool extends ReactContextBaseJavaModule {

    /**
     * Static, so the location listeners and getAppVersion reach the most recently set context; the
     * constructor, the factory and the setter all overwrite it.
     */
    private static ReactApplicationContext mReactApplicationContext;
    /**
     * Cached module, returned for as long as the same context is passed to the factory.
     */
    private static HybirdNativeTool hybirdNativeTool;
    /**
     * Callback kept by goToStore; rnCallBack invokes it at most once and then clears it.
     */
    private Callback mCallback;
    private LocationManager lm;
    private boolean isExit = false;
    /**
     * Created on the first getLocation call and reused afterwards.
     */
    private LocationClient mLocationClient;
    LocationClientOption option;

    private HybirdNativeTool(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        mReactApplicationContext = reactContext;
    }

    public static HybirdNativeTool getHybirdNativeTool(
            @Nonnull ReactApplicationContext reactContext) {
        // The factory always records the context, then reuses the cached module only if it was
        // built for this same context object; otherwise a new module replaces the cache. For
        // example, a new bridge context produces a new instance.
        mReactApplicationContext = reactContext;
        if(hybirdNativeTool !=null && hybirdNativeTool.getReactApplicationContext() == reactContext){
            return hybirdNativeTool;
        }
        hybirdNativeTool = new HybirdNativeTool(reactContext);
        return hybirdNativeTool;
    }

    public static HybirdNativeTool getHybirdNativeTool() {
        // Returns the cached module, or null if the factory has not run yet; it never creates one.
        if(hybirdNativeTool !=null){
            return hybirdNativeTool;
        }
        return null;
    }

    public ReactApplicationContext getmReactApplicationContext() {
        return mReactApplicationContext;
    }

    public void setmReactApplicationContext(
            ReactApplicationContext mReactApplicationContext) {
        // This changes the shared static context, which affects every instance and the target of
        // the location events.
        HybirdNativeTool.mReactApplicationContext = mReactApplicationContext;
    }

    /**
     * 返回模块名称，可以可以在toJS中使用
     */
    @Nonnull
    @Override
    public String getName() {
        return "HybirdNativeTool";
    }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public  String getNativeUserToken(){
        LogUtil.e("rnbridge","rn>>native: getNativeUserToken");
        String userToken = MainApplication.getInstance().getToken();
        // An empty token or the default guest token from ConstantUtil both count as not logged in,
        // and JS gets an empty string. Otherwise the token is read again from MainApplication and
        // returned.
        if(TextUtils.isEmpty(userToken)||TextUtils.equals(userToken, ConstantUtil.DEFAULT_TOKEN)){
            return "";
        }

        LogUtil.e("rnbridge","rn>>native: getNativeUserToken end");
        LogUtil.e("rnbridge","rn>>native: "+MainApplication.getInstance().getToken());
        return MainApplication.getInstance().getToken();
        }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public  String getNativeYkToken(){
        // Gives JS the fixed guest token, the same value getNativeUserToken treats as not logged
        // in.
        return ConstantUtil.DEFAULT_TOKEN;
    }



    @ReactMethod(isBlockingSynchronousMethod=true)
    public void initBaiduMap() {
        // Accepts the map SDK privacy terms before initializing it, then starts the X5 web core
        // setup with downloads allowed on mobile data; both X5 callbacks ignore the result.
        SDKInitializer.setAgreePrivacy(MainApplication.getInstance(), true);
        SDKInitializer.initialize(MainApplication.getInstance());
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(MainApplication.getInstance(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        });

        }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public void getLocation() {
        // The client is built once; options are reapplied and the client is started on every call.
        // Fixes arrive asynchronously through MyLocationListener, not as a return value.
        if(mLocationClient==null){
            try {
                LocationClient.setAgreePrivacy(true);
                mLocationClient=new LocationClient(MainApplication.getInstance());
                mLocationClient.registerLocationListener(new MyLocationListener());//注册监听
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Options are rebuilt on each call, so a repeated getLocation restarts with the same 5000
        // ms scan span.
        initLocation();
        mLocationClient.start();
    }

    /**
     * Forwards each fix to JS as a location event, switching to the UI thread before emitting.
     * Coordinates are sent as strings through concatenation; for example, a latitude of 31.2
     * becomes "31.2".
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WritableMap params = Arguments.createMap();
                    params.putString("lat", "" + location.getLatitude());
                    params.putString("lon", "" + location.getLongitude());
                    sendEvent(mReactApplicationContext, "location", params);
                }
            });

        }
    }

    private void initLocation(){
        option = new LocationClientOption();
        // A 5000 ms scan span has the client report repeatedly at that interval while it runs,
        // rather than once.
        option.setScanSpan(5000);// 多少毫秒定位一次
        option.setOpenGps(false);// 是否打开gps
        option.setIsNeedAddress(false);//不需要地址
        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);//设置定位模式 仅device
        mLocationClient.setLocOption(option);

    }

    //开GPS
    @ReactMethod
    public void openGps(Callback callback) {
        // Reports through the callback whether the GPS provider is enabled; when it is not, a
        // toast asks the user to switch it on and false is sent.
        lm = (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            callback.invoke(true);
        } else {
            ToastUtil.show("请打开GPS开关");
            callback.invoke(false);
        }
    }

    private void startLocation() {
        lm = (LocationManager) MainApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000,
                    0, locationListener);
        } else {
            lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000,
                    0, locationListener);
        }
    }

    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                WritableMap params = Arguments.createMap();
                params.putString("lat", "" + location.getLatitude());
                params.putString("lon", "" + location.getLongitude());
                sendEvent(mReactApplicationContext, "location", params);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @ReactMethod
    public void hiddenNativeBottomBar(boolean hidden) {
    }

        @ReactMethod
    public void downloadApp(String url, String version, boolean isnew) {
        // Downloads the APK from url under a fixed file name, using a DownloadUtils bound to the
        // current activity.
        DownloadUtils downloadUtils = new DownloadUtils(getCurrentActivity());
        downloadUtils.downloadAPK(url, "guoyi.apk", version);
    }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public WritableMap getNativeUserData() {
        LogUtil.e("rnbridge","rn>>native: getNativeUserData");
        // With no stored user the map comes back empty, so JS must handle missing keys rather than
        // null. usertype and salesid are converted to strings by concatenation, whatever their
        // type.
        WritableMap params = Arguments.createMap();
        if (MainApplication.getInstance().getmUser() != null) {
            params.putString("dealerid", MainApplication.getInstance().getmUser().getDealerid());
            params.putString("usertype", MainApplication.getInstance().getmUser().getUsertype()+"");
            params.putString("level", MainApplication.getInstance().getmUser().getLevel());
            params.putString("head", MainApplication.getInstance().getmUser().getHead());
            params.putString("username", MainApplication.getInstance().getmUser().getRealname());
            params.putString("salesid", MainApplication.getInstance().getmUser().getSalesid() + "");
        }
        return params;
    }



    @ReactMethod(isBlockingSynchronousMethod=true)
    public boolean checkLoginState() {
        LogUtil.e("rnbridge","rn>>native: checkLoginState");
            // Logged in means a stored user plus a token that is neither empty nor the guest
            // token; if any of these fails, the result is false.
            if (MainApplication.getInstance().getmUser() == null || TextUtils.equals(MainApplication.getInstance().getToken(), ConstantUtil.DEFAULT_TOKEN)||TextUtils.isEmpty( MainApplication.getInstance().getToken())) {
                return false;
            }

        return true;
    }




    @ReactMethod
    public void changeNativeTheme(String type,Callback callback) {
        LogUtil.e("rnbridge","rn>>native: changeNativeTheme");
        // The callback reports true right after posting, whether or not any subscriber handled the
        // event.
        EventBus.getDefault().post(new ChangeThemeEvent(type));
        if (callback != null) {
            callback.invoke(true);
        }
    }

    @ReactMethod
    public boolean nativeBack() {
        EventBus.getDefault().post(new FinishEvent());
        return true;
    }

    /**
     * 显示 toast
     */
    public void showToast(final String msg) {
        // Not exposed to JS; native callers get the icon-less style, the same as type 0 below.
        ToastUtil.showNoIcon(msg);
    }

    @ReactMethod
    public void showToast(final String msg ,int type) {
        // type picks the toast style: 0 no icon, 1 the default, 2 failure. Any other value falls
        // back to no icon, so 5 behaves like 0.
        switch (type){
            case 0:
                ToastUtil.showNoIcon(msg);
                break;
            case 1:
                ToastUtil.show(msg);
                break;
            case 2:
                ToastUtil.showFail(msg);
                break;
            default:
                ToastUtil.showNoIcon(msg);
                break;
        }
    }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public boolean checkLoginOrderPayState() {
        // True only for a stored user whose order id is empty or parses to 0; with no user or a
        // nonzero id the result is false. For example, "0" gives true and "15" gives false. A
        // non-numeric id makes Long.valueOf throw NumberFormatException.
        if (MainApplication.getInstance().getmUser() != null) {
            UserEntity userEntity = MainApplication.getInstance().getmUser();
            if (TextUtils.isEmpty(userEntity.getOrderid()) || Long.valueOf(userEntity.getOrderid())==0) {
                return true;
            }
        }
        return false;
    }

    @ReactMethod
    public void checkNewVersion(Callback callback) {
        LogUtil.e("rnbridge","rn>>native:checkNewVersion");
        callback.invoke("");
    }



    @ReactMethod(isBlockingSynchronousMethod=true)
    public String getAppVersion() {
        LogUtil.e("rnbridge","rn>>native:getAppVersion");
        // Reads the version name through the static context, so it uses whichever context was set
        // last.
        return AppUtil.getAppVersionName(mReactApplicationContext);
    }

    /**
     * 保存 token，并记下回调供 rnCallBack 使用
     */
    @ReactMethod
    public void goToStore(String token, Callback callback) {
        // An empty or null token leaves the stored token unchanged.
        if (!TextUtils.isEmpty(token)) {
            MainApplication.getInstance().setToken(token);
        }
        // A null callback keeps any earlier stored callback; a new one replaces the old without
        // invoking it.
        if (callback != null) {
            mCallback = callback;
        }
    }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public String getHttpServer() {
        LogUtil.e("rnbridge","rn>>native:getHttpServer");
        // Serializing an empty list always gives the JSON text "[]".
        return JSON.toJSONString(new ArrayList<String>());
    }

    @ReactMethod(isBlockingSynchronousMethod=true)
    public String getMd5(String text) {
        return Md5Util.MD5(text);
    }

    @ReactMethod
    public void skipDialog(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainApplication.getInstance().startActivity(intent);
    }

    public void rnCallBack(Object... args) {
        // A React Native callback may be invoked only once, so the stored one is used here and
        // then cleared. With null args JS receives an empty string; calling with no arguments
        // passes an empty array, so JS gets no arguments.
        if (mCallback != null) {
            if (args != null) {
                mCallback.invoke(args);
            } else {
                mCallback.invoke("");

            }
        }
        // The callback is cleared even when nothing was stored, so repeated calls do nothing until
        // goToStore stores a new one.
        mCallback = null;
    }


    public void sendEvent(ReactContext reactContext,
                          String eventName,
                          Object params) {
        // Emits through RCTDeviceEventEmitter on the given context; the location listener passes
        // the static context.
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }
    }
