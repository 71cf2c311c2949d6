/*
 * Registers the app's native modules with React Native. When the framework asks for modules, the
 * package stores the given context and gets the Wxpay, Alipay and HybirdNativeTool instances from
 * their static factories for that context. It returns them together with a new NativeSobotManager,
 * and the same instances are also kept in public fields. No view managers are supplied.
 */
package cn.telraro.shop.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class AndroidSendReactPackage implements ReactPackage {

    public ReactApplicationContext reactApplicationContext;

    public ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    public void setReactApplicationContext(ReactApplicationContext reactApplicationContext) {
        this.reactApplicationContext = reactApplicationContext;
    }

    public HybirdNativeTool mHybirdNativeTool;
    public NativeWxpay nativeWxpay;
    public NativeAlipay nativeAlipay;

    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactApplicationContext) {
        List<NativeModule> nativeModules = new ArrayList<>();

        this.reactApplicationContext = reactApplicationContext;
        // HybirdNativeTool's factory reuses its cached instance only when the context is the same
        // object, so a new bridge context gets a fresh module here.
        this.mHybirdNativeTool = HybirdNativeTool.getHybirdNativeTool(reactApplicationContext);
        nativeWxpay = NativeWxpay.getNativeWxpay(reactApplicationContext);
        nativeAlipay = NativeAlipay.getNativeAlipay(reactApplicationContext);

            nativeModules.add(new NativeSobotManager(reactApplicationContext));
            nativeModules.add(nativeWxpay);
            nativeModules.add(mHybirdNativeTool);
            nativeModules.add(nativeAlipay);

        return nativeModules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The empty list means this package adds native modules only, with no custom views.
        return Collections.emptyList();
    }
}
