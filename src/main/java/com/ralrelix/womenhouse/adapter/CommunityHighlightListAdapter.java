/*
 * Shows picture-and-title tiles for FunctionSecondModle items, with types 3 and 4 sharing one
 * layout. The image prefers thumbUrl and falls back to icon. When the adapter is built with isMy
 * true, each tile also shows a review-state badge chosen from xisopen; otherwise the badge view is
 * left as the layout defines it.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

/**
 * 图文列表Adapter
 * isMy为true时显示审核状态
 */
public class CommunityHighlightListAdapter extends BaseMultiItemQuickAdapter<FunctionSecondModle.ResultDataBean, BaseViewHolder> {
    private Context context;
    /**
     * False when the two-argument constructor is used, so that constructor never shows badges.
     */
    private boolean isMy;

    public CommunityHighlightListAdapter(Context context, List<FunctionSecondModle.ResultDataBean> data) {
        super(data);
        addItemType(3, R.layout.item_brand_img_text_view);
        addItemType(4, R.layout.item_brand_img_text_view);
        this.context = context;
    }

    public CommunityHighlightListAdapter(Context context, List<FunctionSecondModle.ResultDataBean> data,boolean isMy) {
        super(data);
        addItemType(3, R.layout.item_brand_img_text_view);
        addItemType(4, R.layout.item_brand_img_text_view);
        this.context = context;
        this.isMy = isMy;
    }

    public void refresh(List<FunctionSecondModle.ResultDataBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, FunctionSecondModle.ResultDataBean result) {

        String thumbUrl = result.getThumbUrl();
        // For example, a null thumbUrl with icon "b.png" loads "b.png"; any non-empty thumbUrl is
        // used as it is.
        String icon = (thumbUrl == null || thumbUrl.isEmpty()) ? result.getIcon() : thumbUrl;
        holder.setText(R.id.tv, result.getTitle());
        ImageView imgImg = holder.getView(R.id.iv);
        // One default drawable covers both the loading state and a failed load.
        Glide.with(context).load(icon).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(imgImg);
        // The method returns early here, so the badge code below runs only for lists built with
        // isMy true.
        if(!isMy) return;
        TextView tv = holder.getView(R.id.tv_status);
        tv.setVisibility(View.VISIBLE);
        String xisopen = CommonUtils.replaceNull(result.getXisopen());
        // For example, "3" shows 未通过 on red and "2" shows 已发布 on green; values other than 0, 2 and
        // 3 leave the badge's text and background unchanged.
        switch (xisopen){
            case "0":
                tv.setText("审核中");
                tv.setBackgroundColor(Color.BLUE);
                break;
            case "2":
                tv.setText("已发布");
                tv.setBackgroundColor(Color.GREEN);
                break;
            case "3":
                tv.setText("未通过");
                tv.setBackgroundColor(Color.RED);
                break;
        }
    }

}
