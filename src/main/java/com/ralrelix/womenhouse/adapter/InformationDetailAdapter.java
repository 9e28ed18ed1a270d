/*
 * Lays out an article's detail page as a list of media blocks, each drawn by the layout registered
 * for its type: body text, image with optional caption, comment, audio, video and subheading. One
 * cover URL is held on the adapter rather than on each item, and the video block uses it. Body
 * text size is read from a saved preference each time a text block binds, so a changed setting
 * shows at the next bind.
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
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

public class InformationDetailAdapter extends BaseMultiItemQuickAdapter<InformationDetailModle.MediaBean, BaseViewHolder> {

  private Context context;

  /**
   * Cover image for video blocks. convert reads it only when a row binds, so set it before binding
   * or notify afterwards.
   */
  private String icon;

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public InformationDetailAdapter(Context context, List<InformationDetailModle.MediaBean> list) {
    super(list);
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
  protected void convert(BaseViewHolder helper, InformationDetailModle.MediaBean mediaBean) {



    switch (helper.getItemViewType()) {
      case 1:
        TextView tv_information_detail = helper.getView(R.id.tv_information_detail);
        // Reads key "FONT_SIZE" with default 16 on every bind. TextView.setTextSize(float) treats
        // the value as scaled pixels.
        tv_information_detail.setTextSize(PrefUtils.getInt(context,"FONT_SIZE",16));
        // Eight leading spaces indent the paragraph's first line.
        helper.setText(R.id.tv_information_detail, "        " + mediaBean.getMediaContent());
        break;
      case 2:
        ImageView iv_information_detail = helper.getView(R.id.iv_information_detail);
        TextView tv_detail = helper.getView(R.id.tv_information_detail);
        // Image blocks use mediaContent as the image URL, with no placeholder or error image set.
        Glide.with(context).load(mediaBean.getMediaContent()).into(iv_information_detail);
        String mediaNote = mediaBean.getMediaNote();
        // The caption hides when the note is null or empty and is shown again otherwise, since a
        // recycled row can carry GONE from an earlier item.
        if (mediaNote == null || mediaNote.isEmpty()) {
          tv_detail.setVisibility(View.GONE);
        } else {
          tv_detail.setVisibility(View.VISIBLE);
          helper.setText(R.id.tv_information_detail, "" + mediaNote);
        }
        break;
      case 3:
        ImageView iv_comment_icon = helper.getView(R.id.iv_comment_icon);
        // Comment avatars fall back to the default avatar while loading or on failure.
        String picUrl = mediaBean.getPicUrl();
        Tips.e("pic===" +  picUrl );
        Glide.with(context).load(picUrl)
                .placeholder(R.mipmap.em_default_avatar)
                .error(R.mipmap.em_default_avatar)
                .into(iv_comment_icon);
        helper.setText(R.id.tv_comment, mediaBean.getContent());
        helper.setText(R.id.tv_comment_time, mediaBean.getCreateTime());
        helper.setText(R.id.tv_comment_founder, mediaBean.getSender());
        break;
      case 5:
        ImageView imgView = helper.getView(R.id.img_video_head);
        // With no cover set, the video header keeps whatever image its layout or a recycled row
        // already holds.
        if (icon != null && !icon.isEmpty()) {
          Glide.with(context).load(icon)
                  .placeholder(R.mipmap.bg_default_large)
                  .error(R.mipmap.bg_default_large)
                  .into(imgView);
        }
        break;
      case 7:
        // Subheadings show mediaContent without the body-text indent or preference font size.
        helper.setText(R.id.tv_information_detail, "" + mediaBean.getMediaContent());
    }

  }
}
