package com.ralrelix.womenhouse.http;

/**
 * 服务商网络请求
 */
public class HttpServieProvider extends HttpRequest {
    /**
     * 获得服务商列表
     *
     * @param pageSize  页数
     * @param pageNo    当前页
     * @param infoType  大分类
     * @param lon       经度
     * @param lat       纬度
     * @param area      区域
     * @param radius    半径
     * @param sort      小分类
     * @param callback
     */
    public void getServiceProviderLst(String pageSize, String pageNo, String infoType, String lon, String lat,
                                      String area, String radius, String sort, MyStringCallBack callback) {
        getServiceProviderLst(pageSize, pageNo, infoType, lon, lat, area, radius, sort, "", callback);
    }

    /**
     * 获得服务商列表
     *
     * @param pageSize
     * @param pageNo
     * @param infoType
     * @param lon
     * @param lat
     * @param area
     * @param radius
     * @param sort
     * @param query
     * @param callback
     */
    public void getServiceProviderLst(String pageSize, String pageNo, String infoType, String lon, String lat,
                                      String area, String radius, String sort, String query, MyStringCallBack callback) {
        new HttpRequest().url(Urls.SERVICE_LIST).addParams("pageSize", pageSize).addParams("pageNo", pageNo)
                .addParams("infoCategoryId", infoType).addParams("curerntLon", lon).addParams("currentLat", lat)
                .addParams("areaId", area).addParams("raidus", radius)
                .addParams("serviceCategory", sort).addParams("query", query)
                .build().execute(callback);
    }

    /**
     * 获取列表
     *
     * @param pageSize 页数
     * @param pageNo   第几页
     * @param lon      经度
     * @param lat      纬度
     * @param infoType 0 服务商 1 娘家人 2 群团
     * @param radius   范围 米
     * @param query    查询条件
     * @param callback
     */
    public void getWomenHomeOrgLst(String pageSize, String pageNo, String lon, String lat,
                                   String infoType, String radius, String categoryTypeId, String query,
                                   MyStringCallBack callback,Object tag) {
        new HttpRequest().url(Urls.SERVICE_LIST_WOMEN_HOME, true).addParams("pageSize", pageSize).addParams("pageNo", pageNo)
                .addParams("type", infoType).addParams("query", query).addParams("parentId", categoryTypeId)
                .addParams("curerntLon", lon).addParams("currentLat", lat).addParams("raidus", radius).tag(tag)
                .build().execute(callback);
    }

    /**
     * 获得服务商类型用户展示分类图标
     *
     * @param callback 回调
     */
    public void getServiceProviderSort(MyStringCallBack callback) {
        new HttpRequest().url(Urls.GET_TAG_SERVICE_JIGOU_SORT)
                .build().execute(callback);
    }

    /**
     * 获得服务商详细信息
     *
     * @param serverId 服务商ID
     * @param callback 回调
     */
    public void getServiceProviderDetail(String serverId, MyStringCallBack callback) {
        new HttpRequest().url(Urls.GET_SERVICE_DETAIL)
                .addParams("serviceId", serverId)
                .build().execute(callback);
    }

    /**
     * 获取娘家人、群团详情
     *
     * @param callback
     */
    public void getWomenHomeOrgDetail(MyStringCallBack callback) {
        new HttpRequest().url(Urls.GET_WOMEN_DETAIL)
                .build().execute(callback);
    }

    public void getOAUrl(MyStringCallBack callback) {
        new HttpRequest().url(Urls.GET_OA_URL)
                .build().execute(callback);
    }
}
