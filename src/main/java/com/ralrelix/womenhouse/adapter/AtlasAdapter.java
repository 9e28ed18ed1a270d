/*
 * Shows a grid of album cover images, each with an optional album title bar. For each row, convert
 * takes the item's photo and prefers the thumbnail, then falls back to the full image. It turns a
 * non-http path into a full URL on the API host and loads it with Glide, with a large placeholder
 * image on error.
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
import com.ralrelix.womenhouse.modle.AtlasModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

/**
 * 风采展示列表
 */
public class AtlasAdapter extends BaseQuickAdapter<AtlasModel.ResultDataBean,BaseViewHolder> {


    public AtlasAdapter(List<AtlasModel.ResultDataBean> dataList) {
        super(R.layout.item_img_height_auto, dataList);

    }

    public void refresh(List<AtlasModel.ResultDataBean > mData){
        this.mData = mData  ;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasModel.ResultDataBean item) {
        ImageView imageView  = (ImageView ) helper.getView(R.id.iv);

        // An empty or null thumbnail falls back to the full-size photo address.
        String img = item.getPhoto().getPhotoThum();
        if(img==null||img.isEmpty()){
            img =item.getPhoto().getPhoto();
        }
        // Any value not starting with "http" is treated as a path on the API host. For example,
        // "/upload/a.jpg" becomes URL_API_HOST + "/upload/a.jpg". A null value also reaches this
        // branch and becomes the host followed by "null".
        if(img==null||!img.startsWith("http")){
            img= Urls.URL_API_HOST+img;
        }
        // Loads through the application context, so the request is not tied to one screen's
        // lifecycle.
        Glide.with(AppContext.getContext())
                .load(img)
                .error(R.mipmap.bg_default_large)
                .into(imageView);

        String txtTitle = item.getPhotoAlbum().getAlbumTitle();
        // Both branches set the visibility because recycled rows keep their last state; a blank
        // title hides the whole title bar.
        if(txtTitle!=null&&!txtTitle.isEmpty()){
            helper.setText(R.id.txt_title, CommonUtils.replaceNull(txtTitle));
            helper.getView(R.id.ll_title).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ll_title).setVisibility(View.GONE);
        }


    }


}
