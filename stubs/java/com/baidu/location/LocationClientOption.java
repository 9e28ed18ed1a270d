/*
 * Stand-in for the Baidu location SDK's LocationClientOption (no registry serves the SDK):
 * the request settings; only the scan span (repeat interval, ms; under 1000 = one fix) is used.
 */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
