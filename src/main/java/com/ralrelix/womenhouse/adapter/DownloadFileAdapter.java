/*
 * Lists the files attached to a document's detail by file name only, using the same
 * item_function_notice layout as the attachment list. The layout's time field is hidden, since
 * these file beans supply no date to show.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.DocumentDetailModel;

import java.util.List;

/**
 * 文档详情里面的下载链接
 */
public class DownloadFileAdapter extends BaseQuickAdapter<DocumentDetailModel.DataBean.FilesBean, BaseViewHolder> {
    private Context context;

    public DownloadFileAdapter(Context context, List<DocumentDetailModel.DataBean.FilesBean> data) {
        super(R.layout.item_function_notice, data);
        this.context = context;
    }

    public void refresh(List<DocumentDetailModel.DataBean.FilesBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentDetailModel.DataBean.FilesBean bean) {
        holder.setText(R.id.tv_title, bean.getFileName());
        // The time view is hidden on every bind because the shared layout includes it and these
        // rows have no date.
        holder.getView(R.id.txt_time).setVisibility(View.GONE);
    }
}
