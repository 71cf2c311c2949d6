/*
 * Shows the React Native screen flagged by registerGoodConfirm for a single product, passing the
 * user id and a JSON product list as initial props to the shared "guoyi" app. While it is open it
 * listens on the EventBus. An address event is forwarded to JavaScript as JSON through
 * HybirdNativeTool. A confirm-finish event reports true to JavaScript and closes the activity,
 * while a plain finish event only closes it. Resume and pause go to the shared instance manager,
 * and destroy unmounts the view and tears down the host unless the manager is resumed.
 */
package cn.telraro.shop.reactnative;

import android.os.Bundle;

import cn.telraro.shop.MainApplication;
import cn.telraro.shop.entity.user.GiftEntity;
import cn.telraro.shop.event.AddressEvent;
import cn.telraro.shop.event.FinishConfirmEvent;
import cn.telraro.shop.event.FinishEvent;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.galrevik.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNConfirmGood extends ReactActivity {

    private ReactRootView mReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        String uid = getIntent().getStringExtra("uid");
        // The extra named productList holds a single GiftEntity, which is wrapped in a list so
        // JavaScript always receives an array.
        GiftEntity product = getIntent().getParcelableExtra("productList");
        List<GiftEntity> productList = new ArrayList<>();
        // A missing product leaves the list empty, and it is serialized as "[]".
        if(product != null) {productList.add(product);}
        Bundle bundle = new Bundle();
        bundle.putString("wxUid", uid);
        // isRegister is passed as the int 1, not as a boolean like the register flags.
        bundle.putInt("isRegister", 1);
        bundle.putString("orderProductListData", JSON.toJSONString(productList));
        bundle.putBoolean("registerGoodConfirm", true);

        mReactRootView = new ReactRootView(this);
        ReactNativeHost mReactNativeHost = MainApplication.getInstance().getmReactNativeHost();
        mReactRootView.startReactApplication(mReactNativeHost.getReactInstanceManager(), "guoyi", bundle);
        setContentView(mReactRootView);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostResume(this, this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddressEvent(AddressEvent event) {
        LogUtil.e("liyc","进入了 onAddressEvent");
        // When the tool's static instance is null, the address is dropped without reaching
        // JavaScript.
        if (HybirdNativeTool.getHybirdNativeTool() != null) {
            HybirdNativeTool.getHybirdNativeTool().rnCallBack(
                    JSON.toJSONString(event.getAddressEntity()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finish) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishConfirmEvent(FinishConfirmEvent finish) {
        LogUtil.e("liyc","RNConfirmGood:onFinishConfirmEvent");
        // Any exception from the callback is swallowed, so the activity still finishes.
        try {
            if (HybirdNativeTool.getHybirdNativeTool() != null) {
                HybirdNativeTool.getHybirdNativeTool().rnCallBack(true);
            }
        } catch (Exception e) {

        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.e("rnlog","RNConfirmGood destory");
        if(mReactRootView != null){
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        if (getReactNativeHost().hasInstance()){
            ReactInstanceManager mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
            // Teardown is skipped when another activity has already resumed the shared manager.
            if(mReactInstanceManager.getLifecycleState() != LifecycleState.RESUMED){
                mReactInstanceManager.onHostDestroy(this);
                getReactNativeHost().clear();
            }
        }
    }

    @Nullable
    @Override
    protected String getMainComponentName() {
        return null;
    }

}
