/* Stand-in for React Native (not runnable on the JVM): tells two R key presses in quick
 * succession outside a text field. */
package com.facebook.react.devsupport;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class DoubleTapReloadRecognizer {

    private static final long DOUBLE_TAP_DELAY = 200;
    private boolean mDoRefresh = false;

    public boolean didDoubleTapR(int keyCode, View view) {
        if (keyCode != KeyEvent.KEYCODE_R || view instanceof EditText) {
            return false;
        }
        if (mDoRefresh) {
            mDoRefresh = false;
            return true;
        }
        mDoRefresh = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> mDoRefresh = false, DOUBLE_TAP_DELAY);
        return false;
    }
}
