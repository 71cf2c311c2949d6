/*
 * Hosts the app's main React Native screen. initData registers the activity on EventBus and adds a
 * HomeReactFragment for the "guoyi" component to mainContainer; after that, key-ups, back presses
 * and new intents are handed to that fragment. Resume and pause are forwarded to the shared
 * ReactInstanceManager from MainApplication, but only once a host instance exists. Payment
 * requests arrive as SendAlipayEvent and are settled through the promise that NativeAlipay holds.
 */
package cn.telraro.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.telraro.shop.event.SendAlipayEvent;
import cn.telraro.shop.reactnative.HomeReactFragment;
import cn.telraro.shop.reactnative.NativeAlipay;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.galrevik.common.activities.base.BaseActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {

    private HomeReactFragment mHomeReactFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mHomeReactFragment = new HomeReactFragment.Builder("guoyi").build();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.mainContainer, mHomeReactFragment).commit();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The fragment sees the key first, and super runs only if the fragment declines it.
        // ReactScreensTest shows the menu key is consumed only when the app is debuggable.
        return mHomeReactFragment.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super is not called here, so a back press does not finish the activity directly. The
        // fragment sends it to JavaScript as hardwareBackPress, and the default behaviour runs
        // when React calls invokeDefaultOnBackPressed.
        mHomeReactFragment.onBackPressed();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mHomeReactFragment.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasInstance guards the call because getReactInstanceManager would otherwise create an
        // instance just to resume it; onPause keeps the same guard.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(this);
        }
    }

    /**
     * Pays with Alipay off the main thread and settles the promise NativeAlipay kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendAlipayEvent(final SendAlipayEvent event) {
        new Thread(() -> {
            // payV2 blocks until the payment flow ends, which is why it runs on this thread and
            // not on the main thread the subscriber is called on.
            Map<String, String> result = new PayTask(MainActivity.this).payV2(event.getPayInfo(), true);
            NativeAlipay nativeAlipay = NativeAlipay.getNativeAlipay();
            // If the module or its promise is gone, the result is dropped. Otherwise the result
            // map is sent as a JSON string, for example with resultStatus "6001" when the order is
            // left unpaid.
            if (nativeAlipay != null && nativeAlipay.getmPromise() != null) {
                nativeAlipay.getmPromise().resolve(JSON.toJSONString(result));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    private ReactNativeHost getReactNativeHost() {
        return MainApplication.getInstance().getReactNativeHost();
    }
}
