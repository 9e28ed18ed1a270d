/*
 * Shows search hits as a list of titles, one row per hit, reading each title from the hit's nested
 * source object. refresh swaps in a new result list and redraws all rows.
 */
package com.ralrelix.womenhouse.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.SearchModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchModel.ArrayBean, BaseViewHolder> {

    public SearchAdapter(List<SearchModel.ArrayBean> data) {
        super(R.layout.item_search_result, data);
    }

    public void refresh(List<SearchModel.ArrayBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.ArrayBean data) {
        SearchModel.ArrayBean.SourceBean sourceBean = data.getSource();
        // When source is null, convert writes nothing to the row.
        if(sourceBean != null){
            helper.setText(R.id.tv_title, CommonUtils.replaceNull(sourceBean.getTitle()));
        }
    }

}
