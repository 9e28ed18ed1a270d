/*
 * Shows one fixed location on a Baidu map. onCreate inflates the layout and title, binds mMapView
 * through ButterKnife, reads the coordinates from the launching intent, then adds a draggable
 * marker there and centres the map on it. The map view's own lifecycle is driven from the
 * activity's onResume, onPause and onDestroy, all of which need the binding to have set mMapView
 * first.
 */
package com.ralrelix.womenhouse.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.util.Tips;

public class MapOnlyActivity extends BaseActivity  {
    TextureMapView mMapView;
    private double longitude;
    private double latitude;
    private BaiduMap bdMap;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_map, 1, 0);
        setTitle(getResources().getString(R.string.caf9),"",0);
        // Binding must come before initView, because mMapView is assigned only by the generated
        // binding and initView dereferences it.
        bind = ButterKnife.bind(this);
        getExtro();
        initView();
    }

    /**
     * Both extras must be present as decimal strings such as "116.40"; a missing extra passes null
     * to Double.parseDouble, which throws, and non-numeric text throws NumberFormatException.
     */
    private void getExtro() {
        Intent intent = getIntent();
        longitude = Double.parseDouble(intent.getStringExtra("longitude"));
        latitude = Double.parseDouble(intent.getStringExtra("latitude"));
    }

    private void initView() {
        Tips.e("latitude"+latitude);
        Tips.e("longitude"+longitude);
        bdMap = mMapView.getMap();
        // LatLng takes latitude first, the reverse of the order in which the fields were read.
        LatLng point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dingwei);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        Marker mMarker = (Marker) bdMap.addOverlay(option);
        bdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                displayInfoWindow(point);
            }

            public void onMapPoiClick(MapPoi poi) {
            }
        });
        // Adding the marker does not move the camera, so this recentres the visible map on the
        // same point.
        getLocationByLL(latitude, longitude);
    }

    /**
     * 根据地点的经纬度就行地址定位
     */
    public void getLocationByLL(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
        // newLatLng changes only the map centre and keeps the current zoom level.
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
        bdMap.setMapStatus(status);
    }

    private void displayInfoWindow(LatLng point) {
        Button btn = new Button(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        // The binding's unbind throws if called twice, so it must run exactly once per bind.
        bind.unbind();
    }
}
