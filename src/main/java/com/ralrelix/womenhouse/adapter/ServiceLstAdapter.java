/*
 * Renders service entries in the information-list row layout: the service name as title, a joined
 * address line, and a thumbnail loaded with Glide when any image URL exists. refresh swaps the
 * backing list by reference and redraws every row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.ServiceLstModle;

import java.util.List;

public class ServiceLstAdapter extends BaseQuickAdapter<ServiceLstModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public ServiceLstAdapter(Context context, List<ServiceLstModle.ResultDataBean> data) {
        super(R.layout.item_information_list, data);
        this.context = context;
    }

    public void refresh(List<ServiceLstModle.ResultDataBean> mData){
        this.mData = mData;
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, ServiceLstModle.ResultDataBean data) {
        helper.setText(R.id.tv_information_title, data.getServiceName());
        // Joins the two address fields directly, with no separator between them.
        helper.setText(R.id.tv_information_time, data.getAddresspcd() + data.getAddress());
        helper.setText(R.id.tv_information_founder, data.getCallCenter());
        // The call-center text is written and then hidden at once, so it does not show in this
        // list.
        helper.getView(R.id.tv_information_founder).setVisibility(View.GONE);
        ImageView image = helper.getView(R.id.iv_information_icon);
        // Falls back from the thumbnail to the full image. For example, thumbUrl "" with image
        // "a.jpg" loads "a.jpg". If both are null or empty, the icon is hidden.
        String url  = data.getThumbUrl();
        if(url == null || url.isEmpty()){
            url = data.getImage();
        }
        if(url == null || url.length() == 0){
            image.setVisibility(View.GONE);
        }else {
            // Set back to VISIBLE because row holders are recycled and may have been hidden for an
            // earlier item that had no image.
            image.setVisibility(View.VISIBLE);
            Glide.with(context).load(url)
                    .placeholder(R.mipmap.bg_default_large)//图片加载出来前，显示的图片
                    .error(R.mipmap.bg_default_large)
                    .into(image);
        }

    }

}
