/*
 * Binds information items into rows that show a title, a publish date and an organisation name,
 * plus an image that is removed from the layout when the item has no icon URL. refresh swaps the
 * backing list and redraws.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.List;

/**
 * 资讯列表Adapter
 * 标题+日期+机构+图片（无图片时隐藏）
 */
public class CollectionCenterAdapter extends BaseQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {
    private Context context;

    public CollectionCenterAdapter(Context context, List<InfoModle.ResultDataBean> data) {
        super(R.layout.item_information_list, data);
        this.context = context;
    }

    public void refresh(List<InfoModle.ResultDataBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, InfoModle.ResultDataBean resultData) {
        holder.setText(R.id.tv_information_title, resultData.getTitle());
        holder.setText(R.id.tv_information_time, resultData.getPubdate());
        holder.setText(R.id.tv_information_founder, resultData.getOrgName());
        ImageView imgImg = holder.getView(R.id.iv_information_icon);
        // A null or zero-length icon hides the image with GONE, so the row collapses instead of
        // leaving an empty frame.
        if(resultData.getIcon() == null || resultData.getIcon().length() == 0){
            imgImg.setVisibility(View.GONE);
        }else{
            // Visibility is restored here because a recycled row may have been hidden by an
            // earlier item that had no icon.
            imgImg.setVisibility(View.VISIBLE);
            // The default drawable shows while loading and if the load fails.
            Glide.with(context).load(resultData.getIcon()).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(imgImg);
        }
    }
}
