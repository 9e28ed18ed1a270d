/*
 * Requests for expert listings and details, example details, and comment listing and posting, each
 * built on a fresh HttpRequest and executed with a MyStringCallBack. Some helpers are instance
 * methods and others are static. Only getExpertLst and getExpertDetail accept a tag, which they
 * attach with tag() before build().
 */
package com.ralrelix.womenhouse.http;

public class HttpExpert extends HttpRequest {
    /**
     * The int page values are converted with String.valueOf, so pageSize 15 is sent as "15".
     * categoryId and query are forwarded as given.
     */
    public void getExpertLst(int pageSize, int pageNo, String categoryId, String query,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_EXPERT_LST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("categoryId",categoryId)
                .addParams("query",query)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * Static and without a tag argument, unlike getExpertLst. It uses the same commentType and
     * objId keys that sendComment posts with.
     */
    public static void getCommenglist(int pageSize, int pageNo, String commentType, String objId, String query, MyStringCallBack callBack) {
        new HttpRequest().url(Urls.POST_COMMENG_LIST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("commentType", commentType)
                .addParams("objId", objId)
                .addParams("query", query)
                .build()
                .execute(callBack);
    }
    public void getExpertDetail(String id,MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.GET_EXPERT_DETAIL)
                .addParams("id",id)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    /**
     * Sends memberId alongside the example id, with no tag.
     */
    public void getExampleDetail(String id,String memberId,MyStringCallBack callBack){
        new HttpRequest().url(Urls.EXAMPLE_DETAIL)
                .addParams("id",id)
                .addParams("memberId",memberId)
                .build()
                .execute(callBack);
    }
    /**
     * All five values are forwarded untouched. The commentType and objId pair matches the keys
     * getCommenglist filters on.
     */
    public static void sendComment(String commentId,String memberId,String content,String commentType,String objId,MyStringCallBack callBack){
        new HttpRequest().url(Urls.POST_SEND_COMMENG)
                .addParams("commentId",commentId)
                .addParams("memberId",memberId)
                .addParams("content",content)
                .addParams("commentType",commentType)
                .addParams("objId",objId)
                .build()
                .execute(callBack);
    }
}
