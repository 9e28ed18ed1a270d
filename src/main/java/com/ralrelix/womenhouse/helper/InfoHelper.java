/*
 * Opens the news detail screen for an item from a news list or from search results, passing its id
 * and the ifHaveDetail flag that is fixed when the helper is built.
 */
package com.ralrelix.womenhouse.helper;

import android.content.Context;
import android.content.Intent;

import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.SearchModel;

public class InfoHelper {
    private Context mContext;
    /**
     * Stays false unless the two-argument constructor sets it; every intent built here carries it.
     */
    private boolean ifHaveDetail = false;

    public InfoHelper(Context mContext) {
        this.mContext = mContext;
    }

    public InfoHelper(Context mContext, boolean ifHaveDetail) {
        this.mContext = mContext;
        this.ifHaveDetail = ifHaveDetail;
    }

    //新闻详情
    public void intentInfoDetail(InfoModle.ResultDataBean obj) {
        // The one-argument form always sends noTime as false.
        intentByEditorTool(InformationDetailActivity.class, obj, false);
    }

    public void intentInfoDetail(InfoModle.ResultDataBean obj, boolean ifNoTime) {
        intentByEditorTool(InformationDetailActivity.class, obj, ifNoTime);
    }

    //新闻详情
    public void intentInfoDetail(SearchModel.ArrayBean.SourceBean sourceBean) {
        intentByEditorTool(InformationDetailActivity.class, sourceBean);
    }

    private void intentByEditorTool(Class cls, SearchModel.ArrayBean.SourceBean obj) {
        Intent intent = new Intent(mContext, cls);
        // Search results send their uuid as the id and add no noTime extra at all.
        intent.putExtra("id", obj.getUuid());
        intent.putExtra("ifHaveDetail", ifHaveDetail);
        mContext.startActivity(intent);
    }


    private void intentByEditorTool(Class cls, InfoModle.ResultDataBean obj, boolean noTime) {
        Intent intent = new Intent(mContext, cls);
        // List items send their own id field, together with the noTime value chosen by the caller.
        intent.putExtra("id", obj.getId());
        intent.putExtra("ifHaveDetail", ifHaveDetail);
        intent.putExtra("noTime", noTime);
        mContext.startActivity(intent);
    }


}
