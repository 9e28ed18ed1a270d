/*
 * Lists community questions, each showing a title, a questioner-and-time line and a one-line
 * detail preview. Taps on the title and the preview are registered as child clicks, which
 * BaseQuickAdapter reports through its item-child-click listener.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InteractModle;

import java.util.List;

public class InteractAdapter extends BaseQuickAdapter<InteractModle.ResultDataBean, BaseViewHolder> {

  private Context context;

  public void refresh(List<InteractModle.ResultDataBean> mData) {
    this.mData = mData;
    notifyDataSetChanged();
  }
  public InteractAdapter(Context context, List<InteractModle.ResultDataBean> plist) {
    super(R.layout.item_text_interact_view, plist);
    this.context = context;
  }
  @Override
  protected void convert(BaseViewHolder helper, InteractModle.ResultDataBean resultDataBean) {

    helper.setText(R.id.tv_title, resultDataBean.getTitle());
    InteractModle.ResultDataBean.PauthorBean pauthor = resultDataBean.getPauthor();
    // Without an author, only the publish time shows. Otherwise interact_questioner_time is
    // formatted with nickname and then pubdate, so the resource must take two arguments in that
    // order.
    if (pauthor == null) {
      helper.setText(R.id.tv_interact_questioner_time, resultDataBean.getPubdate());
    } else {
      String format_time = String.format(context.getResources().getString(R.string.interact_questioner_time), pauthor.getNickname(), resultDataBean.getPubdate());
      helper.setText(R.id.tv_interact_questioner_time, format_time);
    }

    //添加监听
    helper.addOnClickListener(R.id.tv_title);
    helper.addOnClickListener(R.id.tv_content_detail);


    // The preview uses the first block whose type is "text", and later text blocks are ignored. A
    // null or empty list, no text block, or an empty text all leave just the bare "详情：" label.
    List<InteractModle.ResultDataBean.ContentsBean> contents = resultDataBean.getContents();
    String content = "";
    if (contents == null || contents.size() == 0) {
      helper.setText(R.id.tv_content_detail, "详情：");
    } else {
      for (int i = 0; i < contents.size(); i++) {
        if ("text".equals(contents.get(i).getType())) {
          content = contents.get(i).getMediaContent();
          break;
        }
      }
      if (content == null || content.isEmpty()) {
        helper.setText(R.id.tv_content_detail, "详情：");
      } else {
        // interact_detail is formatted with the found text as its single argument.
        helper.setText(R.id.tv_content_detail, String.format(context.getResources().getString(R.string.interact_detail), content));
      }
    }


  }
}
