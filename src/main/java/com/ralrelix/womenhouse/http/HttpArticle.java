/*
 * Static helpers that send article requests through the HttpRequest builder. Each helper names a
 * Urls endpoint, adds its arguments as string parameters, builds a RequestCall and executes it
 * with the caller's MyStringCallBack. Int paging arguments are turned into text with
 * String.valueOf before they are added. getAllContribute is the only helper that hands back the
 * RequestCall it executed. The other helpers return nothing, so their results reach the caller
 * only through the callback.
 */
package com.ralrelix.womenhouse.http;

import com.zhy.http.okhttp.request.RequestCall;

public class HttpArticle extends HttpRequest{
    /**
     * The tag goes into the two-argument url overload here, while getAllContribute attaches it
     * with tag() after the parameters. A pageSize of 10 and pageNo of 2 are sent as "10" and "2".
     */
    public static void getAllMemberArticle(int pageSize,int pageNo, String startTime,String endTime,String title,
                                           String memberId,String isdel, MyStringCallBack callBack,Object tag){
        new HttpRequest().url(Urls.MY_ARTICLE_LIST,tag)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("title", title)
                .addParams("memberId", memberId)
                .addParams("isdel", isdel)
                .build()
                .execute(callBack);
    }
    public static RequestCall getAllContribute(int pageSize, int pageNo, String startTime,String endTime,String title,
                                           String memberId,  MyStringCallBack callBack,Object tag){
        RequestCall call = new HttpRequest().url(Urls.MY_ARTICLE_SUBMITBOX_LIST)
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .addParams("startTime", startTime)
                .addParams("endTime", endTime)
                .addParams("title", title)
                .addParams("memberId", memberId)
                .tag(tag)
                .build();
        // The call is executed before it is returned, so the caller receives a request that is
        // already under way. The caller can keep it, for example to call RequestCall's cancel().
        call.execute(callBack);
        return call;
    }

    public static void getByMemberArticleId(String id,MyStringCallBack callBack){
        new HttpRequest().url(Urls.MY_ARTICLE_DETAIL)
                .addParams("id", id)
                .build()
                .execute(callBack);
    }
    /**
     * author is not a parameter here: it comes from HttpRequest.getString("uuid"). type is fixed
     * to "3", so callers can choose neither value.
     */
    public static void saveMemberArticle(String id, String title,String content,MyStringCallBack callBack){
        new HttpRequest().url(Urls.ADD_ARTICLE)
                .addParams("id", id)
                .addParams("author",HttpRequest.getString("uuid"))
                .addParams("title",title)
                .addParams("content",content)
                .addParams("type","3")
                .build()
                .execute(callBack);
    }
   /**
    * isdel is forwarded exactly as given; getAllMemberArticle sends a parameter under the same key
    * as a list filter.
    */
   public static void deleteMemberArticle(String id,String isdel,MyStringCallBack callBack){
        new HttpRequest().url(Urls.DELETE_ARTICLE)
                .addParams("id", id)
                .addParams("isdel",isdel)
                .build()
                .execute(callBack);
   }
   /**
    * Sends only the article id, with no tag, to the CONTRIBUTE_ARTICLE endpoint.
    */
   public static void tugaoMemberArticle(String id, MyStringCallBack callBack){
       new HttpRequest().url(Urls.CONTRIBUTE_ARTICLE)
               .addParams("id",id)
               .build()
               .execute(callBack);
   }
}
