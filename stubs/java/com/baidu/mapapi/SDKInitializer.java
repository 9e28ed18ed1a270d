/*
 * Stand-in for the Baidu map SDK's SDKInitializer (no registry serves the SDK): the map stand-in
 * needs no key or native library, so there is nothing to set up.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
