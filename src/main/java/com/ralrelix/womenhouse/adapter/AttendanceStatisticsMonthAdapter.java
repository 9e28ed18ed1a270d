/*
 * Shows monthly attendance statistics entries, one row per entry name, in the same left-right
 * layout as the group list. refresh replaces the list and redraws.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.AttendanceStatisticsModel;

import java.util.List;

/**
 * 考勤统计-月统计列表-界面
 */
public class AttendanceStatisticsMonthAdapter extends BaseQuickAdapter<AttendanceStatisticsModel.DataBean.AppBean,BaseViewHolder> {

    private Context context;


    public AttendanceStatisticsMonthAdapter(Context context, List<AttendanceStatisticsModel.DataBean.AppBean> dataList) {
        super(R.layout.item_view_left_right, dataList);
        this.context = context;

    }

    public void refresh(List<AttendanceStatisticsModel.DataBean.AppBean > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceStatisticsModel.DataBean.AppBean item) {

        helper.setText(R.id.txt_title, item.getName());
        // The right-hand text is cleared on each bind, which matters because rows are reused
        // between items.
        helper.setText(R.id.txt_content, "");
    }


}
