/* Stand-in for React Native (not runnable on the JVM): answer to a permission request. */
package com.facebook.react.modules.core;

public interface PermissionListener {

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
