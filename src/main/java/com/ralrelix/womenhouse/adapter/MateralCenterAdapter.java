/*
 * Fills item_materal_center_list rows with each material's title, publish date and department;
 * refresh swaps in the caller's list and redraws all rows.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.MaterialCenterListModle;

import java.util.List;

public class MateralCenterAdapter extends BaseQuickAdapter<MaterialCenterListModle.ResultDataBean, BaseViewHolder> {
    private Context context;

    public MateralCenterAdapter(Context context, List<MaterialCenterListModle.ResultDataBean> data) {
        super(R.layout.item_materal_center_list, data);
        this.context = context;
    }

    public void refresh(List<MaterialCenterListModle.ResultDataBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCenterListModle.ResultDataBean item) {
        // In this adapter the layout's founder field shows the department, whereas LiveListAdapter
        // hides the same field.
        helper.setText(R.id.tv_information_title, item.getTitle());
        helper.setText(R.id.tv_information_time, item.getPubdate());
        helper.setText(R.id.tv_information_founder, item.getDepament());
    }

}
