/*
 * Static helpers for the material center: the categories of a publishing platform, a paged
 * material list, and one item's detail. Each helper builds a fresh HttpRequest without a tag and
 * executes it with a MyStringCallBack.
 */
package com.ralrelix.womenhouse.http;

public class HttpMaterial extends HttpRequest{
    public static void getSort(String pubPlatId,MyStringCallBack callBack){
        new HttpRequest().url(Urls.GET_TAG_MATERIAL)
                .addParams("pubPlatId",pubPlatId)
                .build()
                .execute(callBack);
    }
    /**
     * pageSize and pageNo are converted with String.valueOf, and id is forwarded as given.
     */
    public static void getLst(int pageSize,int pageNo,String id,MyStringCallBack callBack){
        new HttpRequest().url(Urls.GET_MATERIAL_CENTER_LIST)
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
    public static void getDetail(String id,MyStringCallBack callBack){
        new HttpRequest().url(Urls.GET_MATERIAL_DETAIL)
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
}
