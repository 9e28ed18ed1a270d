/*
 * Stand-in for the Baidu map SDK's MapView (no registry serves the SDK, and no map tiles are to be
 * had): a plain view that draws a grid with the markers of its BaiduMap placed by latitude and
 * longitude around the centre, in zIndex order. A tap on a marker's icon goes to the marker click
 * listener, any other tap to the map click listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
    private static final double PX_PER_DEGREE = 5000;
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    private double scaleX() {
        return PX_PER_DEGREE * Math.cos(Math.toRadians(map.getCenter().latitude));
    }

    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            markers.add((Marker) overlay);
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.zIndex, b.zIndex);
            }
        });
        return markers;
    }

    /** Where the marker's icon sits: centred on its point horizontally, standing on it. */
    private RectF bounds(Marker marker, Bitmap icon) {
        LatLng c = map.getCenter();
        float x = getWidth() / 2f + (float) ((marker.position.longitude - c.longitude) * scaleX());
        float y = getHeight() / 2f - (float) ((marker.position.latitude - c.latitude) * PX_PER_DEGREE);
        float w = icon == null ? 24 : icon.getWidth();
        float h = icon == null ? 24 : icon.getHeight();
        return new RectF(x - w / 2, y - h, x + w / 2, y);
    }

    private Bitmap icon(Marker marker) {
        return marker.icon == null ? null : marker.icon.getBitmap(getResources());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        paint.setColor(0xFFDDDDDD);
        for (int i = 0; i < Math.max(getWidth(), getHeight()); i += 100) {
            canvas.drawLine(i, 0, i, getHeight(), paint);
            canvas.drawLine(0, i, getWidth(), i, paint);
        }
        paint.setColor(0xFFE53935);
        for (Marker marker : markers()) {
            Bitmap icon = icon(marker);
            RectF r = bounds(marker, icon);
            if (icon != null) {
                canvas.drawBitmap(icon, r.left, r.top, null);
            } else {
                canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        List<Marker> markers = markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (bounds(markers.get(i), icon(markers.get(i))).contains(event.getX(), event.getY())) {
                map.clickMarker(markers.get(i));
                return true;
            }
        }
        LatLng c = map.getCenter();
        map.clickMap(new LatLng(c.latitude - (event.getY() - getHeight() / 2f) / PX_PER_DEGREE,
                c.longitude + (event.getX() - getWidth() / 2f) / scaleX()));
        return true;
    }
}
