/*
 * Binds expert entries into the one-picture-left row layout: each row gets an image, the name as
 * title and the introduction as body text.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.ExpertModel;

import java.util.List;

public class ExpertAdapter extends BaseQuickAdapter<ExpertModel.ResultDataBean, BaseViewHolder> {

    private Context context;

    public ExpertAdapter(Context context, List<ExpertModel.ResultDataBean> data) {
        super(R.layout.item_new_one_pic_left, data);
        this.context = context;
    }


    public void refresh(List<ExpertModel.ResultDataBean> data) {
        // Swaps in the caller's list itself rather than copying it, then redraws every row.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertModel.ResultDataBean item) {
        ImageView view = helper.getView(R.id.iv_information_icon);
        // The thumbnail URL wins; only when it is null or empty does the full picture URL load,
        // and bg_default is shown if loading fails.
        String url = item.getThumbUrl();
        if (url == null || url.isEmpty()) {
            url = item.getPicUrl();
        }
        Glide.with(context).load(url).error(R.mipmap.bg_default).into(view);
        helper.setText(R.id.tv_new_title, item.getName());
        helper.setText(R.id.tv_new_content, item.getIntroduce());
    }

}
