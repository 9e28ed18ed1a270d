/*
 * Stand-in for the Baidu map SDK's Overlay (no registry serves the SDK): something drawn on a map.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public void remove() {
        if (map != null) {
            map.remove(this);
        }
    }
}
