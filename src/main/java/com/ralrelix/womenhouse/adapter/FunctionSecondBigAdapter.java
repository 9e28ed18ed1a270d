/*
 * Variant of the second-level function adapter that shows every entry in the large image-and-text
 * layout, whatever its type of 2, 3 or 4. Each row gets the title and the thumbnail, or the icon
 * when the thumbnail is missing, with a large default image while loading and on failure.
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

public class FunctionSecondBigAdapter extends BaseMultiItemQuickAdapter<FunctionSecondModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public FunctionSecondBigAdapter(Context activity, List<FunctionSecondModle.ResultDataBean> data) {
        super(data);
        // All three registered types map to the same layout, so convert can bind tv_big and iv_big
        // without checking the view type.
        addItemType(3, R.layout.item_img_text_view_big2);
        addItemType(4, R.layout.item_img_text_view_big2);
        addItemType(2, R.layout.item_img_text_view_big2);
        this.context = activity;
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
        // A null or empty thumbnail URL falls back to the icon URL before loading.
        String url = item.getThumbUrl();
        if (url == null || url.isEmpty()) {
            url = item.getIcon();
        }
        helper.setText(R.id.tv_big, item.getTitle());
        ImageView view2 = helper.getView(R.id.iv_big);
        Glide.with(context).load(url).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(view2);

    }

}
