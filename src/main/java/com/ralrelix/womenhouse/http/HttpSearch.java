/*
 * Runs the combined search across policies, projects, services and funds, one page per call.
 */
package com.ralrelix.womenhouse.http;

/**
 * 搜索网络请求
 *
 */
public class HttpSearch extends HttpRequest {

    /**
     * 根据条件查询政策、项目、服务、资金等集合
     *
     * @param pageSize  每页条数
     * @param pageNum   当前页
     * @param searchStr 查询条件
     */
    public void getInfoLst(Integer pageSize, Integer pageNum, String searchStr, MyStringCallBack callback) {
        // A null or empty search string returns at once: no request is made and the callback is
        // never called.
        if(searchStr == null || searchStr.isEmpty()){
            return;
        }
        new HttpRequest().url(Urls.SEARCH_ALL)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNum", String.valueOf(pageNum))
                .addParams("searchStr", searchStr)
                .build().execute(callback);
    }

}
