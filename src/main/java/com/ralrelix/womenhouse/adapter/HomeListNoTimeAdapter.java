/*
 * Renders home-feed news items in the same two row styles as the home list, but always with the
 * layouts that leave out the time field. Each item's reported type picks its row: 11 shows one
 * thumbnail and 13 shows three images. convert sets title, time, source and counts for both, then
 * loads images through Glide. refresh swaps the list and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle.ResultDataBean;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

public class HomeListNoTimeAdapter extends BaseMultiItemQuickAdapter<ResultDataBean, BaseViewHolder> {
  private Context context;

  public HomeListNoTimeAdapter(Context context, List<ResultDataBean> data) {
    super(data);
    // Both registered layouts are the no-time variants, yet convert still writes tv_new_time
    // below.
    addItemType(11, R.layout.item_new_one_pic_line_notime);
    addItemType(13, R.layout.item_new_three_pic_line_notime);
    this.context = context;
  }

  /**
   * The adapter reads straight from the caller's list, with no copy made. notifyDataSetChanged
   * redraws all rows.
   */
  public void refresh(List<ResultDataBean> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return super.getItemCount();
  }

  @Override
  protected void convert(BaseViewHolder baseViewHolder, ResultDataBean resultDataBean) {
    // An empty or null thumbnail falls back to the icon URL, for example null thumb and icon
    // "b.jpg" gives "b.jpg". The type 13 branch ignores this value.
    String thumbUrl = resultDataBean.getThumbUrl();
    if (thumbUrl == null || thumbUrl.isEmpty()) {
      thumbUrl = resultDataBean.getIcon();
    }
    resultDataBean.getImgs().size();
    switch (baseViewHolder.getItemViewType()) {
      case 11:
        baseViewHolder.setText(R.id.tv_new_title, resultDataBean.getTitle());
        baseViewHolder.setText(R.id.tv_new_time, resultDataBean.getPubdate());
        baseViewHolder.setText(R.id.tv_new_founder, CommonUtils.replaceNull(resultDataBean.getSourceName()));
        baseViewHolder.setText(R.id.tv_new_watch, String.valueOf(resultDataBean.getPageviewNum()));
        baseViewHolder.setText(R.id.tv_new_star, String.valueOf(resultDataBean.getZanCount()));
        baseViewHolder.setText(R.id.tv_new_keep, String.valueOf(resultDataBean.getCollectCount()));
        ImageView iv_information_icon = baseViewHolder.getView(R.id.iv_information_icon);
        // The default large image stands in while loading and after a failed load.
        Glide.with(context).load(thumbUrl)
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(iv_information_icon);
        break;
      case 13:
        baseViewHolder.setText(R.id.tv_new_title, resultDataBean.getTitle());
        baseViewHolder.setText(R.id.tv_new_time, resultDataBean.getPubdate());
        baseViewHolder.setText(R.id.tv_new_founder, CommonUtils.replaceNull(resultDataBean.getSourceName()));
        baseViewHolder.setText(R.id.tv_new_watch, String.valueOf(resultDataBean.getPageviewNum()));
        baseViewHolder.setText(R.id.tv_new_star, String.valueOf(resultDataBean.getZanCount()));
        baseViewHolder.setText(R.id.tv_new_keep, String.valueOf(resultDataBean.getCollectCount()));

        ImageView onepic = baseViewHolder.getView(R.id.iv_new_onepic);
        ImageView twopic = baseViewHolder.getView(R.id.iv_new_twopic);
        ImageView threepic = baseViewHolder.getView(R.id.iv_new_threepic);
        // Row type 13 reads exactly indexes 0 to 2, so the image list must hold at least three
        // URLs. With two, get(2) throws IndexOutOfBoundsException.
        List<String> imgs = resultDataBean.getImgs();
        Glide.with(context).load(imgs.get(0))
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(onepic);
        Glide.with(context).load(imgs.get(1))
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(twopic);
        Glide.with(context).load(imgs.get(2))
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(threepic);
        break;
      default:
        break;
    }

  }

}
