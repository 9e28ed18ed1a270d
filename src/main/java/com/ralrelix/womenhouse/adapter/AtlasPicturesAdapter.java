/*
 * Shows the pictures inside one album as an image grid, using the same row layout as the album
 * list. Each row prefers the thumbnail and falls back to the full photo. It prefixes non-http
 * paths with the API host, and always hides the title bar.
 */
package com.ralrelix.womenhouse.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.AtlasPicturesModel;

import java.util.List;

/**
 * 风采展示-图片列表
 */
public class AtlasPicturesAdapter extends BaseQuickAdapter<AtlasPicturesModel.ResultDataBean,BaseViewHolder> {


    public AtlasPicturesAdapter( List<AtlasPicturesModel.ResultDataBean> dataList) {
        super(R.layout.item_img_height_auto, dataList);

    }

    public void refresh(List<AtlasPicturesModel.ResultDataBean > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasPicturesModel.ResultDataBean item) {
        ImageView imageView  = (ImageView ) helper.getView(R.id.iv);
        // An empty or null thumbnail falls back to the full photo. For example, a thumbnail of ""
        // and a photo of "/p/1.jpg" load URL_API_HOST + "/p/1.jpg".
        String img = item.getPhotoThum();
        if(img==null||img.isEmpty()){
            img =item.getPhoto();
        }
        if(img==null||!img.startsWith("http")){
            img= Urls.URL_API_HOST+img;
        }

        Glide.with(AppContext.getContext())
                .load(img)
                .error(R.mipmap.bg_default_large)
                .into(imageView);

        // The shared layout has a title bar that pictures never use, so it is hidden on every
        // bind.
        helper.getView(R.id.ll_title).setVisibility(View.GONE);

    }


}
