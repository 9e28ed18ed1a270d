/*
 * Binds notice entries into a row with title, publish time and body text taken straight from the
 * bean's getters.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;

import java.util.List;

public class FunctionNoticeAdapter extends BaseQuickAdapter<FunctionIntroNoticeModel.WfnoticesBean, BaseViewHolder> {

    private Context context;

    public FunctionNoticeAdapter(Context context, List<FunctionIntroNoticeModel.WfnoticesBean> data) {
        super(R.layout.item_function_notice, data);
        this.context = context;
    }


    public void refresh(List<FunctionIntroNoticeModel.WfnoticesBean> data) {
        // Replaces the backing data with the caller's list reference and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionIntroNoticeModel.WfnoticesBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.txt_time, item.getPubdate());
        helper.setText(R.id.txt_content, item.getConten());
    }

}
