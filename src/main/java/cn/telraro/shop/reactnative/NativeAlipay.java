/*
 * Exposes an "Alipay" module to React Native. Its pay call stores the caller's promise and posts
 * the order string as a SendAlipayEvent on the default EventBus, so the payment itself is done by
 * whichever subscriber handles that event. One instance is kept in a static field, so the
 * no-argument getter can return it later and the stored promise can be settled outside this class.
 */
package cn.telraro.shop.reactnative;

import cn.telraro.shop.event.SendAlipayEvent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galrevik.common.utils.LogUtil;

import javax.annotation.Nonnull;

import org.greenrobot.eventbus.EventBus;

public class NativeAlipay extends ReactContextBaseJavaModule {

    /**
     * Shared instance returned by both static getters. It is replaced when it is requested with a
     * different React context.
     */
    private static NativeAlipay mNativeAlipay;
    private ReactApplicationContext mReactContext;
    /**
     * Promise from the most recent pay call. Each call overwrites it, so only the latest caller
     * can be settled.
     */
    private Promise mPromise;

    public Promise getmPromise() {
        if (mPromise != null) {
            return mPromise;
        } else {
            return null;
        }
    }
    public void setmPromise(Promise mPromise) {
        this.mPromise = mPromise;
    }

    public static NativeAlipay getNativeAlipay(@Nonnull ReactApplicationContext reactContext){
        // This is a reference comparison, so a new bridge context gets a fresh module instead of
        // one tied to the old context.
        if(mNativeAlipay != null && mNativeAlipay.getReactApplicationContext() == reactContext){
            return mNativeAlipay;
        } else {
            mNativeAlipay = new NativeAlipay(reactContext);
            return mNativeAlipay;
        }
    }

    public static NativeAlipay getNativeAlipay(){
        if(mNativeAlipay != null){
            return mNativeAlipay;
        } else {
            return null;
        }
    }

    private NativeAlipay(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "Alipay";
    }

    @ReactMethod
    public void pay(String orderStr,
                    Promise promise) {
        // The promise is stored before the event is posted, so it is already available to whatever
        // reacts to the event.
        this.mPromise = promise;
        LogUtil.e("NativeAlipay","调用原生支付宝支付");
        try {
            EventBus.getDefault().post(new SendAlipayEvent(orderStr));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
