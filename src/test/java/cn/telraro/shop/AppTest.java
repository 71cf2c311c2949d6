/*
 * Smoke tests that starting MainActivity brings up the React host with the expected component and
 * native modules.
 */
package cn.telraro.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.telraro.shop.reactnative.HomeReactFragment;
import cn.telraro.shop.reactnative.HybirdNativeTool;
import cn.telraro.shop.reactnative.NativeAlipay;
import cn.telraro.shop.reactnative.NativeSobotManager;
import cn.telraro.shop.reactnative.NativeWxpay;

import com.facebook.react.common.LifecycleState;

import org.junit.Test;

public class AppTest extends AppTestCase {

    @Test
    public void startShowsGuoyiInHomeFragmentAndResumesHost() {
        MainActivity activity = startMain();
        HomeReactFragment fragment = (HomeReactFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.mainContainer);
        // The fragment was built with "guoyi", which becomes the root view's JS module name.
        assertEquals("guoyi", fragment.mReactRootView.getJSModuleName());
        // onResume forwarded the resume, so the shared manager is RESUMED and the context's
        // current activity is this one.
        assertEquals(LifecycleState.RESUMED, MainApplication.getInstance().getReactNativeHost()
                .getReactInstanceManager().getLifecycleState());
        assertEquals(activity, reactContext().getCurrentActivity());
    }

    @Test
    public void packageRegistersTheFourModules() {
        startMain();
        // Each name resolves to the class registered through AndroidSendReactPackage.
        assertTrue(module("HybirdNativeTool") instanceof HybirdNativeTool);
        assertTrue(module("Wxpay") instanceof NativeWxpay);
        assertTrue(module("Alipay") instanceof NativeAlipay);
        assertTrue(module("NativeSobotManager") instanceof NativeSobotManager);
    }
}
