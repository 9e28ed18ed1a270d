/*
 * Binds expert question entries into a text-only row, showing each entry's content and publish
 * date.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.ExpertListModle;

import java.util.List;

public class ExpertQuseetionAdapter extends BaseQuickAdapter<ExpertListModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public ExpertQuseetionAdapter(Context context, List<ExpertListModle.ResultDataBean> data) {
        super(R.layout.item_text_expert_view, data);
        this.context = context;
    }


    public void refresh(List<ExpertListModle.ResultDataBean> data) {
        // The caller's list becomes the backing data directly, so later edits to it show up after
        // the next notify.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertListModle.ResultDataBean item) {
        // Values go to the TextViews as given, with no null replacement, unlike the file-transfer
        // adapters.
        helper.setText(R.id.tv_content_detail, item.getContent());
        helper.setText(R.id.tv_interact_questioner_time, item.getPubdate());
    }

}
