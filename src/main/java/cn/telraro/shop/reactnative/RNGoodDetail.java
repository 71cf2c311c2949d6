/*
 * Shows the React Native screen flagged by registerGoodDetail for one item. It copies itemId, uid,
 * specid and two boolean flags from the intent into the initial props of the shared "guoyi" app.
 * Both FinishEvent and FinishConfirmEvent report true to JavaScript through HybirdNativeTool, when
 * that exists, and then close the activity. Lifecycle calls are forwarded to the shared instance
 * manager, and destroy unmounts the view and clears the host unless the manager is resumed.
 */
package cn.telraro.shop.reactnative;

import android.os.Bundle;

import cn.telraro.shop.MainApplication;
import cn.telraro.shop.event.FinishConfirmEvent;
import cn.telraro.shop.event.FinishEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.galrevik.common.utils.LogUtil;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNGoodDetail extends ReactActivity implements DefaultHardwareBackBtnHandler {

    private ReactRootView mReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Both booleans default to true when the extra is absent, so a bare intent opens with
        // isPurchase and registerGoodDetail both set.
        boolean isPurchase = getIntent().getBooleanExtra("isPurchase",
                true);
        boolean registerGoodDetail = getIntent().getBooleanExtra("registerGoodDetail",
                true);
        // Absent string extras are passed on as null props.
        String itemId = getIntent().getStringExtra("itemId");
        String uid = getIntent().getStringExtra("uid");
        String specid = getIntent().getStringExtra("specid");
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("uid", uid);
        bundle.putString("specid", specid);
        bundle.putBoolean("isPurchase", isPurchase);
        bundle.putBoolean("registerGoodDetail", registerGoodDetail);
        mReactRootView = new ReactRootView(this);
        ReactNativeHost mReactNativeHost = MainApplication.getInstance().getmReactNativeHost();
        mReactRootView.startReactApplication(mReactNativeHost.getReactInstanceManager(), "guoyi", bundle);
        setContentView(mReactRootView);
    }


    /**
     * Left empty so an unhandled back press does nothing.
     */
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

    @Override
    public void onPause() {
        super.onPause();
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onHostPause(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finish) {
        // A plain FinishEvent also reports true to JavaScript here, unlike in the confirm screen.
        if (HybirdNativeTool.getHybirdNativeTool() != null) {
            HybirdNativeTool.getHybirdNativeTool().rnCallBack(true);
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishConfirmEvent(FinishConfirmEvent finish) {
        if (HybirdNativeTool.getHybirdNativeTool() != null) {
            HybirdNativeTool.getHybirdNativeTool().rnCallBack(true);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LogUtil.e("rnlog","homeReactFragment destory");
        if(mReactRootView != null){
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        if (getReactNativeHost().hasInstance()){
            ReactInstanceManager mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
            // The host is cleared only when it is not resumed, so a React activity already in
            // front keeps its instance.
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
