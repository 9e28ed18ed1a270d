/*
 * Stand-in for the Baidu map SDK's OverlayOptions (no registry serves the SDK): the description
 * from which BaiduMap builds an overlay.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay create();
}
