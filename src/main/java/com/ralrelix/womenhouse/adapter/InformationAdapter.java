/*
 * Binds info items to a list row with title, publish time, source and an optional thumbnail. The
 * image source is the thumbnail first, then the icon, and if both are blank the row shows no image
 * at all.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class InformationAdapter extends BaseQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {

  private Context context;

  public void refresh(List<InfoModle.ResultDataBean> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }
  public InformationAdapter(Context context, List<InfoModle.ResultDataBean> plist) {
    super(R.layout.item_information_list, plist);
    this.context = context;
  }
  @Override
  protected void convert(BaseViewHolder helper, InfoModle.ResultDataBean resultDataBean) {

    helper.setText(R.id.tv_information_title, resultDataBean.getTitle());
    helper.setText(R.id.tv_information_time, resultDataBean.getPubdate());
    helper.setText(R.id.tv_information_founder, CommonUtils.replaceNull(resultDataBean.getSourceName()));
    ImageView iv_information_icon = helper.getView(R.id.iv_information_icon);
    // This is a two-step fallback. The thumbnail is used when it is non-empty, otherwise the icon,
    // and when both are null or empty the image view becomes GONE.
    String thumbUrl = resultDataBean.getThumbUrl();
    String iconUrl = resultDataBean.getIcon();
    if (thumbUrl == null || thumbUrl.isEmpty()) {
      thumbUrl = iconUrl;
    }
    // Visibility is set in both branches because a recycled row may still carry GONE or VISIBLE
    // from its previous item.
    if (thumbUrl == null || thumbUrl.isEmpty()) {
      iv_information_icon.setVisibility(View.GONE);
    } else {
      iv_information_icon.setVisibility(View.VISIBLE);
      Glide.with(context).load(thumbUrl)
              .placeholder(R.mipmap.bg_default_large)
              .error(R.mipmap.bg_default_large)
              .into(iv_information_icon);
    }
  }
}
