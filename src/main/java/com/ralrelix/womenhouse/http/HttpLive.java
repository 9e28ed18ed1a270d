/*
 * Static helpers for live streaming: a paged stream list, creating a stream record, and fetching
 * file data by ids. Each helper builds a fresh HttpRequest, adds its parameters and executes with
 * a MyStringCallBack. Some values are first passed through CommonUtils.replaceNull.
 */
package com.ralrelix.womenhouse.http;

import com.ralrelix.womenhouse.util.CommonUtils;

public class HttpLive extends HttpRequest{
   public static void getLivetreamingList(int pageSize,int pageNo,String activityID,String type,
                                          MyStringCallBack callBack,Object tag){
       // Paging ints become text with String.valueOf, and the tag is set with tag() before
       // build().
       new HttpRequest().url(Urls.GET_LIVE_LIST)
               .addParams("pageSize", String.valueOf(pageSize))
               .addParams("pageNo", String.valueOf(pageNo))
               .addParams("activityID", activityID)
               .addParams("type", type)
               .tag(tag)
               .build()
               .execute(callBack);
   }
    public static void createLivetreaming(String userID,String activityID,String LTurl,String createdate
    ,String subject,MyStringCallBack callBack){
        // Only userID and activityID go through CommonUtils.replaceNull; LTurl, createdate and
        // subject are sent as received.
        new HttpRequest().url(Urls.CREATE_LIVE)
                .addParams("userID", CommonUtils.replaceNull(userID))
                .addParams("activityID", CommonUtils.replaceNull(activityID))
                .addParams("LTurl", LTurl)
                .addParams("createdate", createdate)
                .addParams("subject", subject)
                .build()
                .execute(callBack);
    }
    public static void getFileJson(String ids,MyStringCallBack callBack,Object tag){
        // Uses the three-argument url overload with the tag and true, and passes ids through
        // CommonUtils.replaceNull.
        new HttpRequest().url(Urls.GET_FILE_JSON,tag,true)
                .addParams("ids",CommonUtils.replaceNull(ids))
                .build()
                .execute(callBack);
    }

}
