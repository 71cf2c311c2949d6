/*
 * Starts the shared "guoyi" React Native app without initial props, then emits a NativeSendToRN
 * device event whose JSON payload names nativeApiCode. It uses no EventBus and does not forward
 * resume or pause to the instance manager. On destroy it unmounts its view and clears the host
 * unless the manager is resumed.
 */
package cn.telraro.shop.reactnative;

import android.os.Bundle;

import cn.telraro.shop.MainApplication;

import com.alibaba.fastjson.JSON;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galrevik.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class RNLogin extends ReactActivity {

    private ReactRootView mReactRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactRootView = new ReactRootView(this);
        ReactNativeHost mReactNativeHost = MainApplication.getInstance().getmReactNativeHost();
        mReactRootView.startReactApplication(mReactNativeHost.getReactInstanceManager(), "guoyi");
        setContentView(mReactRootView);
        // The event is sent through the React context held by MainApplication, not through this
        // view, so that context must already exist.
        ReactContext reactContext = MainApplication.getInstance().getmReactContext();
        Map<String,Object> map = new HashMap<>();
        map.put("sendName","nativeApiCode");
        // The payload is the JSON string {"sendName":"nativeApiCode"}, not a map, so listeners
        // must parse it.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).
                emit("NativeSendToRN", JSON.toJSONString(map));
    }

    /**
     * Left empty so an unhandled back press does nothing.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e("rnlog","RNConfirmGood destory");
        if(mReactRootView != null){
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        if (getReactNativeHost().hasInstance()){
            ReactInstanceManager mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
            // A resumed manager belongs to another React activity in front, so it is left intact.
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
