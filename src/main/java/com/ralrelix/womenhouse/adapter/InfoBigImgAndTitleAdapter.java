/*
 * Shows info items as image-and-title cards in two sizes: type 11 items get the large card and
 * type 13 items the smaller one. Both branches set the title and load the same chosen URL, the
 * thumbnail or else the icon. They differ only in the view ids of their layouts. refresh replaces
 * the list and redraws.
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

public class InfoBigImgAndTitleAdapter extends BaseMultiItemQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {

  private Context context;

  public void refresh(List<InfoModle.ResultDataBean> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }
  public InfoBigImgAndTitleAdapter(Context context, List<InfoModle.ResultDataBean> list) {
    super(list);
    // Registration order has no effect, since each item's own type selects its layout.
    addItemType(13, R.layout.item_img_text_view2);
    addItemType(11, R.layout.item_img_text_view_big2);
    this.context = context;
  }

  @Override
  public int getItemCount() {
    return super.getItemCount();
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, InfoModle.ResultDataBean resultDataBean) {
    // Example: thumbUrl null and icon "x.jpg" makes either card load "x.jpg".
    String thumbUrl = resultDataBean.getThumbUrl();
    if (thumbUrl == null || thumbUrl.isEmpty()) {
      thumbUrl = resultDataBean.getIcon();
    }
    switch (baseViewHolder.getItemViewType()) {
      case 11:
        // Large cards use tv_big and iv_big, while small cards use tv and iv. Changing a layout
        // means matching these ids.
        baseViewHolder.setText(R.id.tv_big, resultDataBean.getTitle());
        ImageView iv_information_icon = baseViewHolder.getView(R.id.iv_big);

        Glide.with(context).load(thumbUrl)
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(iv_information_icon);
        break;
      case 13:
        baseViewHolder.setText(R.id.tv, resultDataBean.getTitle());
        ImageView iv = baseViewHolder.getView(R.id.iv);

        Glide.with(context).load(thumbUrl)
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(iv);
        break;
      default:
        break;
    }

  }
}
