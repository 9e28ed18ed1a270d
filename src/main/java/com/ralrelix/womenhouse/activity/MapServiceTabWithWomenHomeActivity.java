/*
 * Shows nearby service organisations on a map around the device's location, with a text search, a
 * detail panel and a route button. onCreate binds the views, then initViews starts location
 * updates and a first unfiltered request through initDate. Each response goes through parse, which
 * rebuilds the parallel latLngs and orgnames lists and fills the panel from the first organisation
 * with coordinates; setView then draws one marker per organisation, titled with its list index.
 * Marker clicks use that index in showOrgname to fill the panel, and toRoute plans a route from
 * the device point mlatLng to the chosen point aimlatLng.
 */
package com.ralrelix.womenhouse.activity;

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
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.modle.WomenHomeOrgModel;
import com.ralrelix.womenhouse.util.MapUtil;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound view fields are package-private and unprefixed so the binding class can assign them;
 * they are only usable between ButterKnife.bind in onCreate and unbind in onDestroy.
 */
public class MapServiceTabWithWomenHomeActivity extends BaseActivity {
    PopTabView popTabviewSort;
    /**
     * Category tabs built by parseTag; tagNames holds the same names in the same order.
     */
    private List<InfoTagModle> tags = new ArrayList<>();

    private List<String> tagNames = new ArrayList<>();
    private String currentInfoCategoryId = "";
    // 纬度
    private double mlatitude = 34.2777999;
    // 经度
    private double mlongitude = 108.95309828;
    private String query = "";
    ImageButton btnPlanRoute;
    // 查找范围
    private String raidus = "10000";
    /**
     * Distance text that marks the panel as showing the device's own location rather than a chosen
     * organisation.
     */
    private final String DISTANCE = "0km";
    MapView mMapView;
    private Unbinder bind;
    private BaiduMap bdMap;
    /**
     * Marker for the device's position, replaced on every setView call.
     */
    private Marker markerCurrent;
    private LatLng mlatLng;
    /**
     * Target of the route button, set by showOrgname or changeOrgDes.
     */
    private LatLng aimlatLng;
    SearchView search;
    /**
     * Kept index-aligned with orgnames: parse appends to both only for organisations with
     * coordinates, so marker title i maps to orgnames entry i.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    TextView tvDistance;
    TextView tvAdressDetail;
    TextView tvPlaceName;
    private BitmapDescriptor locationIcon;
    private List<String> orgnames = new ArrayList<>();
    /**
     * Set once setView has drawn at least one organisation marker; until then each location fix
     * recentres the map and requests the list again.
     */
    private boolean hasOrgList = false;
    private String city = "";
    private List<WomenHomeOrgModel.ResultDataBean> resultData = new ArrayList<>();
    private int currentPosition = -1;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind can find the views that initViews uses.
        setContentViewWithDefaultTitle(R.layout.fragmen_org_map_with_select, 1, 0);
        setTitle(getResources().getString(R.string.home_info11), "搜索", 0);
        bind = ButterKnife.bind(this);
        popTabviewSort.setVisibility(View.GONE);
        initViews();
        // Empty coordinates request the list without a location; its markers are drawn only once a
        // fix has set mlatLng.
        initDate("", "", raidus, query);
    }

    public void initViews() {
        search();
        bdMap = mMapView.getMap();
        bdMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (markerCurrent != null) {
                    // A click on the device's own marker is ignored.
                    if (markerCurrent.equals(marker)) {
                        return false;
                    }
                }
                showOrgname(marker);
                // The clicked marker is replaced by one with the same position and title, so its
                // index still works for later clicks, now drawn with the grow animation.
                marker.remove();
                MarkerOptions options = new MarkerOptions().position(marker.getPosition()).title(marker.getTitle())
                        .icon(locationIcon).zIndex(9).animateType(MarkerOptions.MarkerAnimateType.grow).draggable(false);
                bdMap.addOverlay(options);
                return false;
            }
        });
        mlocationClient = new LocationClient(this);
        bdLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mlatitude = bdLocation.getLatitude();
                mlongitude = bdLocation.getLongitude();
                // Both values equal to Double.MIN_VALUE are treated as no valid fix, and the rest
                // of the update is skipped.
                if (mlatitude == Double.MIN_VALUE && mlongitude == Double.MIN_VALUE) {
                    return;
                }
                city = bdLocation.getCity();
                // The panel follows the device only while nothing is selected, meaning mlatLng is
                // unset or the distance still reads the own-location text.
                if (mlatLng == null || DISTANCE.equals(tvDistance.getText().toString().trim())) {
                    mlatLng = new LatLng(mlatitude, mlongitude);
                    tvAdressDetail.setText(bdLocation.getAddrStr());
                    tvDistance.setText(DISTANCE);
                    tvPlaceName.setText(getResources().getString(R.string.local_areas));
                }
                if (!hasOrgList) {
                    getLocationByLL(mlatitude, mlongitude);
                    initDate(String.valueOf(mlongitude), String.valueOf(mlatitude), raidus, query);
                }
            }
        };
        mlocationClient.registerLocationListener(bdLocationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setCoorType("bd09ll");
        // Requests a fix every 5000 ms with address data, so this listener keeps firing while the
        // activity lives.
        locationOption.setScanSpan(5 * 1000);
        locationOption.setIsNeedAddress(true);
        locationOption.setNeedDeviceDirect(true);
        mlocationClient.setLocOption(locationOption);
        mlocationClient.start();
    }

    private LocationClient mlocationClient;
    private BDLocationListener bdLocationListener;

    private void search() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search.isShown()) {
                    search.setVisibility(View.GONE);
                } else {
                    search.setVisibility(View.VISIBLE);
                }
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke re-queries with empty coordinates after apostrophes, question
                // marks and semicolons are removed; submitting does nothing extra.
                query = newText;
                query = query.replace("'", "");
                query = query.replace("?", "");
                query = query.replace(";", "");
                initDate("", "", raidus, query);
                return false;
            }
        });

    }

    private void showOrgname(Marker marker) {
        aimlatLng = marker.getPosition();
        Tips.e("aimlatLng" + aimlatLng.toString());
        String title = marker.getTitle();
        try {
            // The title is the marker's index from setView, which selects the matching
            // "name##address" entry in orgnames.
            currentPosition = Integer.parseInt(title);
            String text = orgnames.get(currentPosition);
            if (text != null) {
                String[] split = text.split("##");
                if (split != null) {
                    if (split.length > 1) {
                        tvPlaceName.setText(split[0]);
                        tvAdressDetail.setText(split[1]);
                    }
                }
            }
            double distance = DistanceUtil.getDistance(aimlatLng, mlatLng);
            btnPlanRoute.setVisibility(View.VISIBLE);
            // Example: 1234.5678 m gives "1.2345678", cut to six characters, so the panel shows
            // "1.2345km".
            String distanceKm = distance / 1000 + "";
            if (distanceKm.length() > 3) {
                distanceKm = distanceKm.substring(0, Math.min(6, distanceKm.length()));
            }
            tvDistance.setText(distanceKm + "km");
        } catch (Exception e) {

        }

    }

    /**
     * Fills the panel from one organisation and makes it the route target; the caller has already
     * checked that its coordinate strings are not empty.
     */
    private void changeOrgDes(WomenHomeOrgModel.ResultDataBean bean) {
        tvPlaceName.setText(bean.getOrgName());
        tvAdressDetail.setText(bean.getOrgAddress());
        String orgLat = bean.getOrgLat();
        String orgLon = bean.getOrgLon();
        LatLng currentLatLng = new LatLng(Double.parseDouble(orgLat), Double.parseDouble(orgLon));
        double distance = DistanceUtil.getDistance(currentLatLng, mlatLng);
        btnPlanRoute.setVisibility(View.VISIBLE);
        String distanceKm = distance / 1000 + "";
        if (distanceKm.length() > 3) {
            distanceKm = distanceKm.substring(0, Math.min(6, distanceKm.length()));
        }
        tvDistance.setText(distanceKm + "km");
        aimlatLng = currentLatLng;

    }

    @Override
    protected void onDestroy() {
        // Cancels HTTP requests tagged with this activity so their callbacks don't touch views
        // after they are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        // The listener is unregistered before the client stops, so no later fix reaches the
        // destroyed views.
        if (mlocationClient != null && bdLocationListener != null) {
            mlocationClient.unRegisterLocationListener(bdLocationListener);
        }
        if (mlocationClient != null) {
            mlocationClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        // Unbinding last clears the view fields; nothing may use them after this.
        bind.unbind();
    }

    /**
     * Loads category tabs with a progress dialog; on failure the filter bar is still built, with
     * an empty category list.
     */
    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack stringCallBack = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
                setTagAll();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        stringCallBack.setActivity(this);
        HttpServieProvider providerServiceProviderSort = new HttpServieProvider();
        providerServiceProviderSort.getServiceProviderSort(stringCallBack);
    }

    private void setTagAll() {
        popTabviewSort.setOnPopTabSetListener(new OnPopTabSetListener() {
            @Override
            public void onPopTabSet(int index, String label, Object params, String value) {
                Tips.e("index" + index);
                Tips.e("lable" + label);
                Tips.e("params" + params.toString());
                Tips.e("value" + value);
                switch (index) {
                    case 0:
                        // Category selection only records the id; the reload below does not pass
                        // it to the request.
                        currentInfoCategoryId = params.toString();
                        break;
                    case 1:
                        String radiusParam = params.toString();
                        if (radiusParam.contains("raidus")) {
                            // Radius option ids look like "raidus3000"; dropping the six-character
                            // prefix leaves "3000".
                            raidus = radiusParam.substring(6, radiusParam.length());
                        }
                        break;
                }
                // Every filter change reloads the list around the last known coordinates.
                initDate(String.valueOf(mlongitude), String.valueOf(mlatitude), raidus, query);
            }
        });
        popTabviewSort.addFilterItem(getResources().getString(R.string.org_help), tags, 1, 1);
        List<InfoTagModle.ChildTabBean> rightTabs = new ArrayList<>();
        InfoTagModle.ChildTabBean tagNav = new InfoTagModle.ChildTabBean("500", "500m");
        tagNav.setTab_id("raidus500");
        tagNav.setTab_name("500m");
        InfoTagModle.ChildTabBean tagNav1 = new InfoTagModle.ChildTabBean("1000", "1km");
        tagNav1.setTab_id("raidus1000");
        tagNav1.setTab_name("1km");
        InfoTagModle.ChildTabBean tagNav2 = new InfoTagModle.ChildTabBean("3000", "3km");
        tagNav2.setTab_id("raidus3000");
        tagNav2.setTab_name("3km");
        InfoTagModle.ChildTabBean tagNav3 = new InfoTagModle.ChildTabBean("5000", "5km");
        tagNav3.setTab_id("raidus5000");
        tagNav3.setTab_name("5km");
        InfoTagModle.ChildTabBean tagNav4 = new InfoTagModle.ChildTabBean("10000", "10km");
        tagNav4.setTab_id("raidus10000");
        tagNav4.setTab_name("10km");
        rightTabs.add(tagNav);
        rightTabs.add(tagNav1);
        rightTabs.add(tagNav2);
        rightTabs.add(tagNav3);
        rightTabs.add(tagNav4);
        List<InfoTagModle> rigthAreas = getInfoTagModles(rightTabs);
        popTabviewSort.addFilterItem(getResources().getString(R.string.local), rigthAreas, 2, 1);
        popTabviewSort.setResultLoader(new ResultLoaderImp());
    }

    /**
     * Wraps the radius options under one parent tab with id "-1", the single entry of the second
     * filter column.
     */
    private List<InfoTagModle> getInfoTagModles(List<InfoTagModle.ChildTabBean> rightTabs) {
        List<InfoTagModle> rigthAreas = new ArrayList<>();
        InfoTagModle tags = new InfoTagModle("-1", "附近");
        tags.setTab_id("-1");
        tags.setTab_name("附近");
        tags.setTabs(rightTabs);
        tags.setTags(rightTabs);
        rigthAreas.add(tags);
        return rigthAreas;
    }

    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray resultData = jsonObject.optJSONArray("resultData");
            // A missing array or field ends the loop; tags parsed before it are kept and setTagAll
            // still runs.
            for (int i = 0; i < resultData.length(); i++) {
                InfoTagModle tag = new InfoTagModle();
                JSONObject jsonObject1 = resultData.getJSONObject(i);
                String id = jsonObject1.getString("id");
                String name = jsonObject1.getString("name");
                tag.setId(id);
                tag.setName(name);
                tag.setTab_id(id);
                tag.setTab_name(name);
                tags.add(tag);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        setTagAll();
    }

    /**
     * The parameters shadow the fields of the same names; callers pass empty strings for a
     * location-free search. The callback dismisses the progress dialog on both outcomes and sends
     * a successful body to parse.
     */
    public void initDate(String mlongitude, String mlatitude, String raidus, String query) {
        MyStringCallBack stringCallBack = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }

        };
        stringCallBack.setActivity(this);
        HttpServieProvider provider = new HttpServieProvider();
        provider.getWomenHomeOrgLst("50", String.valueOf(1), mlongitude, mlatitude, "", raidus, "", query, stringCallBack, this);
    }

    private void parse(String response) {
        // The whole list is replaced, and map overlays, the marker list and the name list are
        // cleared, so the index mapping starts fresh with each response.
        List<WomenHomeOrgModel.ResultDataBean> resultData = new Gson().fromJson(response, WomenHomeOrgModel.class).getResultData();
        this.resultData = resultData;
        latLngs.clear();
        options.clear();
        bdMap.clear();
        orgnames.clear();
        if (resultData != null && resultData.size() > 0) {
            boolean flag = false;
            for (int i = 0; i < this.resultData.size(); i++) {
                WomenHomeOrgModel.ResultDataBean resultDataBean = this.resultData.get(i);
                String orgLat = resultDataBean.getOrgLat();
                String orgLon = resultDataBean.getOrgLon();
                if (orgLat != null && !orgLat.isEmpty() && orgLon != null && !orgLon.isEmpty()) {
                    LatLng latLng = new LatLng(Double.parseDouble(orgLat), Double.parseDouble(orgLon));
                    latLngs.add(latLng);
                    orgnames.add(resultDataBean.getOrgName() + "##" + resultDataBean.getOrgAddress());
                    // For a non-empty search after the first response, the map is centred on the
                    // first match.
                    if (!isFirst && !flag && !query.isEmpty()) {
                        getLocationByLL(Double.parseDouble(orgLat), Double.parseDouble(orgLon));
                    }
                    // Only the first organisation with coordinates fills the panel and becomes the
                    // route target.
                    if (!flag) {
                        changeOrgDes(resultDataBean);
                        flag = true;
                    }
                }

            }
        }
        // Cleared after the first response so the initial load never recentres the map.
        isFirst = false;
        setView();
    }

    /**
     * Reused between loads; parse clears it before setView refills it, so earlier results are not
     * re-added.
     */
    List<OverlayOptions> options = new ArrayList<>();

    private void setView() {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.local_areas);
        // The organisation icon is assigned before the early return so marker clicks always have
        // it after the first response.
        locationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.dingwei);
        if (mlatLng == null) {
            return;
        }
        MarkerOptions currentLocattion = new MarkerOptions()
                .position(mlatLng)
                .icon(bitmap)
                .zIndex(9)
                .draggable(true);
        // Stored so onMarkerClick can recognise clicks on the device's own marker.
        markerCurrent = (Marker) (bdMap.addOverlay(currentLocattion));

        for (int i = 0; i < latLngs.size(); i++) {
            hasOrgList = true;
            LatLng latLng = latLngs.get(i);
            MarkerOptions ooA = new MarkerOptions()
                    .position(latLng)
                    .title(String.valueOf(i))
                    .icon(locationIcon)
                    .zIndex(9)
                    .draggable(false);
            options.add(ooA);

        }
        bdMap.addOverlays(options);


    }

    public void getLocationByLL(double mcurrentLat, double mcurrentLon) {
        LatLng latLng = new LatLng(mcurrentLat, mcurrentLon);
        // Moves the map centre without changing the zoom level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        bdMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * Handles clicks on both the route button and the card view, but only the route button acts.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_plan_route:
                toRoute();
                break;

        }
    }

    private void toRoute() {
        // Plans from the latest device point to the selected organisation point.
        MapUtil mapUtil = new MapUtil(this, mlatLng, aimlatLng);
        mapUtil.goBaiduRoute();
    }

}
