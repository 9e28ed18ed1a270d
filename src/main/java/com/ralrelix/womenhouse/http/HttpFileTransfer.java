/*
 * Static helpers for file review and transfer: paged review and file lists, submitting a review,
 * listing reviewers, file detail, and check and review records. Each helper gives its tag to
 * HttpRequest.url, then adds parameters, builds the call and executes it. Several helpers add an
 * appUserId parameter from HttpRequest.getString("uuid") instead of taking it as an argument. The
 * two getDataContent list methods also fix wanderType to "1.1".
 */
package com.ralrelix.womenhouse.http;

public class HttpFileTransfer extends HttpRequest{
    /**
     * Paging here uses the keys pageSize and pageNo. The two getDataContent methods below use
     * numPerPage and pageNum instead.
     */
    public static void check(int pageSize,int pageNo,String appUserId,String cstate,String query,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_FILE_CHECK_LIST,tag)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("appUserId",appUserId)
                .addParams("cstate",cstate)
                .addParams("query",query)
                .build()
                .execute(callBack);
    }
    /**
     * wanderType is always "1.1", and no cstate is sent.
     */
    public static void getDataContentOpenPageApp(int numPerPage, int pageNum, String appUserId,
                                                 String query, MyStringCallBack callBack, Object tag){
        new HttpRequest().url(Urls.GET_ALL_FILE_LIST,tag)
                .addParams("numPerPage",String.valueOf(numPerPage))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("appUserId",appUserId)
                .addParams("wanderType","1.1")
                .addParams("query",query)
                .build()
                .execute(callBack);
    }
    /**
     * Differs from getDataContentOpenPageApp only by its endpoint and the extra cstate value.
     * wanderType is fixed to the same "1.1".
     */
    public static void getDataContentPageApp(int numPerPage, int pageNum, String appUserId,
                                             String query,String cstate, MyStringCallBack callBack, Object tag){
        new HttpRequest().url(Urls.GET_MY_APPLY_FILE_LIST,tag)
                .addParams("numPerPage",String.valueOf(numPerPage))
                .addParams("pageNum",String.valueOf(pageNum))
                .addParams("appUserId",appUserId)
                .addParams("wanderType","1.1")
                .addParams("query",query)
                .addParams("cstate",cstate)
                .build()
                .execute(callBack);
    }
    /**
     * 审核档案
     */
    public static void addDataContentCheck(String ids,String checkerId,String cstate,
                                           String checkOption, MyStringCallBack callBack, Object tag){
        // checkerId comes from the caller, but appUserId is always taken from
        // HttpRequest.getString("uuid"). The two can therefore differ.
        new HttpRequest().url(Urls.CHECK_FILE,tag)
                .addParams("ids",ids)
                .addParams("checkerId",checkerId)
                .addParams("cstate",cstate)
                .addParams("checkOption ",checkOption)
                .addParams("appUserId",HttpRequest.getString("uuid"))
                .build()
                .execute(callBack);
    }
    //查询审核员
    public static void listChecker(MyStringCallBack callBack,Object tag) {
        // The only parameter is appUserId from HttpRequest.getString("uuid"), so the caller
        // supplies nothing but the callback and tag.
        new HttpRequest().url(Urls.GET_CHECKER_LST,tag)
                .addParams("appUserId", HttpRequest.getString("uuid"))
                .build()
                .execute(callBack);
    }

    //文件爱互动文件详情
    public static void findDataContentById(String id, MyStringCallBack callBack, Object tag){
        // appUserId is added from getString("uuid") along with the caller's file id.
        new HttpRequest().url(Urls.GET_FILE_DETAIL,tag)
                .addParams("id",id)
                .addParams("appUserId",HttpRequest.getString("uuid"))
                .build()
                .execute(callBack);
    }
    //文件检测记录
    public static void getFileList(String id,MyStringCallBack callBack,Object tag){
        // Sends only the id, without any appUserId.
        new HttpRequest().url(Urls.GET_FILE_LIST,tag)
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
    //审核档案-审核记录
    public static void showCheckdetailsApp(String uuid,MyStringCallBack callBack,Object tag){
        // The "uuid" key carries the caller's argument here, not the value of
        // HttpRequest.getString("uuid").
        new HttpRequest().url(Urls.GET_FILE_CHECK_RECORD_LIST,tag)
                .addParams("uuid",uuid)
                .build()
                .execute(callBack);
    }
}
