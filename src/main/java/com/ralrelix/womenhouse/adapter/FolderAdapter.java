/*
 * Binds folder entries into rows with the folder name and creation time, each passed through
 * CommonUtils.replaceNull before display.
 */
package com.ralrelix.womenhouse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FolderModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class FolderAdapter extends BaseQuickAdapter<FolderModel.DataBean, BaseViewHolder> {

    public FolderAdapter(List<FolderModel.DataBean> data) {
        super(R.layout.item_folder, data);
    }


    public void refresh(List<FolderModel.DataBean> data) {
        // Takes the caller's list as the backing data without copying and redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderModel.DataBean item) {
        helper.setText(R.id.tv_title, CommonUtils.replaceNull(item.getDataName()));
        helper.setText(R.id.tv_date, CommonUtils.replaceNull(item.getCreatTime()));
    }

}
