/*
 * Binds file-transfer records into document rows showing title, sponsor and start time, each
 * prefixed by a string resource and passed through CommonUtils.replaceNull. When built with isMy
 * set, every row also gets a coloured review-status label derived from the record's cstate code.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FileTransferModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class FileTransferAdapter extends BaseQuickAdapter<FileTransferModel, BaseViewHolder> {

    private Context context;
    /**
     * Only the three-argument constructor sets this; the two-argument one leaves it false, so
     * those rows never touch tv_status.
     */
    private boolean isMy;

    public FileTransferAdapter(Context context, List<FileTransferModel> data) {
        super(R.layout.item_document, data);
        this.context = context;
    }

    public FileTransferAdapter(List<FileTransferModel> list, Context context, boolean isMy) {
        super(R.layout.item_document, list);
        this.context = context;
        this.isMy = isMy;
    }


    public void refresh(List<FileTransferModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileTransferModel item) {
        helper.setText(R.id.tv_title, CommonUtils.replaceNull(item.getTitle()));
        helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_content, context.getString(R.string.sponsor) + CommonUtils.replaceNull(item.getSponsor()));
        helper.setText(R.id.tv_date, context.getString(R.string.sponsor_time) + CommonUtils.replaceNull(item.getStartTime()));
        if (isMy){
            status(helper,item);
        }
    }
    private void status(BaseViewHolder helper, FileTransferModel item) {
        TextView view = helper.getView(R.id.tv_status);
        view.setVisibility(View.VISIBLE);
        int color = 0;
        String text = "";
        // A String switch throws on null, so the code goes through CommonUtils.replaceNull first.
        // Example: cstate "5" takes the same branch as "3" and shows the approved label; any
        // unlisted code gets an empty label in the grey default colour.
        switch (CommonUtils.replaceNull(item.getCstate())) {
            case "4":
                color = Color.parseColor("#ff2196f3");
                text = "审核中";
                break;
            case "2":
                color = Color.parseColor("#ffe51c23");
                text = "审核拒绝";
                break;
            case "3":
            case "5":
                color = Color.parseColor("#ff4caf50");
                text = "审核通过";
                break;
            default:
                color = Color.parseColor("#666666");
        }
        helper.setText(R.id.tv_status, text);
        view.setTextColor(color);
    }

}
