/*
 * Lists chat rooms in item_live_chatroom_list rows showing only a title and a cover image, and
 * hides the creator field on every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.ChartroomModel;

import java.util.List;

public class LiveChartroomAdapter extends BaseQuickAdapter<ChartroomModel.ResultDataBean, BaseViewHolder> {
    private Context context;

    public LiveChartroomAdapter(Context context, List<ChartroomModel.ResultDataBean> data) {
        super(R.layout.item_live_chatroom_list, data);
        this.context = context;
    }

    public void refresh(List<ChartroomModel.ResultDataBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChartroomModel.ResultDataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getView(R.id.tv_creater).setVisibility(View.GONE);
        ImageView iv = helper.getView(R.id.iv_information_icon);
        // The item's image path is joined directly to the API host constant, so it must be a path
        // relative to that host. Glide shows bg_default while loading and if the load fails.
        String url = Urls.URL_API_HOST+item.getImg();
        Glide.with(context).load(url).placeholder(R.mipmap.bg_default).error(R.mipmap.bg_default).into(iv);
    }

}
