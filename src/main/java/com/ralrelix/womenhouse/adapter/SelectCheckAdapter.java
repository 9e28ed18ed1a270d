/*
 * Lists checker entries by real name in the checkbox-select row layout. refresh replaces the
 * backing list by reference and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.CheckerModel;

import java.util.List;

public class SelectCheckAdapter extends BaseQuickAdapter<CheckerModel.ResultBean, BaseViewHolder> {

    private Context context;

    public SelectCheckAdapter(Context context, List<CheckerModel.ResultBean> data) {
        super(R.layout.item_checkbox_select, data);
        this.context = context;
    }

    public void refresh(List<CheckerModel.ResultBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckerModel.ResultBean data) {
        // Binds only the name text. convert sets nothing on any checkbox in the row, so check
        // state is handled outside this method.
        helper.setText(R.id.txt_content,data.getRealName());
    }

}
