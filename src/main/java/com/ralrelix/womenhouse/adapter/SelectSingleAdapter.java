/*
 * Lists teacher entries by name, using the same checkbox-select row layout as the checker list.
 * refresh replaces the list reference and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.TeacherModle;

import java.util.List;

public class SelectSingleAdapter extends BaseQuickAdapter<TeacherModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public SelectSingleAdapter(Context context, List<TeacherModle.ResultDataBean> data) {
        super(R.layout.item_checkbox_select, data);
        this.context = context;
    }

    public void refresh(List<TeacherModle.ResultDataBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherModle.ResultDataBean data) {
        // Binds only the name text. convert sets no selection state on the row.
        helper.setText(R.id.txt_content,data.getName());
    }

}
