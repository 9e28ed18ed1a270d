/*
 * Binds FunctionSecondModle.ResultDataBean items into list rows that show an image, title, summary
 * and creation date. Item types 3 and 4 are both mapped to one row layout, so convert fills every
 * row the same way without checking its type. refresh swaps in a new backing list and redraws
 * every row.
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

/**
 * 列表Adapter
 * 图片+标题+摘要+日期
 */
public class CAFHighlightListAdapter extends BaseMultiItemQuickAdapter<FunctionSecondModle.ResultDataBean, BaseViewHolder> {
    private Context context;

    public CAFHighlightListAdapter(Context context, List<FunctionSecondModle.ResultDataBean> data) {
        super(data);
        // Types 3 and 4 share one layout, so a bean reporting either type renders identically; a
        // bean reporting any other type has no layout registered here.
        addItemType(3, R.layout.item_caf_lst_view);
        addItemType(4, R.layout.item_caf_lst_view);
        this.context = context;
    }

    public void refresh(List<FunctionSecondModle.ResultDataBean> newlist) {
        // The caller's list becomes the adapter's data by reference, so later edits the caller
        // makes to newlist reach the adapter too.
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
        // The thumbnail wins whenever it is non-empty; for example, thumbUrl "" with icon "a.png"
        // loads "a.png".
        String icon = (thumbUrl == null || thumbUrl.isEmpty()) ? result.getIcon() : thumbUrl;
        holder.setText(R.id.tv_title, result.getTitle());
        holder.setText(R.id.tv_content_detail, result.getSummary());
        holder.setText(R.id.tv_interact_questioner_time, result.getcreatedate());
        ImageView imgImg = holder.getView(R.id.img_img);
        // The same default drawable serves as the loading and the failure image, so the slot
        // always has a picture.
        Glide.with(context).load(icon).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(imgImg);
    }

}
