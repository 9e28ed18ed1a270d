/*
 * Queries and changes a member's record state for an item, and fetches the organisation list. Each
 * method first binds the callback to the Activity given at construction, then posts, reading the
 * member id from the stored "uuid" preference where the endpoint needs it.
 */
package com.ralrelix.womenhouse.http;

import android.app.Activity;

import com.ralrelix.womenhouse.util.CommonUtils;

public class HttpOptRecordState extends HttpRequest {
    private Activity activity;

    public HttpOptRecordState(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param itemType 0找政策 1找投资 2找项目 3找服务 4找金融 5找技术
     * @param itemId 服务或发布需求的ID
     * @param modulePageId 页面ID 1：找便民服务
     */
    public void validateRecordState(String itemType, String itemId, String modulePageId,MyStringCallBack callback){
        // Setting the Activity before execute means it is already in place when the asynchronous
        // response reaches the callback.
        callback.setActivity(activity);
        // itemType and itemId go through replaceNull here but not in updateRecordState, and
        // modulePageId is sent as "type".
        new HttpRequest().url(Urls.VALIDARE_RECORD_STATE)
                .addParams("itemType", CommonUtils.replaceNull(itemType))
                .addParams("itemId", CommonUtils.replaceNull(itemId))
                .addParams("oaMemberId", getString("uuid"))
                .addParams("type", modulePageId).build().execute(callback);
    }

    /**
     * @param opType 0注销_1申办成功
     * @param itemType 0找政策 1找投资 2找项目 3找服务 4找金融 5找技术
     * @param itemId 服务或发布需求的ID
     * @param modulePageId 页面ID 1：找便民服务
     */
    public void updateRecordState(String opType, String itemType, String itemId,String modulePageId,MyStringCallBack callback,Object tag){
        callback.setActivity(activity);
        new HttpRequest().url(Urls.CHANGE_RECORD_STATE)
                .addParams("opType", opType)
                .addParams("itemType", itemType)
                .addParams("itemId", itemId)
                .addParams("oaMemberId", getString("uuid"))
                .addParams("type", modulePageId)
                .tag(tag)
                .build().execute(callback);
    }

    public void getOrgList(MyStringCallBack callback, Object tag) {
        // Shortcut that requests the list with an empty rootOrg.
        getOrgList("", callback, tag);
    }

    public void getOrgList(String rootOrg, MyStringCallBack callback, Object tag) {
        callback.setActivity(activity);
        new HttpRequest().url(Urls.MEM_ORG_LST_BELONG)
                .addParams("rootOrg",rootOrg)
                .tag(tag)
                .build().execute(callback);
    }
}
