/*
 * Stand-in for the Baidu map SDK's TextureMapView (no registry serves the SDK): the same stand-in
 * map view as MapView.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
