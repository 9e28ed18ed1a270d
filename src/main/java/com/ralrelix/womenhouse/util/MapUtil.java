/*
 * Holds an activity and two coordinates, then asks the Baidu map SDK to open transit route
 * planning between them with the recommended bus strategy.
 */
package com.ralrelix.womenhouse.util;

import android.app.Activity;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;

/**
 * 百度地图路线规划
 */
public class MapUtil {

    private Activity activity;
    private LatLng startLatLng;
    private LatLng endLatLng;

    public MapUtil(Activity activity, LatLng startLatLng, LatLng endLatLng) {
        this.activity = activity;
        this.startLatLng = startLatLng;
        this.endLatLng = endLatLng;
    }

    /**
     * 打开百度地图公交路线规划
     */
    public void goBaiduRoute() {
        RouteParaOption para = new RouteParaOption()
                .startPoint(startLatLng)
                .endPoint(endLatLng)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);
        // Any exception from the SDK becomes a toast instead of reaching the caller.
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para, activity);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "无法打开百度地图路线规划", Toast.LENGTH_SHORT).show();
        }
    }
}
