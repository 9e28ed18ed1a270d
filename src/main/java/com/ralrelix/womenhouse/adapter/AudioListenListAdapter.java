/*
 * Lists audio items by title and publish date in the material-center list layout, with the founder
 * field hidden. refresh replaces the list reference and redraws all rows.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.List;

/**
 * 音频列表
 */
public class AudioListenListAdapter extends BaseQuickAdapter<InfoModle.ResultDataBean,BaseViewHolder> {

    private Context context;

    public AudioListenListAdapter(Context context,List<InfoModle.ResultDataBean> dataList) {
        super(R.layout.item_materal_center_list, dataList);
        this.context=context;
    }

    public void refresh(List<InfoModle.ResultDataBean > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoModle.ResultDataBean item) {
      helper.setText(R.id.tv_information_title, item.getTitle());
        helper.setText(R.id.tv_information_time, item.getPubdate());
        // The layout's founder text is hidden on every bind, since audio items show no founder
        // here.
        helper.getView(R.id.tv_information_founder).setVisibility(View.GONE);

    }


}
