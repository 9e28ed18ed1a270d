/*
 * Shows one service provider's details and its location on a Baidu map, plus a like toggle that is
 * stored on the server. onCreate reads the launch intent. With an "id" extra, the record is
 * fetched over HTTP and parsed with Gson. Otherwise the serialized record in the "ServiceLstModle"
 * extra is used directly. Both paths end in setViewShow, which fills the text views and the image.
 * When the record's coordinates parse, initView adds a marker, centres the map, starts location
 * updates that keep currentPoint fresh, and wires the title's right button to route planning from
 * currentPoint to point. In either case the like state is then queried, and the selected flag of
 * txtLike decides what zan sends. onDestroy stops location updates, cancels requests tagged with
 * this activity and unbinds the views.
 */
package com.ralrelix.womenhouse.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.http.HttpOptRecordState;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ServiceLstModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.MapUtil;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapActivity extends BaseActivity {


    @BindView(R.id.mapview)
    TextureMapView mMapView;
    @BindView(R.id.txt_title_information_detail)
    TextView txtTitleInformationDetail;
    @BindView(R.id.tv_mechanism_tell)
    TextView tvMechanismTell;
    @BindView(R.id.tv_mechanism_fax)
    TextView tvMechanismFax;
    @BindView(R.id.tv_mechanism_email)
    TextView tvMechanismEmail;
    @BindView(R.id.tv_mechanism_address)
    TextView tvMechanismAddress;
    @BindView(R.id.tv_mechanism_content)
    TextView tvMechanismContent;
    @BindView(R.id.rl_2)
    RelativeLayout rlLike;
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.img_org)
    ImageView imgOrg;
    /**
     * Destination coordinates parsed from the record in setViewShow; they mean something only when
     * that parsing succeeded.
     */
    private double longitude;
    private double latitude;
    /**
     * Built from latitude and longitude in initView; it is both the marker position and the end
     * point handed to the route planner.
     */
    private LatLng point;

    /**
     * Replaced on every location callback; it stays null until the first callback runs.
     */
    private LatLng currentPoint;
    /**
     * Sent with every like query and update; together with id and "dz" it identifies what the like
     * refers to.
     */
    private String itemtype = "7";
    /**
     * Starts empty, is overwritten from the intent (and may become null there), and is replaced by
     * the record's own id in setViewShow before any like request is made.
     */
    private String id = "";
    private BaiduMap bdMap;
    /**
     * Record being shown; it is null when the intent carried no serialized record, a case that
     * setViewShow reports with a toast.
     */
    ServiceLstModle.ResultDataBean resultDataBean;
    private Unbinder bind;
    /**
     * Kept as a field so onDestroy can unregister the listener and stop the client; both stay null
     * when the record had no usable position.
     */
    private LocationClient client;
    private BDLocationListener myListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.mechanism_detail, 1, 1);
        setTitle("机构详情", "导航", 0);
        // Binding must follow the content view and come before getExtro, because setViewShow
        // writes into the bound views.
        bind = ButterKnife.bind(this);
        getExtro();
    }

    /**
     * The response goes straight to parseDetail, so the body is expected to be a single
     * ResultDataBean JSON object rather than a list.
     */
    private void getData() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String responseStr) throws JSONException {
                parseDetail(responseStr);
            }
        };
        callBack.setActivity(this);
        new HttpServieProvider().getServiceProviderDetail(id, callBack);
    }

    private void parseDetail(String responseStr) {
        resultDataBean = new Gson().fromJson(responseStr, ServiceLstModle.ResultDataBean.class);
        setViewShow();
    }

    private void getExtro() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // A non-empty id extra takes precedence; a missing or empty id falls back to the
        // serialized record, which may itself be absent.
        if (id == null || id.isEmpty()) {
            resultDataBean = (ServiceLstModle.ResultDataBean) intent.getSerializableExtra("ServiceLstModle");
            setViewShow();
        } else {
            getData();
        }


    }


    /**
     * Coordinates arrive as strings: a null raises NullPointerException and non-numeric text
     * raises NumberFormatException, and both only clear hasPosition. For example, serviceLon
     * "116.4" with serviceLat "" gives hasPosition false.
     */
    private void setViewShow() {
        if (resultDataBean == null) {
            Tips.showToast(this, "数据异常");
            return;
        }
        // Adopt the record's id so that like requests use it even when the record came from the
        // intent extra.
        id = resultDataBean.getId();
        boolean hasPosition = true;
        try {
            longitude = Double.parseDouble(resultDataBean.getServiceLon());
            latitude = Double.parseDouble(resultDataBean.getServiceLat());
        } catch (NumberFormatException | NullPointerException e) {
            hasPosition = false;
        }
        // Falls back to the generic name when the service name is null or empty;
        // CommonUtils.replaceNull is applied only to that fallback.
        String title = resultDataBean.getServiceName();
        if (title == null || title.isEmpty()) {
            title = CommonUtils.replaceNull(resultDataBean.getName());
        }

        txtTitleInformationDetail.setText(title);
        setTitle(title, "导航", 0);

        // Declared final so the click listener can capture it; callPhone does nothing for a null
        // or empty number.
        final String telephone = resultDataBean.getTelephone();
        tvMechanismTell.setText(telephone);
        tvMechanismTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone(telephone);
            }
        });

        tvMechanismFax.setText(resultDataBean.getFax());
        tvMechanismEmail.setText(resultDataBean.getEmail());

        String addresspcd = resultDataBean.getAddresspcd();
        // The two address parts are concatenated with no separator.
        tvMechanismAddress.setText(addresspcd + resultDataBean.getAddress());
        tvMechanismContent.setText(resultDataBean.getDetailContent());

        Glide.with(this).load(resultDataBean.getImage()).into(imgOrg);

        // Without a position the map stays empty and the right button gets no route handler, but
        // the like state is still queried.
        if (hasPosition) {
            initView();
        } else {
            initZanState();
        }

    }

    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in rather than placing the
     * call, so no call permission is needed.
     */
    private void callPhone(String telephone) { // 去拨打电话

        if (telephone != null && !telephone.isEmpty()) {

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);

            Uri uriPhone = Uri.parse("tel:" + telephone);
            intent.setData(uriPhone);

            startActivity(intent);
        }

    }

    /**
     * The current fix is the start and the provider marker is the end; currentPoint is whatever
     * the last location callback stored.
     */
    private void toRoute() {
        new MapUtil(this, currentPoint, point).goBaiduRoute();
    }

    /**
     * Must run only after latitude and longitude have parsed, since it creates point, which
     * toRoute depends on.
     */
    private void initView() {
        Tips.e("latitude" + latitude);
        Tips.e("longitude" + longitude);
        bdMap = mMapView.getMap();
        point = new LatLng(latitude, longitude);

        BitmapDescriptor bitDes = BitmapDescriptorFactory.fromResource(R.drawable.dingwei);

        MarkerOptions option = new MarkerOptions().position(point).icon(bitDes).zIndex(9).draggable(true);
        Marker marker = (Marker) bdMap.addOverlay(option);

        //监听点击事件
        bdMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                displayInfoWindow(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // Centres the map on the provider before location updates start, so the first view shows
        // the destination.
        getLocationByLL(latitude, longitude);
        initZanState();

        getCurrentPoint();

        // The route handler is set only on this path, so records without coordinates leave the
        // right button without it.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRoute();
            }
        });

    }

    /**
     * setScanSpan(5000) asks for a fix every 5000 ms, so currentPoint keeps being refreshed until
     * onDestroy stops the client.
     */
    private void getCurrentPoint() {
        client = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption option = new LocationClientOption();
        //注册LocationListener监听器
        myListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                //获取定位结果
                double longitude = location.getLongitude();    //获取经度信息
                // These locals shadow the latitude and longitude fields, so the destination
                // coordinates are left untouched.
                double latitude = location.getLatitude();    //获取纬度信息

                currentPoint = new LatLng(latitude, longitude);
            }
        };
        client.registerLocationListener(myListener);


//设置locationClientOption
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        client.setLocOption(option);
        client.start();
    }

    /**
     * 查询是否点赞
     */
    private void initZanState() {
        // Made visible before the request; parseValidate hides it again when the response state is
        // not "true".
        rlLike.setVisibility(View.VISIBLE);
        Tips.showProgress(MapActivity.this, "加载中...");
        new HttpOptRecordState(this).validateRecordState(itemtype, id, "dz", new MyStringCallBack() {
            @Override
            public void onResponseM(String responseStr) throws JSONException {
                parseValidate(responseStr);
            }
        });
    }

    /**
     * Expects a top-level "state" of "true" and reads only the first element of "result". That
     * element's "state" of "true" selects the label; any other value unselects it.
     */
    private void parseValidate(String responseStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(responseStr);
        boolean success = "true".equals(jsonObject.optString("state"));
        if (success) {
            JSONArray jsonArray = jsonObject.optJSONArray("result");
            JSONObject o = (JSONObject) jsonArray.opt(0);
            String islike = o.optString("state");
            changeLikeState(islike);
        } else {
            rlLike.setVisibility(View.GONE);
        }
    }

    /**
     * The selected flag set here is what zan reads to choose between "add" and "delete".
     */
    private void changeLikeState(String islike) {
        if ("true".equals(islike)) {

            txtLike.setSelected(true);
            txtLike.setText("取消点赞");
        } else {

            txtLike.setSelected(false);
            txtLike.setText("点赞");
        }
    }

    /**
     * 将地图中心移动到指定经纬度
     *
     * @param lat  纬度
     * @param lang 经度
     */
    public void getLocationByLL(double lat, double lang) {
        // bdMap must already be set, which initView does before calling this.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(lat, lang));
        bdMap.setMapStatus(u);

    }

    private void displayInfoWindow(LatLng latLng) {
        Button button = new Button(getApplicationContext());
    }

    //重写生命周期方法
    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's lifecycle calls, as the Baidu map view requires.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {

        // client is null when the record had no coordinates, because only getCurrentPoint creates
        // it.
        if (client != null) {
            client.unRegisterLocationListener(myListener);
            client.stop();
        }
        mMapView.onDestroy();
        mMapView = null;
        // Drops pending OkHttpUtils requests tagged with this activity, so their callbacks don't
        // touch views that are being released.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        // unbind nulls every bound field, so nothing after this may use them.
        bind.unbind();
    }

    /**
     * The binding routes clicks on both txt_like and rl_1 here; only txt_like leads to zan, and
     * rl_1 falls through the switch.
     */
    @OnClick(R.id.txt_like)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_like:
                zan();
                break;
        }
    }

    /**
     * A selected label means the record is already liked, so "delete" is sent; otherwise "add" is
     * sent. On success the selected flag flips; on failure it is kept and a toast is shown. Either
     * way the label text is then recomputed from the final flag. Example: selected, sends
     * "delete", succeeds, becomes unselected and shows the plain like text.
     */
    private void zan() {
        String islike = "";
        if (txtLike.isSelected()) {
            islike = "delete";
        } else {
            islike = "add";
        }
        new HttpOptRecordState(this).updateRecordState(islike, itemtype, id, "dz", new MyStringCallBack() {
            @Override
            public void onResponseM(String responseStr) throws JSONException {
                JSONObject jsonObject = new JSONObject(responseStr);
                boolean success = "true".equals(jsonObject.optString("state"));
                if (success) {
                    txtLike.setSelected(!txtLike.isSelected());
                    txtLike.setText("取消点赞");
                } else {
                    Tips.showToast(MapActivity.this, "点赞失败");
                }

                if (txtLike.isSelected()) {
                    txtLike.setText("取消点赞");
                } else {
                    txtLike.setText("点赞");
                }
            }
        }, this);
    }
}
