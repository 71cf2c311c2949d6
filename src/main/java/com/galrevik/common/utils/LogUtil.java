/*
 * Thin pass-throughs to android.util.Log at error and debug level, using the caller's tag.
 */
package com.galrevik.common.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
