/*
 * Requests for information categories, lists and details, for comment, like and collect actions,
 * for favorite and like lists, and for a data request. Most helpers chain a fresh HttpRequest from
 * url through addParams to build and execute with a MyStringCallBack. getInfoFromJson instead goes
 * straight through OkHttpUtils.get() with its own timeouts. Int paging values are converted with
 * String.valueOf before sending.
 */
package com.ralrelix.womenhouse.http;

import com.zhy.http.okhttp.OkHttpUtils;

public class HttpInfo extends HttpRequest {
    /**
     * 获取分类
     */
    public void getInfoSort(String rootCategoryId, MyStringCallBack callBack, Object tag){
        // Sends rootCategoryId, with the tag attached through tag() before build().
        new HttpRequest().url(Urls.GET_TAG_INFOS)
                .addParams("rootCategoryId",rootCategoryId)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    public void getInfoLst(int pageSize,int pageNo,String infoCategoryId,String tagId,
                           String pubPlatId,String content,String topInfo,String infoType,
                           String zicon,String mediaType,String recommend,MyStringCallBack callBack,
                           Object tag){
        // Eleven filters go out as given. Only pageSize and pageNo are converted, so 10 and 1
        // become "10" and "1".
        new HttpRequest().url(Urls.GET_MESSAGE_INFORMATION)
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("pageNo",String.valueOf(pageNo))
                .addParams("infoCategoryId",infoCategoryId)
                .addParams("tagId",tagId)
                .addParams("pubPlatId",pubPlatId)
                .addParams("content",content)
                .addParams("topInfo",topInfo)
                .addParams("infoType",infoType)
                .addParams("zicon",zicon)
                .addParams("mediaType",mediaType)
                .addParams("recommend",recommend)
                .tag(tag)
                .build()
                .execute(callBack);
    }
    public void getInfoDetail(String id,MyStringCallBack callBack){
        // Sends only the id; there is no tag.
        new HttpRequest().url(Urls.GET_MESSAGE_INFORMATION_DETAILS)
                .addParams("id",id)
                .build()
                .execute(callBack);
    }
    /**
     * 评论、点赞、收藏
     */
    public static void getCommentInfoByNo(int pageSize,int pageNo, String id, String type1, String type2, String content
                ,String contentId,String uuid, MyStringCallBack callBack){
        // All eight keys are always sent together, whichever operation the values describe; this
        // method adds no logic of its own.
        new HttpRequest().url(Urls.COMMENT_ZAN_COLLECT)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("id", id)
                .addParams("type1", type1)
                .addParams("type2", type2)
                .addParams("content", content)
                .addParams("contentId", contentId)
                .addParams("uuid", uuid)
                .build()
                .execute(callBack);
    }

    /**
     * type=0查看所有收藏信息
     * type=1查看所有收藏文件信息
     * type=2查看所有收藏咨询信息
     * */
    public static void favoritelist(int pageSize,int pageNo,String memberid,String type,String title,String org,String query
            ,String startTime,String endTime,MyStringCallBack callBack){
        // The member key here is lower-case "memberid", whereas zanList sends "memberId".
        new HttpRequest().url(Urls.CENTER_COLLECT)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("memberid", memberid)
                .addParams("type", type)
                .addParams("title", title)
                .addParams("org", org)
                .addParams("query", query)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .build()
                .execute(callBack);
    }
    /**
     * type=1 文件点赞列表
     * type=2 资讯点赞列表
     * */
    public static void zanList(int pageSize,int pageNo,String memberId,String type,String title,
                               String query,String startTime,String endTime,MyStringCallBack callBack){
        // Same paging and date-range pattern as favoritelist, but without org, and with memberId
        // spelled in mixed case.
        new HttpRequest().url(Urls.GET_MY_ZAN_LIST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("memberId", memberId)
                .addParams("type", type)
                .addParams("title", title)
                .addParams("query", query)
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .build()
                .execute(callBack);
    }
    public static void getInfoFromJson(MyStringCallBack callBack) {
        // This request bypasses the HttpRequest builder and uses a GET from OkHttpUtils with no
        // parameters. connTimeOut, readTimeOut and writeTimeOut are each 300000 milliseconds,
        // which is 300 seconds, or five minutes, per phase.
        OkHttpUtils.get()
                .url(Urls.GET_CONVERNIENT_URL)
                .build()
                .connTimeOut(300000)
                .readTimeOut(300000)
                .writeTimeOut(300000)
                .execute(callBack);
    }
}
