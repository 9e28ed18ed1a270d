/*
 * Stand-in for the Baidu map SDK's RouteParaOption (no registry serves the SDK): the two ends of a
 * route to plan.
 */
package com.baidu.mapapi.utils.route;

import com.baidu.mapapi.model.LatLng;

public class RouteParaOption {
    public enum EBusStrategyType { bus_recommend_way }

    LatLng startPoint;
    LatLng endPoint;

    public RouteParaOption startPoint(LatLng startPoint) {
        this.startPoint = startPoint;
        return this;
    }

    public RouteParaOption endPoint(LatLng endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public RouteParaOption busStrategyType(EBusStrategyType type) {
        return this;
    }
}
