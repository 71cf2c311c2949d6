/*
 * Application singleton that owns the one ReactNativeHost every React screen shares, plus the
 * login token and user that HybirdNativeTool reads and writes. onCreate publishes the instance for
 * getInstance and initialises ToastUtil; getInstance returns null before that has run.
 */
package cn.telraro.shop;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import cn.telraro.shop.entity.user.UserEntity;
import cn.telraro.shop.reactnative.AndroidSendReactPackage;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.galrevik.common.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private static MainApplication instance;
    private String token;
    private UserEntity mUser;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support follows the debuggable flag, which is read on each call, so
            // changing the flag at runtime takes effect.
            return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // This one package supplies the native modules that AppTest finds as HybirdNativeTool,
            // Wxpay, Alipay and NativeSobotManager.
            return Arrays.asList(new AndroidSendReactPackage());
        }
    };

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtil.init(this);
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public ReactNativeHost getmReactNativeHost() {
        return mReactNativeHost;
    }

    /**
     * The React context of the running host, null before a React screen starts it.
     */
    public ReactContext getmReactContext() {
        if (!mReactNativeHost.hasInstance()) {
            return null;
        }
        // Even with an instance, this can still be null while the context is being built.
        return mReactNativeHost.getReactInstanceManager().getCurrentReactContext();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserEntity getmUser() {
        return mUser;
    }

    public void setmUser(UserEntity mUser) {
        this.mUser = mUser;
    }
}
