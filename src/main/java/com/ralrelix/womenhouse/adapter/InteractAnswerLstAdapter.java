/*
 * Binds each answer in an interaction thread to one item_interact_answer row: author avatar and
 * nickname, the answer text, its publish time, and a like checkbox that shows the count. The
 * hosting screen swaps the whole list through refresh, and the library calls convert for each
 * visible row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

public class InteractAnswerLstAdapter extends BaseQuickAdapter<InteractModle.ResultDataBean, BaseViewHolder> {
    private Context context;

    public InteractAnswerLstAdapter(Context context, List<InteractModle.ResultDataBean> data) {
        super(R.layout.item_interact_answer, data);
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row, so later changes to
     * that list appear on the next redraw.
     */
    public void refresh(List<InteractModle.ResultDataBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractModle.ResultDataBean item) {
        ImageView iv_comment_icon = helper.getView(R.id.iv_comment_icon);

        // Avatar and nickname are set only when the author object is present. Glide shows the
        // default avatar while loading and when the load fails.
        InteractModle.ResultDataBean.PauthorBean pauthor = item.getPauthor();
        if (pauthor != null) {
            String picUrl = pauthor.getPicUrl();
            Tips.e("picUrl" + picUrl);
            Glide.with(this.context).load(picUrl).placeholder(R.mipmap.em_default_avatar)
                    .error(R.mipmap.em_default_avatar)
                    .into(iv_comment_icon);

            helper.setText(R.id.tv_comment_founder, pauthor.getNickname());
        }

        //回答内容
        List<InteractModle.ResultDataBean.ContentsBean> contents = item.getContents();
        // Only the first content entry is shown. A null or empty contents list falls back to an
        // empty string.
        String mediaContent = (contents != null && !contents.isEmpty()) ? contents.get(0).getMediaContent() : "";
        helper.setText(R.id.tv_comment,mediaContent);

        helper.setText(R.id.tv_comment_time,item.getPubdate());

        CheckBox cb = helper.getView(R.id.cb_zan);
        int zanCoun = item.getZanCoun();
        helper.setText(R.id.cb_zan,String.valueOf(zanCoun));
        // The box is checked only for the exact string true, so null, TRUE or any other value
        // leaves it unchecked. Both branches set it, which makes a recycled row drop its old
        // state.
        String zanState = item.getZanState();
        if ("true".equals(zanState)) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }
}
