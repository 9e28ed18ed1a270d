/*
 * Lists document entries from FolderModel.DataBean by name and creation time in item_document
 * rows. The adapter holds no Context, because it only sets text.
 */
package com.ralrelix.womenhouse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FolderModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

/**
 * 文档列表adapter
 */
public class DatabaseDocumentAdapter extends BaseQuickAdapter<FolderModel.DataBean, BaseViewHolder> {

    public DatabaseDocumentAdapter(List<FolderModel.DataBean> data) {
        super(R.layout.item_document, data);
    }

    public void refresh(List<FolderModel.DataBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, FolderModel.DataBean item) {
        // Both fields pass through CommonUtils.replaceNull before they reach setText.
        holder.setText(R.id.tv_title, CommonUtils.replaceNull(item.getName()));
        holder.setText(R.id.tv_date, CommonUtils.replaceNull(item.getCreatTime()));
    }
}
