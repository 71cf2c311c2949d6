/* Stand-in for the Sobot customer-service chat (not served): its log. */
package com.sobot.chat.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String msg) {
        Log.e("sobot", msg);
    }
}
