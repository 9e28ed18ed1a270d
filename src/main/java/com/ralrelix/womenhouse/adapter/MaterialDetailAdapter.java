/*
 * Renders the media blocks of a material detail page as a multi-type list. Each block's item type
 * picks one of four layouts, and convert fills the text and image blocks from the block's media
 * content.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.MaterialDetailModle;

import java.util.List;

public class MaterialDetailAdapter extends BaseMultiItemQuickAdapter<MaterialDetailModle.MediaBean, BaseViewHolder> {

    private Context context;

    public MaterialDetailAdapter(Context context, List<MaterialDetailModle.MediaBean> data) {
        // Types map to layouts as follows: 1 text, 2 image, 6 audio, 5 video.
        super(data);
        addItemType(1, R.layout.item_information_text_view);
        addItemType(2, R.layout.item_information_img_view);
        addItemType(6, R.layout.item_lst_audio);
        addItemType(5, R.layout.item_lst_video);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialDetailModle.MediaBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // Eight leading spaces indent the first line of the paragraph.
                helper.setText(R.id.tv_information_detail,"        " + item.getMediaContent());
                break;
            case 2:
                ImageView iv = helper.getView(R.id.iv_information_detail);
                // For image blocks, the media content holds the image address that is passed to
                // Glide.
                Glide.with(context).load(item.getMediaContent()).into(iv);
                break;
        }
    }

}
