/*
 * Builds each toast from the toast layout and picks its icon by drawable id.
 */
package com.galrevik.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrevik.common.R;

/**
 * Short toasts with a success icon, a fail icon or none; init is called once with the
 * application context.
 */
public class ToastUtil {

    /**
     * Holds the application context, so the static field keeps no activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        makeToast(msg, R.drawable.toast_success);
    }

    public static void show(int resId) {
        // Requires init to have run first, because mContext is null until then.
        show(mContext.getString(resId));
    }

    public static void showFail(String msg) {
        makeToast(msg, R.drawable.toast_fail);
    }

    public static void showNoIcon(String msg) {
        makeToast(msg, 0);
    }

    private static void makeToast(String msg, int iconId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast, null);
        ImageView icon = view.findViewById(R.id.toastIcon);
        // An iconId of 0 means no icon: the view is hidden with GONE so only the text shows.
        if (iconId == 0) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageResource(iconId);
        }
        ((TextView) view.findViewById(R.id.toastText)).setText(msg);
        // Each call builds a fresh Toast around the inflated view, centred and shown for the short
        // duration.
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
