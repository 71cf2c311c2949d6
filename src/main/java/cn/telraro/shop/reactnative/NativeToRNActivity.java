/*
 * Hosts a React Native screen in its own activity and picks which screen to show through boolean
 * flags in the initial props, based on the PARAMS_FROM extra. It builds its own ReactRootView on
 * the application's shared ReactNativeHost and forwards resume and pause to the instance manager.
 * On destroy it unmounts the view and, unless the manager is resumed, destroys and clears the
 * host. It registers on the EventBus in onCreate so a FinishEvent can close it, and it unregisters
 * in onDestroy.
 */
package cn.telraro.shop.reactnative;

import android.os.Bundle;

import cn.telraro.shop.MainApplication;
import cn.telraro.shop.event.FinishEvent;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.galrevik.common.utils.LogUtil;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NativeToRNActivity extends ReactActivity {

    private ReactRootView mReactRootView;

    /**
     * The key string differs from the constant's name, so senders must use this constant.
     */
    public static final String PARAMS_FROM = "PARAM_FORM";

    private int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // When the extra is missing it defaults to 1, so a bare intent gets the registerCashLvList
        // flag.
        mFrom = getIntent().getIntExtra(PARAMS_FROM, 1);
        Bundle bundle = new Bundle();
        // Values 1, 2 and 3 each set one register flag. Values 2 and 3 also pass a type of 2,
        // under retype and oType respectively.
        if (mFrom == 1) {
            bundle.putBoolean("registerCashLvList", true);
        } else if (mFrom == 2) {
            bundle.putBoolean("registerRecharge", true);
            bundle.putInt("retype", 2);
        } else if (mFrom == 3){
            bundle.putBoolean("registerCustomOrder", true);
            bundle.putInt("oType", 2);
        } else {
            // finish only schedules the close, so the code below still runs and mounts the app
            // with an empty bundle.
            finish();
        }

        mReactRootView = new ReactRootView(this);
        ReactNativeHost mReactNativeHost = MainApplication.getInstance().getmReactNativeHost();
        // "guoyi" is the JavaScript component started by hand here, which is why
        // getMainComponentName returns null and the delegate loads nothing itself.
        mReactRootView.startReactApplication(mReactNativeHost.getReactInstanceManager(), "guoyi", bundle);
        setContentView(mReactRootView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent finish) {
        finish();
    }

    /**
     * Left empty so the back button does nothing when JavaScript does not handle it.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hasInstance check keeps lifecycle reporting from creating a new React instance.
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
            // The host is torn down only when the manager is not resumed. If another React
            // activity has already resumed on the shared manager, its instance survives.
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
