/*
 * Stand-in for the Baidu map SDK's BaiduMap (no registry serves the SDK): the model behind a
 * MapView. It keeps the overlays and the centre, and reports taps on markers and on the map to the
 * listeners (MapView turns touches into these; clickMarker is the same tap without a touch).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng center = new LatLng(0, 0);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void addOverlays(List<OverlayOptions> options) {
        for (OverlayOptions option : options) {
            addOverlay(option);
        }
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        view.postInvalidate();
    }

    public void clear() {
        for (Overlay overlay : getOverlays()) {
            remove(overlay);
        }
    }

    /** The overlays on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
        view.postInvalidate();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }
}
