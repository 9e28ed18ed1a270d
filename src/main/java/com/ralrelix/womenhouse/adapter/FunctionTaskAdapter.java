/*
 * Binds task entries into a task row, filling title, publish date and organisation name fields.
 * One status id given at construction applies to every row: it decides whether the confirm button
 * shows and what label replaces the feedback content.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.List;

public class FunctionTaskAdapter extends BaseQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime and read in every convert call, so all rows share one
     * status; it must not be null, since a String switch on null throws.
     */
    private String currentStatusId;
    public FunctionTaskAdapter(String currentStatusId,Context context, List<InfoModle.ResultDataBean> data) {
        super(R.layout.item_text_task_view, data);
        this.context = context;
        this.currentStatusId = currentStatusId;
    }


    public void refresh(List<InfoModle.ResultDataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoModle.ResultDataBean item) {
        helper.setText(R.id.tv_publisher, item.getTitle());
        helper.setText(R.id.tvtask_stutas, item.getPubdate());
        helper.setText(R.id.tvtask_plan_complete_time, item.getOrgName());
        helper.setText(R.id.tvtask_content, item.getOrgName());
        helper.setText(R.id.tvtask_feedback_time, item.getOrgName());
        helper.setText(R.id.tvtask_feedback_content, item.getOrgName());
        View view = helper.getView(R.id.btn_sure);
        // Runs after the generic binding, so in cases "1" and "2" the label written here replaces
        // the organisation name set into tvtask_feedback_content above. Case "3" hides the button;
        // any other value leaves its visibility as the layout had it.
        switch (currentStatusId){
            case "1":
                view.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvtask_feedback_content, "任务接受");
                break;
            case "2":
                view.setVisibility(View.VISIBLE);
                helper.setText(R.id.tvtask_feedback_content, "任务反馈");
                break;
            case "3":
                view.setVisibility(View.GONE);
                break;
        }
    }

}
