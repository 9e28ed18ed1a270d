/*
 * Shows article list rows with a title, note and time, and can also show a status label. The
 * two-argument constructor gives rows with only the creation time. The three-argument form with
 * haveStatus true shows the publish time and the state in tv_status.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.ArticleModel;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel.ResultDataBean,BaseViewHolder> {

    private Context context;
    /**
     * Fixed at construction. When true, each row shows the publish time instead of the creation
     * time and reveals the status label.
     */
    private boolean haveStatus=false;

    public ArticleAdapter(Context context, List<ArticleModel.ResultDataBean> dataList) {
        super(R.layout.item_article, dataList);
        this.context = context;
    }

    public ArticleAdapter(Context context, List<ArticleModel.ResultDataBean> dataList,boolean haveStatus) {
        super(R.layout.item_article, dataList);
        this.context = context;
        this.haveStatus=haveStatus;
    }

    public void refresh(List<ArticleModel.ResultDataBean> mData) {
        // Replaces the adapter's list reference with the caller's list and redraws every row; no
        // per-item change animation runs.
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel.ResultDataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content_detail, item.getNote());
        String time = item.getCreateTime();
        // Example: with haveStatus true, a row shows getPubTime and its state; with false, it
        // shows getCreateTime and leaves tv_status as the layout defines it.
        if(haveStatus){
            time=item.getPubTime();
            TextView tvStatus = (TextView ) helper.getView(R.id.tv_status);
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(item.getState());
        }
        helper.setText(R.id.tv_interact_questioner_time, time);
    }


}
