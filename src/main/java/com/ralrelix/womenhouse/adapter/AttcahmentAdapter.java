/*
 * Lists attachments by original file name and a size line. The size line is the file_size string
 * resource followed by the size formatted by FileNUtil.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.AttachmentModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.FileNUtil;

import java.util.List;

/**
 * 附件列表
 */
public class AttcahmentAdapter extends BaseQuickAdapter<AttachmentModel,BaseViewHolder> {
    private Context context;

    public AttcahmentAdapter( Context context,List<AttachmentModel> dataList) {
        super(R.layout.item_document, dataList);
        this.context = context;

    }

    public void refresh(List<AttachmentModel > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AttachmentModel item) {
        // replaceNull from CommonUtils guards the original name before it is shown.
        helper.setText(R.id.tv_title, CommonUtils.replaceNull(item.getFileOldName()));
        // The context supplied at construction resolves the label. The label is joined to the
        // formatted size with no separator added here.
        helper.setText(R.id.tv_date, context.getString(R.string.file_size)+ FileNUtil.getFileSize(item.getFileSize()));

    }


}
