/*
 * Shows attendance statistics groups, one row per group name, in a left-right row layout. refresh
 * swaps in a new list and redraws.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.AttendanceStatisticsModel;

import java.util.List;

/**
 * 管理考勤-考勤统计-界面
 */
public class AttendanceStatisticsAdapter extends BaseQuickAdapter<AttendanceStatisticsModel.DataBean,BaseViewHolder> {

    private Context context;


    public AttendanceStatisticsAdapter(Context context, List<AttendanceStatisticsModel.DataBean> dataList) {
        super(R.layout.item_view_left_right, dataList);
        this.context = context;

    }

    public void refresh(List<AttendanceStatisticsModel.DataBean > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceStatisticsModel.DataBean item) {

        helper.setText(R.id.txt_title, item.getGroupName());
        // The right-hand text is set to empty on every bind, so a recycled row never shows a value
        // left from another item.
        helper.setText(R.id.txt_content, "");
    }


}
