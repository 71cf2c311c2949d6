/*
 * Exposes a "Wxpay" module that turns a JavaScript payment map into a PayReq and sends it through
 * the WeChat open SDK. The latest call's promise is kept in a field with public accessors, and the
 * static getter exposes the instance, so the promise can be settled outside this method. Here it
 * is only rejected, either when the app is missing or when building the request throws. Instance
 * caching works as in the Alipay module: one static instance, replaced when a different React
 * context asks for it.
 */
package cn.telraro.shop.reactnative;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.galrevik.common.utils.ToastUtil;
import com.sobot.chat.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import javax.annotation.Nonnull;

public class NativeWxpay extends ReactContextBaseJavaModule {

    private static NativeWxpay mNativeWxpay;
    private ReactApplicationContext mReactContext;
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

    public static NativeWxpay getNativeWxpay(){
        if(mNativeWxpay != null){
            return mNativeWxpay;
        } else {
            return null;
        }
    }

    public static NativeWxpay getNativeWxpay(@Nonnull ReactApplicationContext reactContext){
        if(mNativeWxpay != null && mNativeWxpay.getReactApplicationContext() == reactContext){
            return mNativeWxpay;
        } else {
            mNativeWxpay = new NativeWxpay(reactContext);
            return mNativeWxpay;
        }
    }

    private NativeWxpay(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    @Nonnull
    @Override
    public String getName() {
        return "Wxpay";
    }

    @ReactMethod
    public void pay(ReadableMap wxPayInfo,
                    Promise promise) {
        this.mPromise = promise;
        try {
            // No app id is given to the factory; the request below carries it in its appId field
            // instead.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(mReactContext, null);
            // 查询是否安装微信
            boolean support = wxapi.isWXAppInstalled();
            if (support) {
                PayReq reqInfo = new PayReq();
                // Keys are the lowercase field names of the map sent from JavaScript. Any read
                // that throws ends in the catch below and rejects the promise.
                reqInfo.appId = wxPayInfo.getString("appid");
                reqInfo.partnerId = wxPayInfo.getString("partnerid");
                reqInfo.prepayId = wxPayInfo.getString("prepayid");
                reqInfo.nonceStr = wxPayInfo.getString("noncestr");
                // The timestamp arrives as a number and is turned into text, so 42 becomes "42".
                reqInfo.timeStamp = wxPayInfo.getInt("timestamp") + "";
                reqInfo.packageValue = wxPayInfo.getString("package");
                reqInfo.sign = wxPayInfo.getString("sign");
                wxapi.sendReq(reqInfo);
                // 查看req里面的信息及签名信息是否合法
                LogUtils.e("checkArgs=" + reqInfo.checkArgs());
            } else {
                ToastUtil.show("手机上没有安装微信");
                // The rejection uses code "wxpay" and the same text as the toast.
                promise.reject("wxpay", "手机上没有安装微信");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The rejection message is the exception's toString, which includes its class name.
            promise.reject("wxpay", e.toString());
        }

    }

}
