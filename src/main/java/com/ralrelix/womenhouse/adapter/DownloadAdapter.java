/*
 * Lists an information item's attachments by name and publish date, reusing the
 * item_function_notice row layout. refresh swaps the backing list reference and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InformationDetailModle;

import java.util.List;

/**
 * 附件下载adapter
 */
public class DownloadAdapter extends BaseQuickAdapter<InformationDetailModle.AttachmentBean, BaseViewHolder> {
    private Context context;

    public DownloadAdapter(Context context, List<InformationDetailModle.AttachmentBean> data) {
        super(R.layout.item_function_notice, data);
        this.context = context;
    }

    public void refresh(List<InformationDetailModle.AttachmentBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationDetailModle.AttachmentBean bean) {
        holder.setText(R.id.tv_title, bean.getName());
        // The time field is shown for every row here, unlike the document-file list that shares
        // this layout.
        holder.setText(R.id.txt_time,bean.getPubdate());
    }
}
