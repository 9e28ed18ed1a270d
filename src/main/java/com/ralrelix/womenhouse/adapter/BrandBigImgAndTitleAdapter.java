/*
 * Shows brand entries as large images with a title below. Items of type 13 and type 11 map to the
 * same layout and are bound the same way. The image address is the thumbnail URL, or the icon when
 * the thumbnail is null or empty, and Glide shows the large default image while loading or on
 * error. Items of any other type code get no binding in convert.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.List;

/**
 * 品牌列表界面:图片较大并能标题
 */
public class BrandBigImgAndTitleAdapter extends BaseMultiItemQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {
    private Context context;

    public BrandBigImgAndTitleAdapter(Context context, List<InfoModle.ResultDataBean> data) {
        super(data);
        // Two type codes share one layout, so the library can reuse a row for either type without
        // a separate view pool.
        addItemType(13, R.layout.item_brand_img_text_view);
        addItemType(11, R.layout.item_brand_img_text_view);
        this.context = context;
    }

    public void refresh(List<InfoModle.ResultDataBean> dataList) {
        // Swaps in the caller's list, not a copy, and redraws everything, so later changes to that
        // list appear only after another notify call.
        this.mData = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoModle.ResultDataBean item) {
        // Chosen before the switch so both cases use it. For example, an empty thumbnail with icon
        // "a.png" loads "a.png"; if both are null, Glide gets null and shows the error image.
        String imgUrl  = item.getThumbUrl();
        if(imgUrl==null||imgUrl.isEmpty()){
            imgUrl = item.getIcon();
        }
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 13: {
                helper.setText(R.id.tv, item.getTitle());
                ImageView img = (ImageView ) helper.getView(R.id.iv);
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.mipmap.bg_default_large)
                        .error(R.mipmap.bg_default_large)
                        .into(img);
            }
            break;
            // Same binding as type 13; the two cases differ only in their type code.
            case 11: {
                helper.setText(R.id.tv, item.getTitle());
                ImageView img = (ImageView ) helper.getView(R.id.iv);
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.mipmap.bg_default_large)
                        .error(R.mipmap.bg_default_large)
                        .into(img);

            }
            break;
        }
    }
}
