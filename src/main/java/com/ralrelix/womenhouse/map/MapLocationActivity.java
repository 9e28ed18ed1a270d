/*
 * Shows the device's location on a Baidu map with nearby service providers marked. initView starts
 * location updates every 5000 ms. The first valid fix sets mlatLng, fills the address, distance
 * and place-name views (the place name through reverse geocoding) and triggers initOrgData.
 * initOrgData requests the provider list around that point, and only the first response is turned
 * into markers by setView. Tapping a map POI then shows its name, its reverse-geocoded address and
 * its straight-line distance from mlatLng. hasOrgList and the "0km" distance text are the shared
 * state: they decide whether a later fix replaces the stored location and whether the list is
 * fetched again.
 */
package com.ralrelix.womenhouse.map;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ServiceLstModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图定位页面
 */

public class MapLocationActivity extends BaseActivity {

    @BindView(R.id.mapview)
    MapView mMapView;

    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;

    @BindView(R.id.tv_distance)
    TextView tvDistance;

    @BindView(R.id.tv_adress_detail)
    TextView tvAdressDetail;


    /**
     * Written by the location listener on every callback, including callbacks carrying the
     * Double.MIN_VALUE pair.
     */
    private double mlatitude, mlongitude;

    private BaiduMap bdMap;

    /**
     * Reference point for the user marker and for POI distances; it is null until a valid fix
     * arrives, and initOrgData checks for that.
     */
    private LatLng mlatLng;
    private LocationClient mlocationClient;

    /**
     * Filled by parse and read by setView; entries are only ever appended.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    /**
     * Distance text for the user's own spot; the listener compares the view's text to it to tell
     * whether a POI has replaced it.
     */
    private final String DISTANCE = "0km";
    /**
     * Set true on the first provider response, so later location callbacks neither request the
     * list again nor redraw markers.
     */
    private boolean hasOrgList = false;


    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_map_location, 1, 0);
        setTitle(getResources().getString(R.string.location), "", 0);
        bind = ButterKnife.bind(this);
        initView();
        // Runs right after initView, while mlatLng is normally still null, so it usually returns
        // at once; the effective request comes from the location callback.
        initOrgData();
    }

    private void initOrgData() {
        if (mlatLng == null) {
            return;
        }
        MyStringCallBack back = new MyStringCallBack() {
            @Override
            public void onResponseM(String responseStr) {
                Tips.dismissProgress();
                // Each 5000 ms callback may send another request before the first reply arrives,
                // so only the first reply is used.
                if (hasOrgList) {
                    return;
                }
                hasOrgList = true;
                parse(responseStr);
                setView();
            }

            // Errors are ignored; hasOrgList stays false, so the next location callback sends the
            // request again.
            @Override
            public void onErrorM(Request request, Exception e) {

            }
        };
        back.setActivity(this);
        // The coordinates are passed longitude first, then latitude.
        new HttpServieProvider().getServiceProviderLst("20", String.valueOf(1),"",
                String.valueOf(mlongitude), String.valueOf(mlatitude),"","10000","",back);
    }

    /**
     * LatLng takes latitude first, so serviceLat "39.9" with serviceLon "116.4" becomes
     * LatLng(39.9, 116.4).
     */
    private void parse(String responseStr) {
        ServiceLstModle serviceLstModle = new Gson().fromJson(responseStr, ServiceLstModle.class);
        List<ServiceLstModle.ResultDataBean> resultData = serviceLstModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            ServiceLstModle.ResultDataBean resultDataBean;
            for (int i = 0; i < resultData.size(); i++) {
                resultDataBean = resultData.get(i);
                String serviceLat = resultDataBean.getServiceLat();
                String serviceLon = resultDataBean.getServiceLon();
                LatLng latLng = new LatLng(Double.parseDouble(serviceLat), Double.parseDouble(serviceLon));
                latLngs.add(latLng);

            }
        }

    }

    private void initView() {
        bdMap = mMapView.getMap();
        mlocationClient = new LocationClient(this);//声明LocationClient类
        mlocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //获取定位结果
                mlatitude = location.getLatitude();    //获取纬度信息
                mlongitude = location.getLongitude();    //获取经度信息
                // A fix whose latitude and longitude both equal Double.MIN_VALUE is skipped
                // entirely, including the provider request below.
                if (mlatitude == Double.MIN_VALUE
                        && mlongitude == Double.MIN_VALUE) {
                    return;
                } else {
                    // The stored location is replaced on the first fix and again on any fix while
                    // the distance view still reads "0km". Once a POI tap changes that text, later
                    // fixes leave mlatLng and the views alone. The placeholder place name is then
                    // overwritten by the reverse-geocoding result.
                    if (mlatLng == null||DISTANCE.equals(tvDistance.getText().toString().trim())) {
                        mlatLng = new LatLng(mlatitude, mlongitude);
                        tvAdressDetail.setText(location.getAddrStr());
                        tvDistance.setText(DISTANCE);
                        tvPlaceName.setText(getResources().getString(R.string.local_areas));
                        latToAdress(mlatLng, tvPlaceName);
                    }
                }

                if (!hasOrgList) {
                    initOrgData();
                }
            }
        });
        // bd09ll coordinates and a fix every 5000 ms; address output is requested so that
        // getAddrStr has a value.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mlocationClient.setLocOption(option);
        mlocationClient.start();

    }

    /**
     * Reverse-geocodes latLng and writes the address into the given view on the UI thread. The
     * coder is destroyed after the reverse callback, whether or not it succeeded.
     */
    private void latToAdress(LatLng latLng, final TextView tvPlaceName) {
        final GeoCoder mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // Only a forward geocode request would reach this callback, and none is sent here.
                if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    //未找到相应的经纬度信息
                } else {
                    Tips.e("GeoCodeResult" + geoCodeResult.toString());
                    final String address = geoCodeResult.getAddress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvPlaceName.setText(address);
                        }
                    });
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    //详细地址
                    final String address = reverseGeoCodeResult.getAddress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvPlaceName.setText(address);
                        }
                    });
                }
                mGeoCoder.destroy();
            }
        });
        //反Geo搜索
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

    }

    /**
     * Draws the user marker at mlatLng and one marker per provider, installs the POI tap handler,
     * then centres the map on the latest fix.
     */
    private void setView() {
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.local_areas);
        BitmapDescriptor bdB = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);

        MarkerOptions option = new MarkerOptions().position(mlatLng).icon(bdA).zIndex(9).draggable(true);
        Marker marker = (Marker) bdMap.addOverlay(option);
        for (int i = 0; i < latLngs.size(); i++) {
            hasOrgList = true;
            MarkerOptions orgOpt = new MarkerOptions().position(latLngs.get(i)).icon(bdB).zIndex(9).draggable(true);
            Marker orgMarker = (Marker) bdMap.addOverlay(orgOpt);
        }

        //监听点击事件
        bdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                LatLng latLng = mapPoi.getPosition();
                Tips.e("latLng" + latLng.toString());
                tvPlaceName.setText(mapPoi.getName());
                latToAdress(latLng, tvAdressDetail);
                // DistanceUtil returns metres, so dividing by 1000 gives kilometres, and the text
                // is then cut to six characters. For example, 1234.5678 m becomes "1.2345678",
                // which is shown as "1.2345km". Once this text is no longer "0km", location
                // updates stop replacing mlatLng.
                String distance = String.valueOf(DistanceUtil.getDistance(latLng, mlatLng)/1000.0);
                if (distance.length()>6){
                    distance = distance.substring(0,6);
                }
                tvDistance.setText(distance +"km");
            }
        });

        getLocationByLL(mlatitude, mlongitude);
    }

    //去路线规划
    private void toArrive(LatLng currentLatLng) {
        LatLng st_hb = new LatLng(mlatitude, mlongitude);
        LatLng ed_hb = new LatLng(currentLatLng.latitude
                , currentLatLng.longitude);

        LatLng  startLatlng =  st_hb;
        LatLng endLatlng = ed_hb;

        RouteParaOption para = new RouteParaOption()
                .startPoint(startLatlng)
                .endPoint(endLatlng)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将地图中心移动到指定经纬度
     *
     * @param lat  纬度
     * @param lang 经度
     */
    public void getLocationByLL(double lat, double lang) {
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lang));
        bdMap.setMapStatus(u);
    }


    //重写生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map view is destroyed, and unbind runs after
        // super.onDestroy.
        mlocationClient.stop();
        bdMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        bind.unbind();
    }
}
