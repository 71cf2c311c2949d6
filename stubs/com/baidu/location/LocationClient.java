/* Replacement for the Baidu location SDK (not served): locates through Android's own
 * LocationManager and hands each fix to the registered listeners. */
package com.baidu.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static boolean sAgreePrivacy = false;
    private final Context mContext;
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    public static void setAgreePrivacy(boolean agree) {
        sAgreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!sAgreePrivacy) {
            throw new Exception("the privacy agreement is not accepted");
        }
        mContext = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    /** Device_Sensors, the only mode used, locates by GPS; the scan span is the update interval. */
    public void start() {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        LocationListener listener = location -> {
            BDLocation bdLocation = new BDLocation();
            bdLocation.setLatitude(location.getLatitude());
            bdLocation.setLongitude(location.getLongitude());
            for (BDAbstractLocationListener l : mListeners) {
                l.onReceiveLocation(bdLocation);
            }
        };
        lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.scanSpan, 0, listener,
                Looper.getMainLooper());
    }
}
