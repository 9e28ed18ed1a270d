/*
 * Stand-in for the Baidu location SDK's BDLocationListener (no registry serves the SDK):
 * receives each location fix from a LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
