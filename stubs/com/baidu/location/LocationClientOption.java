/* Replacement for the Baidu location SDK (not served): how LocationClient locates. Only the
 * scan span is read: Device_Sensors, the one mode used, always means GPS without an address. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Device_Sensors
    }

    int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setLocationMode(LocationMode locationMode) {
    }
}
