/*
 * Supplies image tiles for a Gallery banner from a list of function items, building one ImageView
 * per position and loading the item's icon URL into it. Count, item and id all index the same
 * list, and the id is simply the position.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionModle;

import java.util.ArrayList;
import java.util.List;

public class ImagesBannerAdapter extends BaseAdapter {

    private Context context;

    private List<FunctionModle.ResultDataBean> resultData = new ArrayList<>();

    public ImagesBannerAdapter(Context context, List<FunctionModle.ResultDataBean> resultData) {
        this.context = context;
        this.resultData = resultData;
    }

    @Override
    public int getCount() {
        // A null list yields zero tiles, so getItem and getView are not asked for any position.
        return resultData == null ? 0:resultData.size();
    }

    @Override
    public Object getItem(int position) {
        return resultData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused. Each call builds a fresh ImageView sized 240 by 180 pixels
        // and scaled with FIT_CENTER so the whole icon stays visible.
        ImageView imageView = new ImageView(context);

        Glide.with(context).load(resultData.get(position).getIcon())
                .placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(imageView);
        imageView.setLayoutParams(new Gallery.LayoutParams(240, 180));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }
}
