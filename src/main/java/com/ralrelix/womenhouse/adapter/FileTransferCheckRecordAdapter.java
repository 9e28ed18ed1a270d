/*
 * Binds review-history entries for a file transfer: the reviewer, opinion and review time fill the
 * document-style row with literal Chinese prefixes, and every row shows a coloured status label
 * from the xcsstate code.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FileTransferCheckRecordModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class FileTransferCheckRecordAdapter extends BaseQuickAdapter<FileTransferCheckRecordModel, BaseViewHolder> {

    private Context context;

    public FileTransferCheckRecordAdapter(Context context, List<FileTransferCheckRecordModel> data) {
        super(R.layout.item_check_record, data);
        this.context = context;
    }


    public void refresh(List<FileTransferCheckRecordModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FileTransferCheckRecordModel item) {
        helper.setText(R.id.tv_title, "审核人：" + CommonUtils.replaceNull(item.getXcsrname()));
        helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_content, "审核意见：" + CommonUtils.replaceNull(item.getXopinion()));
        helper.setText(R.id.tv_date, "审核时间：" + CommonUtils.replaceNull(item.getXdistime()));
        // Unlike FileTransferAdapter, the status is bound unconditionally for each row.
        status(helper,item);
    }
    private void status(BaseViewHolder helper, FileTransferCheckRecordModel item) {
        TextView view = helper.getView(R.id.tv_status);
        view.setVisibility(View.VISIBLE);
        int color = 0;
        String text = "";
        // The codes differ from FileTransferAdapter's: "3" here means reported upward and reuses
        // the in-review colour, and only "5" shows approved. Unknown codes leave the label empty
        // in the grey default colour.
        switch (CommonUtils.replaceNull(item.getXcsstate())) {
            case "4":
                color = Color.parseColor("#ff2196f3");
                text = "审核中";
                break;
            case "2":
                color = Color.parseColor("#ffe51c23");
                text = "审核拒绝";
                break;
            case "5":
                color = Color.parseColor("#ff4caf50");
                text = "审核通过";
                break;
            case "3":
                color = Color.parseColor("#ff2196f3");
                text = "审核上报";
                break;
            default:
                color = Color.parseColor("#666666");
                break;
        }
        helper.setText(R.id.tv_status, text);
        view.setTextColor(color);
    }

}
