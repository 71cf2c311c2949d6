/* Stand-in for the Baidu map SDK (not served): remembers the privacy agreement and that the SDK
 * was initialised; there is no map engine behind it. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreePrivacy = false;
    private static boolean sInitialized = false;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) {
            throw new IllegalStateException("the privacy agreement is not accepted");
        }
        sInitialized = true;
    }
}
