/* Stand-in for React Native (not runnable on the JVM): a host that asks for permissions. */
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {

    int checkPermission(String permission, int pid, int uid);

    int checkSelfPermission(String permission);

    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
