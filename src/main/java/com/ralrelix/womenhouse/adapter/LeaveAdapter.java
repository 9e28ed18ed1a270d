/*
 * Fills one item_leave_lst row per leave request with the applicant, leave type, creation time,
 * start and end times and a status label. refresh replaces the held list and redraws all rows.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.LeaveLstModel;

import java.util.List;

public class LeaveAdapter extends BaseQuickAdapter<LeaveLstModel.DataBean.ResultBean, BaseViewHolder> {
    private Context context;

    public LeaveAdapter(Context context, List<LeaveLstModel.DataBean.ResultBean> data) {
        super(R.layout.item_leave_lst, data);
        this.context = context;
    }

    public void refresh(List<LeaveLstModel.DataBean.ResultBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveLstModel.DataBean.ResultBean item) {
        helper.setText(R.id.tv_title, item.getUserName());
        helper.setText(R.id.tv_leave_type, item.getLeaveType());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());
        // Status is mapped in two steps: first the text code becomes a number, then the number
        // becomes a label. A code outside 0 to 2, such as 3, keeps statusNo at -1.
        String status = item.getStatus();
        int statusNo = -1;
        switch (status) {
            case "0":
                statusNo = 0;
                break;
            case "1":
                statusNo = 1;
                break;
            case "2":
                statusNo = 2;
                break;
        }
        // Starts empty so that an unknown status clears any label a recycled row still shows. For
        // example, status 1 gives the approved label and status 2 the rejected one.
        String statusS = "";
        switch (statusNo) {
            case 0://待审批
                statusS = "待审";
                break;
            case 1://同意
                statusS = "通过";
                break;
            case 2://驳回
                statusS = "拒绝";
                break;
        }
        helper.setText(R.id.tv_status, statusS);
    }

}
