/*
 * Shows nearby service organisations as markers on a Baidu map, filtered by category tab, radius
 * tab and a search box, with an info card for the selected one. Category tabs are loaded from the
 * server first. Every change of filter, query or first location fix calls initDate, whose response
 * goes through parse and then setView, which redraws all overlays. The lists latLngs, orgnames and
 * resultData are kept in the same order, so a marker's title, set to its index, picks the name,
 * address and id for the card, distance and route.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.modle.ServiceLstModle;
import com.ralrelix.womenhouse.util.MapUtil;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapServiceTabWithSelectActivity extends BaseActivity {

    PopTabView popTabviewSort;
    /**
     * Position of the marker last tapped; the route button uses it as the destination.
     */
    private LatLng aimlatLng;
    ImageButton btnPlanRoute;
    SearchView search;
    MapView mMapView;
    TextView tvPlaceName;
    TextView tvDistance;
    TextView tvAdressDetail;
    /**
     * Delivers location fixes every five seconds after start until onDestroy stops it.
     */
    private LocationClient mlocationClient;
    private BDLocationListener bdLocationListener;
    private BaiduMap bdMap;
    /**
     * User's position; while null, setView draws nothing, so markers only appear once a valid fix
     * has arrived.
     */
    private LatLng mlatLng;
    /**
     * The user's own marker, which the marker click handler ignores.
     */
    private Marker markerCurrent;
    /**
     * Set in setView and reused for the organisation markers and for a tapped marker when it is
     * redrawn.
     */
    private BitmapDescriptor locationIcon;

    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    private String currentInfoCategoryId = "";//当前选中的标签id值
    private Unbinder bind;
    private String query = "";
    /**
     * Radius in metres as a string, for example "500"; an empty string sends no radius.
     */
    private String raidus = "";
    /**
     * Coordinates sent with filter requests; these starting values apply until the first fix
     * replaces them.
     */
    private double mlatitude = 34.2777999;
    private double mlongitude = 108.95309828;
    /**
     * Parallel to orgnames and resultData: entry i of each describes the organisation whose marker
     * has title "i".
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Each entry is "name##address", split again in showOrgname.
     */
    private List<String> orgnames = new ArrayList<>();


    List<OverlayOptions> options = new ArrayList<OverlayOptions>();
    /**
     * While the distance view shows this text, the card still describes the user's own place, so
     * new fixes may refresh it.
     */
    private final String DISTANCE = "0km";
    /**
     * Becomes true once setView draws any organisation marker; after that, location fixes stop
     * re-centring the map and reloading the list.
     */
    private boolean hasOrgList = false;
    private String city = "";
    private List<ServiceLstModle.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Index of the organisation shown in the card, or -1 if none, which makes a card tap do
     * nothing.
     */
    private int currentPosition = -1;
    /**
     * False after the first parse, so only later searches can move the map to a result.
     */
    private boolean isFirst = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.fragmen_org_map_with_select, 1, 0);
        setTitle(getResources().getString(R.string.location), "搜索", 0);
        bind = ButterKnife.bind(this);
        // Tab loading and the first list load run side by side; the first list is requested
        // without coordinates or radius.
        initTabData();
        initViews();
        initDate(currentInfoCategoryId, "", "", "", query);
    }

    public void initViews() {
        search();
//        地图菜单的配置
        bdMap = mMapView.getMap();
        // A tapped organisation marker is removed and added again at the same place with the same
        // title and a grow animation, so later taps still resolve its index.
        bdMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            //marker被点击的回调方法
            @Override
            public boolean onMarkerClick(Marker marker) {

                //获得maker 经纬度，展示message
                if (markerCurrent != null && markerCurrent.equals(marker)) {
                    return false;
                }
                showOrgname(marker);
                marker.remove();
                OverlayOptions option1 = new MarkerOptions()
                        .position(marker.getPosition())
                        .title(marker.getTitle())
                        .icon(locationIcon)
                        .zIndex(9)
                        .animateType(MarkerOptions.MarkerAnimateType.grow)
                        .draggable(false);
                bdMap.addOverlay(option1);

                return false;

            }
        });
//        启动并显示定位信息
        mlocationClient = new LocationClient(this);
        bdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mlatitude = bdLocation.getLatitude();
                mlongitude = bdLocation.getLongitude();
                city = bdLocation.getCity();
                Tips.e("mlatitude 默认 mlatitude4.9E-324" + mlatitude);
                Tips.e("mlongitude 默认 mlongitude4.9E-324" + mlongitude);
                // Both values equal to Double.MIN_VALUE count as no fix, so nothing is updated.
                if (mlatitude == Double.MIN_VALUE && mlongitude == Double.MIN_VALUE) {
                    return; //异常：无效的经纬度
                }
                // The card is filled with the user's address only on the first valid fix, or later
                // while no organisation has been picked.
                if (mlatLng == null || DISTANCE.equals(tvDistance.getText().toString().trim())) {
                    mlatLng = new LatLng(mlatitude, mlongitude);
                    tvAdressDetail.setText(bdLocation.getAddrStr());
                    tvDistance.setText(DISTANCE);
                    tvPlaceName.setText(getResources().getString(R.string.local_areas));
                }
                if (hasOrgList == false) {
//                    定位完毕当前位置进行地图的显示
                    getLocationByLL(mlatitude, mlongitude);
                    // Until markers exist, each fix reloads the list around the new coordinates
                    // with the current filters.
                    initDate(currentInfoCategoryId, mlongitude + "", mlatitude + "", raidus, query);
                }

            }
        };
        mlocationClient.registerLocationListener(bdLocationListener);
//        配置定位SDK参数：坐标系类型、定位时间间隔、地址与方向信息
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // 5000 ms between fixes; address lookup must be on because the listener reads getCity and
        // getAddrStr.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mlocationClient.setLocOption(option);
        mlocationClient.start();   // 启动定位

    }

    private void search() {
        // The title bar's right button toggles the search box.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search.isShown()) {
                    search.setVisibility(View.GONE);
                } else
                    search.setVisibility(View.VISIBLE);
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each keystroke strips apostrophes, question marks and semicolons, then reloads
                // with no coordinates or radius, so results are not limited to the area.
                query = s;
                query = query.replace("'", "");
                query = query.replace("?", "");
                query = query.replace(";", "");
                initDate(currentInfoCategoryId, "", "", "", query);
                return false;
            }
        });
    }

    private void showOrgname(Marker marker) {
        aimlatLng = marker.getPosition();
        Tips.e("aimlatLng" + aimlatLng.toString());
        try {
            // The title is the marker's index into orgnames and latLngs, as set in setView. Any
            // exception is swallowed, so views set before it keep their new values.
            currentPosition = Integer.parseInt(marker.getTitle());
            String orgEntry = orgnames.get(currentPosition);
            if (orgEntry != null) {
                String[] split = orgEntry.split("##");
                if (split != null && split.length > 1) {
                    tvPlaceName.setText(split[0]);
                    tvAdressDetail.setText(split[1]);
                }
            }
            double distance = DistanceUtil.getDistance(aimlatLng, mlatLng);
            btnPlanRoute.setVisibility(View.VISIBLE);
            // Metres to kilometres, cut to six characters: 12345.678 m gives "12.345678", shown as
            // "12.345km".
            String distanceKm = String.valueOf(distance / 1000);
            if (distanceKm.length() > 6)
                distanceKm = distanceKm.substring(0, 6);
            tvDistance.setText(distanceKm + "km");
        } catch (Exception exception) {
        }
    }


    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before the map is destroyed, so no later
        // fix reaches it.
        mlocationClient.unRegisterLocationListener(bdLocationListener);
        mlocationClient.stop();
        mMapView.onDestroy();
        super.onDestroy();
        bind.unbind();

    }

    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
                // On failure the tabs are still built, with an empty category list.
                setTagAll();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(this);
        new HttpServieProvider().getServiceProviderSort(myStringCallBack);
    }

    private void setTagAll() {

        popTabviewSort.setOnPopTabSetListener(new OnPopTabSetListener() {
            @Override
            public void onPopTabSet(int position, String titleName, Object params, String shownNames) {
                // Position 0 is the category tab, whose params is the chosen tag id; position 1 is
                // the distance tab, whose ids look like "raidus500".
                switch (position) {
                    case 0:
                        currentInfoCategoryId = params.toString();
                        break;
                    case 1:
                        String radiusParam = params.toString();
                        if (radiusParam.contains("raidus")) {
                            // Drops the six-letter "raidus" prefix: "raidus3000" gives "3000".
                            raidus = radiusParam.substring(6, radiusParam.length());
                        }
                        break;
                }
                initDate(currentInfoCategoryId, String.valueOf(mlongitude), String.valueOf(mlatitude), raidus, query);
            }
        });
        popTabviewSort.addFilterItem(getResources().getString(R.string.org_help), tags, 1, 1);

        List<InfoTagModle.ChildTabBean> tabs = new ArrayList<>();
        InfoTagModle.ChildTabBean tab500 = new InfoTagModle.ChildTabBean("500", "500m");
        tab500.setTab_id("raidus500");
        tab500.setTab_name("500m");
        InfoTagModle.ChildTabBean tab1000 = new InfoTagModle.ChildTabBean("1000", "1km");
        tab1000.setTab_id("raidus1000");
        tab1000.setTab_name("1km");
        InfoTagModle.ChildTabBean tab3000 = new InfoTagModle.ChildTabBean("3000", "3km");
        tab3000.setTab_id("raidus3000");
        tab3000.setTab_name("3km");
        InfoTagModle.ChildTabBean tab5000 = new InfoTagModle.ChildTabBean("5000", "5km");
        tab5000.setTab_id("raidus5000");
        tab5000.setTab_name("5km");
        InfoTagModle.ChildTabBean tab10000 = new InfoTagModle.ChildTabBean("10000", "10km");
        tab10000.setTab_id("raidus10000");
        tab10000.setTab_name("10km");
        tabs.add(tab500);
        tabs.add(tab1000);
        tabs.add(tab3000);
        tabs.add(tab5000);
        tabs.add(tab10000);
        List<InfoTagModle> infoTagModles = getInfoTagModles(tabs);
        popTabviewSort.addFilterItem(getResources().getString(R.string.local), infoTagModles, 2, 1);
        popTabviewSort.setResultLoader(new ResultLoaderImp());
    }

    /**
     * Wraps all radius options as children of one "附近" entry with id "-1", giving the distance tab
     * one parent group.
     */
    private List<InfoTagModle> getInfoTagModles(List<InfoTagModle.ChildTabBean> tags) {
        List<InfoTagModle> infoTagModles = new ArrayList<>();
        InfoTagModle modle = new InfoTagModle("-1", "附近");
        modle.setTab_id("-1");
        modle.setTab_name("附近");
        modle.setTabs(tags);
        modle.setTags(tags);
        infoTagModles.add(modle);
        return infoTagModles;
    }

    private void parseTag(String result) {
        tagNames.clear();
        tags.clear();
        // Tags parsed before an error are kept, because the lists are only cleared at the start; a
        // missing resultData array throws NullPointerException, caught below.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray tabList = jsonObject.optJSONArray("resultData");
            for (int i = 0; i < tabList.length(); i++) {
                InfoTagModle modle = new InfoTagModle();
                JSONObject typeObj = tabList.getJSONObject(i);
                String id = typeObj.getString("id");
                String name = typeObj.getString("name");
                modle.setId(id);
                modle.setName(name);
                modle.setTab_id(id);
                modle.setTab_name(name);
                tags.add(modle);
                tagNames.add(name);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Called on every path, so the tabs are built even when parsing fails.
        setTagAll();
    }


    public void initDate(String categoryId, String longitude, String latitude, String raidus, String keyword) {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // A failed request leaves the current markers and card as they are.
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        myStringCallBack.setActivity(this);
        // Empty longitude, latitude or radius strings are passed on unchanged.
        new HttpServieProvider().getServiceProviderLst("100", String.valueOf(1), "", longitude, latitude, "", raidus, categoryId, keyword, myStringCallBack);
    }

    private void parse(String result) {
        Gson gson = new Gson();
        // Gson gives null for empty input, which is handled as no results.
        ServiceLstModle serviceLstModle = gson.fromJson(result, ServiceLstModle.class);
        resultData = serviceLstModle == null ? null : serviceLstModle.getResultData();
        latLngs.clear();
        options.clear();
        // Removes every overlay, the user's marker included; setView adds it back.
        bdMap.clear();
        orgnames.clear();
        currentPosition = -1;
        if (resultData != null && resultData.size() > 0) {
            String serverNamen = "";
            boolean isFirstOrgChoose = false;
            List<ServiceLstModle.ResultDataBean> validData = new ArrayList<>();
            for (int i = 0; i < resultData.size(); i++) {
                ServiceLstModle.ResultDataBean resultBean = resultData.get(i);
                String serviceLat = resultBean.getServiceLat();
                String serviceLon = resultBean.getServiceLon();
                LatLng latLng;
                try {
                    // Entries with missing or non-numeric coordinates are skipped; both failures
                    // are RuntimeExceptions.
                    latLng = new LatLng(Double.parseDouble(serviceLat), Double.parseDouble(serviceLon));
                } catch (RuntimeException e) {
                    continue;
                }
                validData.add(resultBean);
                latLngs.add(latLng);
                serverNamen = resultBean.getServiceName() + "##" + resultBean.getAddress();
                orgnames.add(serverNamen);
                // Only after the first load, and only for a keyword search, the map moves to the
                // first valid result.
                if (!isFirst && latLngs.size() == 1 && !query.isEmpty()) {
                    getLocationByLL(Double.parseDouble(serviceLat), Double.parseDouble(serviceLon));
                }
                if (isFirstOrgChoose == false) {
                    // The card shows the first valid result, while currentPosition stays -1 until
                    // a marker is tapped.
                    changeOrgDes(resultBean);
                    isFirstOrgChoose = true;
                }
            }
            // resultData keeps only the valid entries, so its indexes match latLngs and orgnames.
            resultData = validData;
        }
        isFirst = false;
        setView();
    }

    private void changeOrgDes(ServiceLstModle.ResultDataBean resultBean) {
        tvPlaceName.setText(resultBean.getServiceName());
        tvAdressDetail.setText(resultBean.getAddress());
        String serviceLat = resultBean.getServiceLat();
        String serviceLon = resultBean.getServiceLon();
        double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(serviceLat), Double.parseDouble(serviceLon)), mlatLng);
        btnPlanRoute.setVisibility(View.VISIBLE);
        String distanceKm = String.valueOf(distance / 1000);
        if (distanceKm.length() > 6)
            distanceKm = distanceKm.substring(0, 6);
        tvDistance.setText(distanceKm + "km");
    }


    private void setView() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.local_areas);
        locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);
        if (mlatLng == null) {
            return;
        }
        OverlayOptions option1 = new MarkerOptions()
                .position(mlatLng)
                .icon(bitmap)
                .zIndex(9)
                .draggable(true);
        // The user's marker is draggable; the organisation markers are not.
        markerCurrent = (Marker) bdMap.addOverlay(option1);

        for (int i = 0; i < latLngs.size(); i++) {
            hasOrgList = true;
//获取经纬度
            LatLng latLng = latLngs.get(i);
            OverlayOptions option = new MarkerOptions()
                    .position(latLng)
                    .title(String.valueOf(i))
                    .icon(locationIcon)
                    .zIndex(9)
                    .draggable(false);
            options.add(option);
        }
        bdMap.addOverlays(options);

    }

    /**
     * 修改地图中心位置
     */
    public void getLocationByLL(double mlatitude, double mlongitude) {
        LatLng latLng = new LatLng(mlatitude, mlongitude);
        // Only moves the centre; the zoom level does not change.
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        bdMap.setMapStatus(msu);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_view:
                if (currentPosition < 0) return;
                Intent intent = new Intent(this, MapActivity.class);
                // Uses the index of the last tapped marker, valid because parse filtered
                // resultData to match the markers.
                intent.putExtra("id", resultData.get(currentPosition).getId());
                startActivity(intent);
                break;
            case R.id.btn_plan_route:
                toRoute();
                break;
        }
    }

    private void toRoute() {
        // Route runs from the user's position to the last tapped marker.
        MapUtil mapUtil = new MapUtil(this, mlatLng, aimlatLng);
        mapUtil.goBaiduRoute();
    }
}
