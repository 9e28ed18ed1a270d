/*
 * Adapter for second-level function entries in a fourth style: type 2 items show only an image
 * whose height follows the layout, while types 3 and 4 both use a one-picture line row with title
 * and image. The image source is the thumbnail URL, or the icon URL when the thumbnail is null or
 * empty.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;

import java.util.List;

public class FunctionSecondStyle4Adapter extends BaseMultiItemQuickAdapter<FunctionSecondModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public FunctionSecondStyle4Adapter(Context context, List<FunctionSecondModle.ResultDataBean> data) {
        super(data);
        // Types 3 and 4 share one layout, so convert binds them the same way; type 2 has its own
        // image-only layout with the view id img.
        addItemType(2, R.layout.item_only_img_height_auto);
        addItemType(3, R.layout.item_new_one_pic_line);
        addItemType(4, R.layout.item_new_one_pic_line);
        this.context = context;
    }


    public void refresh(List<FunctionSecondModle.ResultDataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionSecondModle.ResultDataBean item) {

        // Computed once before the switch so every branch loads the same fallback-resolved URL.
        String url = item.getThumbUrl();
        if (url == null || url.isEmpty()) {
            url = item.getIcon();
        }
        switch (helper.getItemViewType()) {
            // The image-only row sets no title and no placeholder, only the error image when
            // loading fails.
            case 2:
                ImageView view = helper.getView(R.id.img);
                Glide.with(context).load(url).error(R.mipmap.bg_default_large).into(view);
                break;
            // Cases 3 and 4 bind identically through tv_new_title and iv_information_icon.
            case 3:
                helper.setText(R.id.tv_new_title, item.getTitle());
                ImageView view2 = helper.getView(R.id.iv_information_icon);
                Glide.with(context).load(url).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(view2);
                break;
            case 4:
                helper.setText(R.id.tv_new_title, item.getTitle());
                ImageView view3 = helper.getView(R.id.iv_information_icon);
                Glide.with(context).load(url).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(view3);
                break;
        }

    }

}
