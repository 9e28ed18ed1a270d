/*
 * Lists clock-in records, each row showing the sign time, the address and a status line. Only
 * status "1" gets the abnormal clock-in label; any other value, including null, gets empty text.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.WorkerModel;

import java.util.List;

/**
 * 打卡记录列表
 */
public class ClockInAdapter extends BaseQuickAdapter<WorkerModel.DataBean.AppBean, BaseViewHolder> {
    private Context context;

    public ClockInAdapter(Context context, List<WorkerModel.DataBean.AppBean> data) {
        super(R.layout.item_clock_in, data);
        this.context = context;
    }
    public void refresh(List<WorkerModel.DataBean.AppBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder holder, WorkerModel.DataBean.AppBean bean) {
        holder.setText(R.id.txt_clock_time, bean.getSignTime());
        String status = bean.getStatus();
        // "1".equals(status) is false for a null status, so a missing status is treated as normal.
        if("1".equals(status)){
            holder.setText(R.id.txt_clock_status, "打卡异常");
        }else{
            // The text is cleared explicitly because rows are recycled; without this, a normal
            // record could keep the label from an earlier status-"1" row.
            holder.setText(R.id.txt_clock_status,"");
        }
        holder.setText(R.id.txt_clock_address, bean.getAddress());
    }
}
