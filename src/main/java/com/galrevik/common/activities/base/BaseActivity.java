/*
 * Base for the app's activities. onCreate inflates the subclass layout, registers the activity
 * with AppManager, caches context, tag and two colors, sets a white light-mode status bar, then
 * calls initData followed by initView. The loading dialog helpers go through DialogUtils' single
 * static dialog. onDestroy unregisters the activity from AppManager and dismisses that dialog.
 */
package com.galrevik.common.activities.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galrevik.common.R;
import com.galrevik.common.utils.DialogUtils;
import com.galrevik.common.utils.LogUtil;
import com.galrevik.common.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
    public String mTag;

    public Dialog mDialog;
    /**
     * Paths are grouped under mTag, so every path this instance adds lands in one list.
     */
    protected Map<String, List<String>> requestMap = new HashMap<>();
    public Context mContext;

    public int mainColor;
    public int white;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning 0 stops here with a RuntimeException before any content view is
        // set.
        if (getLayoutId() == 0) {
            throw new RuntimeException("请设置加载的布局");
        }
        setContentView(getLayoutId());
        AppManager.getInstance().addActivity(this);
        mContext = this;
        mTag = getClass().getSimpleName();
        mainColor = ContextCompat.getColor(this, R.color.app_color);
        white = ContextCompat.getColor(this, R.color.white);

        StatusBarUtil.setLightMode(this);/*设置状态栏深色浅色切换*/
        StatusBarUtil.setColor(this, white, 0);/*设置状态栏颜色和透明度*/
        // initData always runs before initView, so initView can use data prepared from
        // savedInstanceState.
        initData(savedInstanceState);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public void initView() {
    }

    public void toNewActivity(Class cls, boolean isExit) {
        // If the activity AppManager reports on top is already of class cls, nothing starts and
        // only a debug line is logged.
        if (AppManager.getInstance().currentActivity().getClass() == cls) {
            LogUtil.d(mTag, "当前栈顶的activity是需要跳转的activity,所以不需要跳转");
        } else {
            Intent intent = new Intent(mContext, cls);
            if (isExit)
                intent.putExtra("isExit", "1");
            startActivity(intent);
        }
    }

    public void toNewActivity(Class cls) {
        // Defaults isExit to true, so the intent carries the extra isExit="1".
        toNewActivity(cls, true);
    }

    public void showShortToast(String message) {
        ToastUtil.show(message);
    }

    public void showLoadingDialog() {
        // The dialog is kept in mDialog, but dismissLoadingDialog closes whichever loading dialog
        // DialogUtils created last.
        mDialog = DialogUtils.createLoadingDialog(this, null);
    }

    public void dismissLoadingDialog() {
        DialogUtils.dismissDialog();
    }

    public void showFail(String message) {
        ToastUtil.showFail(message);
    }

    public void showShortToast(int resId) {
        ToastUtil.show(resId);
    }

    public void addRequest(String apiPath) {
        // An existing list gets the path appended, duplicates included; otherwise a new one-item
        // list is stored.
        if (requestMap.get(mTag) != null)
            requestMap.get(mTag).add(apiPath);
        else {
            List<String> apiList = new ArrayList<>();
            if (!apiList.contains(apiPath)) {
                apiList.add(apiPath);
                requestMap.put(mTag, apiList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestMap.containsKey(mTag) && requestMap.get(mTag) != null) {
            for (String apiPath : requestMap.get(mTag)) {
            }
        }
        AppManager.getInstance().finishActivity(this);
        dismissLoadingDialog();
    }
}
