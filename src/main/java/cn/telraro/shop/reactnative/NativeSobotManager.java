/*
 * Opens a customer-service chat screen through the Sobot SDK when JavaScript asks for it. The app
 * key and the user details passed in are filled into an Information object first.
 */
package cn.telraro.shop.reactnative;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;

import javax.annotation.Nonnull;

public class NativeSobotManager extends ReactContextBaseJavaModule {

    private Callback mCallback;

    public NativeSobotManager(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "NativeSobotManager";
    }

    @ReactMethod
    public void showSobot(String name, String uid, String mobile, String avatar, Callback callback){
        Information info = new Information();
        info.setApp_key("YOUR_SOBOT_APP_KEY");
        // An empty or null name or avatar is skipped, and the SDK keeps its own value for that
        // field.
        if(!TextUtils.isEmpty(name)){
            info.setUser_name(name);
        }
        if(!TextUtils.isEmpty(avatar)){
            info.setFace(avatar);
        }
        // The partner id is built even from empty fields, and a null turns into the text "null".
        // For example, name "a", mobile null and uid "7" give "dztg_a(null)_7".
        info.setPartnerid("dztg_" + name + "(" + mobile + ")_" + uid);
        ZCSobotApi.openZCChat(getCurrentActivity(), info);
        // A null callback leaves any callback stored by an earlier call in place.
        if(callback != null){
            mCallback = callback;
        }
    }

}
