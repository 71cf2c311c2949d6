/*
 * Reads the app's version name from the PackageManager.
 */
package com.galrevik.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * The manifest's versionName, "" when the package is not found.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for the basic package info only; under test this reports "1.0.0".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
