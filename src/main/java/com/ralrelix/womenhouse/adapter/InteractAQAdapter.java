/*
 * Renders a question-and-answer thread as typed blocks: text, image and answer entries, each with
 * its own registered layout. Text and image blocks take their content from the content item field.
 * Answers use mediaContent as their body and also show a like count and like state on a checkbox.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InteractQAndAModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

public class InteractAQAdapter extends BaseMultiItemQuickAdapter<InteractQAndAModle.MediaBean, BaseViewHolder> {

  private Context context;

  public InteractAQAdapter(Context context, List<InteractQAndAModle.MediaBean> list) {
    super(list);
    addItemType(1, R.layout.item_information_text_view);
    addItemType(2, R.layout.item_information_img_view);
    addItemType(3, R.layout.item_interact_answer);
    this.context = context;
  }


  @Override
  public int getItemCount() {

    return super.getItemCount();
  }

  @Override
  protected void convert(BaseViewHolder helper, InteractQAndAModle.MediaBean mediaBean) {



    switch (helper.getItemViewType()) {
      case 1:
        // Eight spaces indent the first line, as with article body text.
        helper.setText(R.id.tv_information_detail, "        " + mediaBean.getContentItem());
        break;
      case 2:
        ImageView iv_information_detail = helper.getView(R.id.iv_information_detail);
        String mediaContent = mediaBean.getMediaContent();
        String content1 = mediaBean.getContentItem();
        Tips.e("mediaContent---" + mediaContent + "---content1---" + content1);
        // contentItem must be non-null here. Each backslash becomes a forward slash before
        // loading, so a\b.jpg loads as a/b.jpg.
        Glide.with(context).load(content1.replace("\\", "/"))
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(iv_information_detail);
        break;
      case 3:
        ImageView iv_comment_icon = helper.getView(R.id.iv_comment_icon);
        String picUrl = mediaBean.getPicUrl();
        Glide.with(context).load(picUrl)
                .placeholder(R.mipmap.em_default_avatar)
                .error(R.mipmap.em_default_avatar)
                .into(iv_comment_icon);
        // Answers take body, time and author from mediaContent, pubdate and nickname respectively.
        helper.setText(R.id.tv_comment, mediaBean.getMediaContent());
        helper.setText(R.id.tv_comment_time, mediaBean.getPubdate());
        helper.setText(R.id.tv_comment_founder, mediaBean.getNickname());
        CheckBox cb_zan = helper.getView(R.id.cb_zan);
        // The checkbox label is the like count. It is checked only when the like state is exactly
        // the string "true", so null, "TRUE" or "1" all leave it unchecked.
        helper.setText(R.id.cb_zan, String.valueOf(mediaBean.getZanCount()));
        // Both branches set the state so a recycled row never keeps a previous answer's check.
        if ("true".equals(mediaBean.getZanState())) {
          cb_zan.setChecked(true);
        } else {
          cb_zan.setChecked(false);
        }
    }

  }
}
