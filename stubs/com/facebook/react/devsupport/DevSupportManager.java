/* Stand-in for React Native (not runnable on the JVM): developer support; there is no bundle
 * server here to reload the JavaScript from. */
package com.facebook.react.devsupport;

import android.util.Log;

public class DevSupportManager {

    public void handleReloadJS() {
        Log.d("DevSupportManager", "reload JS");
    }
}
