/*
 * Multi-type adapter in which the view type reported by each MultipleItem chooses one of three
 * layouts, text only, image only, or image with text.
 */
package com.ralrelix.womenhouse.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.MultipleItem;

import java.util.List;

public class FunctionAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {

    public FunctionAdapter(List<MultipleItem> data) {
        super(data);
        // Type ids must match what MultipleItem reports, since the base adapter picks the layout
        // by that id.
        addItemType(1, R.layout.item_text_view);
        addItemType(2, R.layout.item_image_view);
        addItemType(3, R.layout.item_img_text_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {
        // Only type 1 uses item data; types 2 and 3 always show fixed local drawables whatever the
        // item holds.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv, item.getContentItem());
                break;
            case 2:
                helper.setImageResource(R.id.iv, R.mipmap.click_head_img_0);
                break;
            case 3:
                //加载本地图片
                helper.setImageResource(R.id.iv, R.mipmap.animation_img1);
                break;
        }
    }
}
