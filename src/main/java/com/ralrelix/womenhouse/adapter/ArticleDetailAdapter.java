/*
 * Lays out an article detail as a mixed list, choosing each row's layout from the item's type
 * code. The codes are 1 for body text, 7 for a subheading, 2 for an image with an optional
 * caption, 3 for a comment, 6 for audio and 5 for video. convert fills only types 1, 7, 3 and 2,
 * so audio and video rows show their layouts without data from the item.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.BaseMediaBean;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

/**
 * 资讯、列表详情
 */
public class ArticleDetailAdapter extends BaseMultiItemQuickAdapter<BaseMediaBean, BaseViewHolder> {

    private Context context;

    public ArticleDetailAdapter(Context context, List<BaseMediaBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's own type code, so
        // BaseMediaBean values must carry one of these codes.
        addItemType(1, R.layout.item_information_text_view);
        addItemType(2, R.layout.item_information_img_view);
        addItemType(3, R.layout.item_comment);
        addItemType(6, R.layout.item_lst_audio);
        addItemType(5, R.layout.item_lst_video);
        addItemType(7, R.layout.item_subhead_text_view);

        this.context = context;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    @Override
    protected void convert(BaseViewHolder helper, BaseMediaBean item) {

        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1: {
                // Body text is prefixed with eight spaces as a first-line indent. String
                // concatenation turns a null content into the text "null".
                helper.setText(R.id.tv_information_detail, "        " + item.getMediaContent());
            }
            break;
            // Subheadings use the same text view id as body text but no indent.
            case 7: {
                helper.setText(R.id.tv_information_detail, "" + item.getMediaContent());
            }
            break;
            case 3: {
                ImageView iv = (ImageView ) helper.getView(R.id.iv_comment_icon);
                String imgUrl = item.getPicUrl();
                Tips.e("pic===" + imgUrl);
                // The sender avatar falls back to the default avatar both while loading and when
                // the URL fails or is null.
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.mipmap.em_default_avatar)
                        .error(R.mipmap.em_default_avatar)
                        .into(iv);
                helper.setText(R.id.tv_comment, item.getContent());
                helper.setText(R.id.tv_comment_time, item.getCreateTime());
                helper.setText(R.id.tv_comment_founder, item.getSender());
            }
            break;
            case 2: {
                ImageView img = (ImageView ) helper.getView(R.id.iv_information_detail);
                TextView txt = (TextView ) helper.getView(R.id.tv_information_detail);
                // For image rows, getMediaContent holds the image address rather than text.
                Glide.with(context).load(item.getMediaContent()).into(img);
                String note = item.getMediaNote();
                // Rows are recycled, so the caption is explicitly hidden when the note is null or
                // empty; otherwise a reused row could keep an earlier caption.
                if (note != null && !note.isEmpty()) {
                    txt.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_information_detail, "" + note);
                } else {
                    txt.setVisibility(View.GONE);
                }

            }
            break;
        }
    }
}
