/* Stand-in for the Baidu map SDK (not served): remembers the privacy agreement, without which it
 * does not initialise; there is no map engine behind it. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static boolean sAgreePrivacy = false;

    public static void setAgreePrivacy(Context context, boolean agree) {
        sAgreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!sAgreePrivacy) {
            throw new IllegalStateException("the privacy agreement is not accepted");
        }
    }
}
