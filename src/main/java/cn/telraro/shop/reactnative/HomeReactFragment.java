/*
 * Hosts a React Native root component inside a Fragment, using the ReactNativeHost held by
 * MainApplication. Instances are made through Builder, which stores the component name and launch
 * options as fragment arguments. onCreate reads these back and fails if the name is missing, and
 * onCreateView starts the React application once and then reuses the same root view. onNewIntent,
 * onKeyUp and onBackPressed are not Fragment callbacks, so they run only when the host activity
 * calls them. On destroy the root view is unmounted and, unless the instance manager is resumed,
 * the host is torn down; permission requests from React are routed through the fragment.
 */
package cn.telraro.shop.reactnative;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.telraro.shop.MainApplication;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.DoubleTapReloadRecognizer;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.galrevik.common.utils.LogUtil;

public class HomeReactFragment extends Fragment implements PermissionAwareActivity {

    private static final String TAG = "HomeReactFragment";
    /**
     * Argument keys shared by newInstance and onCreate; both sides must use the same strings for
     * the values to round-trip.
     */
    public static final String ARG_COMPONENT_NAME = "arg_component_name";
    public static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";

    /**
     * Created on the first onCreateView and returned by later calls until onDestroy unmounts it
     * and sets it to null.
     */
    public ReactRootView mReactRootView;

    @Nullable
    private String mComponentName;

    private @Nullable  Bundle mLaunchOptions;
    /**
     * Tracks key presses in onKeyUp to detect the double-R reload gesture.
     */
    private @Nullable DoubleTapReloadRecognizer mDoubleTapReloadRecognizer;
    /**
     * Listener from the last requestPermissions call; it is dropped once it reports the result as
     * handled.
     */
    private @Nullable PermissionListener mPermissionListener;

    public HomeReactFragment() {
    }

    /**
     * Private, so Builder is the only way in; putting the values in the arguments bundle lets
     * Android restore them when it recreates the fragment.
     */
    private static HomeReactFragment newInstance(String componentName, Bundle launchProps) {
        HomeReactFragment fragment = new HomeReactFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COMPONENT_NAME, componentName);
        args.putBundle(ARG_LAUNCH_OPTIONS, launchProps);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG,"enter HomeReactFragment");
        // Arguments are absent if the public constructor is used directly, which leaves the name
        // null and trips the check below.
        if (getArguments() != null) {
            mComponentName = getArguments().getString(ARG_COMPONENT_NAME);
            mLaunchOptions = getArguments().getBundle(ARG_LAUNCH_OPTIONS);
        }
        mDoubleTapReloadRecognizer = new DoubleTapReloadRecognizer();

        // The check runs in onCreate, so a missing name fails before any view or React instance is
        // created.
        if (mComponentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        LogUtil.e(TAG,"homeReactFragment onCreateView");
        // The guard keeps a single React application per fragment: when the view is requested
        // again, the existing root view is returned instead of starting another application.
        if(mReactRootView==null){
            mReactRootView = new ReactRootView(getContext());
            // getReactInstanceManager on the host creates the manager if it does not exist yet, so
            // the first view creation can be what starts React.
            mReactRootView.startReactApplication(
                    getReactNativeHost().getReactInstanceManager(),
                    mComponentName,
                    mLaunchOptions);
        }
        return mReactRootView;
    }

    public void onNewIntent(Intent intent) {
        // hasInstance avoids creating a React instance just to deliver an intent.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onNewIntent(intent);
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(TAG,"homeReactFragment destory");
        // Unmounting comes first, so the component is detached before the host may be cleared
        // below; setting the field to null lets a later onCreateView build a new view.
        if(mReactRootView!=null){
            mReactRootView.unmountReactApplication();
            mReactRootView=null;
        }
        if (getReactNativeHost().hasInstance()) {
            ReactInstanceManager mReactInstanceManager = getReactNativeHost().getReactInstanceManager();
            // A manager in the RESUMED state is left running; otherwise it is destroyed and the
            // host is cleared, so a later access creates a fresh manager.
            if (mReactInstanceManager.getLifecycleState() != LifecycleState.RESUMED) {
                mReactInstanceManager.onHostDestroy(getActivity());
                getReactNativeHost().clear();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Returns true when the key is consumed: menu opens the developer dialog, and a double R press
     * reloads JavaScript. Without developer support, or before an instance exists, nothing is
     * consumed. For example, KEYCODE_MENU gives handled true, and a second R recognised as a
     * double tap returns true at once.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (!getReactNativeHost().getUseDeveloperSupport() || !getReactNativeHost().hasInstance()) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            getReactNativeHost().getReactInstanceManager().showDevOptionsDialog();
            handled = true;
        }
        // assertNotNull holds because onCreate sets the recognizer unconditionally before the
        // component-name check.
        if (Assertions.assertNotNull(mDoubleTapReloadRecognizer)
                        .didDoubleTapR(keyCode, getActivity().getCurrentFocus())) {
            getReactNativeHost().getReactInstanceManager().getDevSupportManager().handleReloadJS();
            return true;
        }
        return handled;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A true return from the listener means it handled the results, so it is dropped and later
        // results are not sent to it.
        if (mPermissionListener != null
                && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            mPermissionListener = null;
        }
    }

    public void onBackPressed() {
        // With no React instance the back press does nothing here.
        if (getReactNativeHost().hasInstance()) {
            getReactNativeHost().getReactInstanceManager().onBackPressed();
        }
    }

    /**
     * Builds fragments; the component name is fixed at construction and the launch options are
     * optional.
     */
    public static class Builder {
        private final @Nullable String mComponentName;
        private @Nullable Bundle mLaunchOptions;

        public Builder(@Nullable String componentName) {
            mComponentName = componentName;
        }

        public Builder setLaunchOptions(@Nullable Bundle launchOptions) {
            mLaunchOptions = launchOptions;
            return this;
        }

        public HomeReactFragment build() {
            return HomeReactFragment.newInstance(mComponentName, mLaunchOptions);
        }

    }

    public void sendEvent(String eventName,
                          @Nullable WritableMap params){
        // Emits through the React context that MainApplication holds; while that context is null
        // the event is not sent.
        if(((MainApplication)getActivity().getApplication()).getmReactContext()!=null){
            ((MainApplication)getActivity().getApplication()).getmReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName,
                            params);
        }
    }

    protected ReactNativeHost getReactNativeHost(){
        // Each call reads the host from the application, so the fragment must be attached to an
        // activity.
        return ((MainApplication)getActivity().getApplication()).getReactNativeHost();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public int checkPermission(String permission, int pid, int uid) {
        // Permission checks delegate to the host activity; TargetApi marks these as Android M
        // calls.
        return getActivity().checkPermission(permission, pid, uid);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public int checkSelfPermission(String permission) {
        return getActivity().checkSelfPermission(permission);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        // The listener is stored before the request so onRequestPermissionsResult can route the
        // answer; the Fragment overload delivers results back to this fragment rather than to the
        // activity.
        mPermissionListener = listener;
        requestPermissions(permissions, requestCode);
    }
}
