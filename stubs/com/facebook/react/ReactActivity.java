/* Stand-in for React Native (not runnable on the JVM): an activity of a React Native app. As in
 * React Native, it shows its main component, when it names one, when it is created. */
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public abstract class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = getMainComponentName();
        if (mainComponentName != null) {
            ReactRootView rootView = new ReactRootView(this);
            rootView.startReactApplication(getReactNativeHost().getReactInstanceManager(), mainComponentName);
            setContentView(rootView);
        }
    }

    protected final ReactNativeHost getReactNativeHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    protected String getMainComponentName() {
        return null;
    }
}
