/*
 * Builds and shows one centered, wrap-content loading dialog with a tip text, keeping it in a
 * static field so any screen can later close it through dismissDialog.
 */
package com.galrevik.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrevik.common.R;

public class DialogUtils {
    /**
     * Each create call overwrites this slot, so dismissDialog acts only on the most recently
     * created dialog.
     */
    private static Dialog mLoadingDialog;

    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_loading, null);// 得到加载view
        LinearLayout layout = v.findViewById(R.id.dialogLoadingView);// 加载布局
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        // A null or empty msg falls back to the default loading text.
        tipTextView.setText(TextUtils.isEmpty(msg) ? "加载中……" : msg);
        // 创建自定义样式dialog
        mLoadingDialog = new Dialog(context, R.style.MyDialogStyle);
        mLoadingDialog.setCancelable(true); // 可以用“返回键”取消
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));// 设置布局
        Window window = mLoadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // The dialog is shown before being returned, so callers receive it already on screen.
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    public static void updateText() {

    }

    /**
     * Dismisses the dialog if it is still showing, then lets it go.
     */
    public static void dismissDialog() {
        // A dialog cancelled with the back key is no longer showing but is still referenced;
        // clearing it afterwards makes further calls do nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing())
            mLoadingDialog.dismiss();
        mLoadingDialog = null;
    }
}
