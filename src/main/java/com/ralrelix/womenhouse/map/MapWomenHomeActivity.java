/*
 * Shows one organisation's detail page with its location on a Baidu map and a navigation button.
 * onCreate binds the views, starts the detail request in initData, then initView places a marker
 * at the latitude and longitude fields and starts periodic device location. When a response
 * reaches parseDetail, setViewShow fills the text views, moves that same marker to the
 * organisation's coordinates and recentres the map. The title bar's right button hands the latest
 * device position and the organisation point to MapUtil for a Baidu route.
 */
package com.ralrelix.womenhouse.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.WomenHomeOrgModel;
import com.ralrelix.womenhouse.util.MapUtil;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapWomenHomeActivity extends BaseActivity  {
    TextureMapView mMapView;
    private double longitude;
    private double latitude;
    private BaiduMap bdMap;
    private Unbinder bind;
    TextView txtTitleInformationDetail;
    TextView tvMechanismTell;
    TextView tvMechanismFax;
    TextView tvMechanismEmail;
    TextView tvMechanismAddress;
    TextView tvMechanismContent;
    RelativeLayout rlLike;
    TextView txtLike;
    private LatLng point;
    private Marker mMarker;
    private String itemtype = "7";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.mechanism_detail, 1, 1);
        setTitle("机构详情","导航",0);
        bind = ButterKnife.bind(this);
        getExtro();
        initData();
        initView();
    }
    /**
     * Holds the first organisation from the last parsed response; it stays null until a response
     * with at least one entry arrives.
     */
    WomenHomeOrgModel.ResultDataBean resultDataBean;
    private void initData() {
        // Each response body is handed to parseDetail; setActivity gives the callback this
        // activity.
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseDetail(response);
            }
        };
        myStringCallBack.setActivity(this);
        new HttpServieProvider().getWomenHomeOrgDetail(myStringCallBack);
    }

    private void parseDetail(String response) {
        // Gson maps the JSON body onto WomenHomeOrgModel; an empty body yields null, which the
        // check below handles.
        WomenHomeOrgModel model = new Gson().fromJson(response, WomenHomeOrgModel.class);
        if(model == null) {
            return;
        }
        List<WomenHomeOrgModel.ResultDataBean> resultData = model.getResultData();
        // Only one organisation is expected, so any entries after index 0 are ignored.
        if(resultData == null || resultData.size() < 1) {//这里是单一的
            return;
        }
        //设置页面显示
        resultDataBean = resultData.get(0);
        setViewShow();

    }
    /**
     * 设置页面数据
     */
    private void setViewShow() {
        if(resultDataBean == null) {
            Tips.showToast(MapWomenHomeActivity.this, "数据异常");
            return;
        }
        // Coordinates arrive as strings, e.g. orgLon "116.40" and orgLat "39.90" give point
        // (39.90, 116.40), latitude first.
        longitude = Double.parseDouble(resultDataBean.getOrgLon());
        latitude = Double.parseDouble(resultDataBean.getOrgLat());
        point = new LatLng(latitude, longitude);
        // Moves the marker created in initView rather than adding a second one, so initView must
        // have run before a response is handled.
        mMarker.setPosition(point);
        getLocationByLL(latitude, longitude);

        txtTitleInformationDetail.setText(resultDataBean.getOrgName());
        // Replaces the title with the organisation name while keeping the "导航" right-button label.
        setTitle(resultDataBean.getOrgName(), "导航", 0);
        // Declared final so the click listener below can capture the number.
        final String telephone = resultDataBean.getLeaderPhone();
        tvMechanismTell.setText(telephone);
        tvMechanismTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(telephone);
            }
        });
        tvMechanismFax.setText(resultDataBean.getFax());
        tvMechanismAddress.setText(resultDataBean.getOrgAddress());
    }

    private void getExtro() {
        Intent intent = getIntent();

    }
    private void callPhone(String telPhone) {
        // Null or empty numbers do nothing, so tapping an empty phone field opens no dialer.
        if(telPhone == null || telPhone.isEmpty()) {
            return;
        }

        // ACTION_DIAL opens the dialer with the number filled in, e.g. "tel:12345" for 12345, and
        // leaves placing the call to the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + telPhone);
        intent.setData(data);
        startActivity(intent);
    }

    private void toRoute() {
        // currentPoint is the device position from the location listener and point is the
        // organisation; currentPoint stays null until the first location fix arrives.
        MapUtil mapUtil = new MapUtil(this, currentPoint, point);
        mapUtil.goBaiduRoute();
    }

    private void initView() {
        Tips.e("latitude"+latitude);
        Tips.e("longitude"+longitude);
        bdMap = mMapView.getMap();
        // At this point latitude and longitude still hold their default 0, so the marker starts at
        // (0, 0) until setViewShow moves it.
        point = new LatLng(latitude, longitude);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.dingwei);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(true);
        // 在地图上添加Marker，并显示
        mMarker = (Marker) bdMap.addOverlay(option);
        bdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                displayInfoWindow(point);
            }

            public void onMapPoiClick(MapPoi poi) {
            }
        });
        getLocationByLL(latitude, longitude);
        initZanState();
        getCurrentPoint();
        // Route planning uses whatever device position has been received by the time the button is
        // pressed.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRoute();
            }
        });

    }
    private LatLng currentPoint;
    private LocationClient mLocationClient;
    private void getCurrentPoint() {
        mLocationClient = new LocationClient(this);
        // Every fix overwrites currentPoint, so it always holds the most recent position.
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                currentPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        });

        LocationClientOption option = new LocationClientOption();
        // Requests coordinates in Baidu's BD-09 latitude/longitude system, the one the Baidu map
        // draws in.
        option.setCoorType("bd09ll");
        // A scan span of 5000 ms gives a new fix about every 5 seconds while the client runs,
        // until onDestroy stops it.
        option.setScanSpan(5000); // 定时定位
        option.setIsNeedAddress(true);
        // 设置locationClientOption
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initZanState() {
    }

    private void parseValidate(String response) throws JSONException {
        // Expects an object such as {"state":"true","result":[{"state":"true"}]}; only the first
        // result entry is read.
        JSONObject jsonObject = new JSONObject(response);
        String state = jsonObject.optString("state");
        // Any state other than the exact string "true", including a missing key, hides the like
        // row.
        if("true".equals(state)) {//得到显示的数据
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            JSONObject  jo = (JSONObject) jsonArray.opt(0);
            String state1 = jo.optString("state");//状态是否赞了
            changeLikeState(state1);
        } else {//不显示赞按钮
            rlLike.setVisibility(View.GONE);
        }
    }
    /**
     * 改变点赞状态，并且保持点赞状态
     */
    private void changeLikeState(String s) {
        // "true" marks the text selected and shows "取消点赞"; any other value, including null, shows
        // "点赞".
        if("true".equals(s)) {//已经点赞了
            txtLike.setSelected(true);
            txtLike.setText("取消点赞");

        } else {
            txtLike.setSelected(false);
            txtLike.setText("点赞");
        }
    }

    /**
     * 根据地点的经纬度就行地址定位
     */
    public void getLocationByLL(double lat, double lon) {
        LatLng latLng = new LatLng(lat, lon);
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
        // Stops the periodic location updates started in getCurrentPoint before the map view is
        // torn down.
        mLocationClient.stop();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Called by the generated binding for clicks on R.id.rl_1 and R.id.txt_like; an rl_1 click
     * does nothing here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_1:
                break;
            case R.id.txt_like:
                this.zan();
                break;
        }
    }

    /**
     * 点赞
     */
    private void zan() {
        boolean isSelected = txtLike.isSelected();
    }
}
