/*
 * Shows category tags as icon-and-name cells, loading each icon from the tag's icon value with
 * Glide. refresh swaps the backing list and redraws all cells.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoTagModle;

import java.util.List;

public class ServiceOrgSortAdapter extends BaseQuickAdapter<InfoTagModle, BaseViewHolder> {

    private Context context;

    public ServiceOrgSortAdapter(Context context, List<InfoTagModle> data) {
        super(R.layout.item_icon_name, data);
        this.context = context;
    }

    public void refresh(List<InfoTagModle> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoTagModle modle) {
        helper.setText(R.id.tv_tag_name, modle.getName());
        ImageView img  = helper.getView(R.id.img_tag_icon);
        // Only an error image is given. A failed load shows the zaixianzixun mipmap, and no
        // placeholder is set for the time while loading.
        Glide.with(context).load(modle.getIcon())
                .error(R.mipmap.zaixianzixun)
                .into(img);
    }

}
