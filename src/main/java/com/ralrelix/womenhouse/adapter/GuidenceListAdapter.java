/*
 * Binds info items to a single-layout list row that shows only each item's title. BaseQuickAdapter
 * calls convert for each row it binds, and refresh swaps in a new list and redraws.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.List;

public class GuidenceListAdapter extends BaseQuickAdapter<InfoModle.ResultDataBean, BaseViewHolder> {

  private Context context;
  /**
   * Keeps the caller's list itself, not a copy, and rebinds every visible row.
   */
  public void refresh(List<InfoModle.ResultDataBean> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }
  public GuidenceListAdapter(Context context, List<InfoModle.ResultDataBean> plist) {
    super(R.layout.item_guidence_list, plist);

    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, InfoModle.ResultDataBean resultDataBean) {

    helper.setText(R.id.tv_guidence, resultDataBean.getTitle());

  }
}
