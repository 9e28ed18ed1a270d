/*
 * Binds activity items into rows with an image, a title, a member name, a status label, a date,
 * and a place icon whose taps go to the adapter's child-click listener. The image prefers thumbUrl
 * and falls back to icon. setStatus picks the label, its colour and the date from finlstate. For
 * finlstate "2" it hands off to pStatus, which labels the activity's progress from projectProgress
 * and shows the project date; the other handled states show the creation time.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.modle.CommunityFunctionLstModel;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.List;

/**
 * 活动列表Adapter
 */
public class CommunityFunctionLstAdapter extends BaseQuickAdapter<CommunityFunctionLstModel.ResultDataBean, BaseViewHolder> {
    private Context context;

    public CommunityFunctionLstAdapter(Context context, List<CommunityFunctionLstModel.ResultDataBean> data) {
        super(R.layout.item_img_text_map_view, data);
        this.context = context;
    }

    public void refresh(List<CommunityFunctionLstModel.ResultDataBean> newlist) {
        mData = newlist;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CommunityFunctionLstModel.ResultDataBean resultData) {
        String icon = resultData.getThumbUrl();
        icon = CommonView.replaceNull(icon);
        // The icon field is used only when the normalised thumbnail equals the empty string.
        if("".equals(icon)){
            icon = CommonView.replaceNull(resultData.getIcon());
        }
        String latitude = resultData.getLatitude();
        String longitude = resultData.getLongitude();
        // A coordinate counts as missing when it is null, empty or the literal "0"; for example,
        // latitude "0" with longitude "116.4" still hides the place icon.
        if(latitude == null || longitude == null ||latitude.isEmpty() || "0".equals(latitude) || longitude.isEmpty()|| "0".equals(longitude)){
            holder.getView(R.id.img_place).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.img_place).setVisibility(View.VISIBLE);
        }
        setStatus(holder,resultData);
        holder.setText(R.id.txt_title, CommonUtils.replaceNull(resultData.getTitle()));
        holder.setText(R.id.txt_orgname, CommonUtils.replaceNull(resultData.getMemberName()));
        ImageView imgImg = holder.getView(R.id.iv);
        imgImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(CommonUtils.replaceNull(icon)).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(imgImg);
        // The place icon is registered as a clickable child, so the host screen receives map taps
        // through the child-click callback.
        holder.addOnClickListener(R.id.img_place);
    }

    /**
     * 设置状态
     */
    private void setStatus(BaseViewHolder holder, CommunityFunctionLstModel.ResultDataBean resultData){
        // The project date is the default, and it is what shows when finlstate matches none of the
        // cases below.
        String date = resultData.getProjectDate();
        TextView tv=  holder.getView(R.id.txt_status);
        // The label is forced visible on every bind, even for state "4", which sets it to empty
        // text.
        tv.setVisibility(View.VISIBLE);
        String finalstate = resultData.getFinlstate();
        // For example, "1" shows 未通过 in red with the creation time. "5" sets only the text and
        // leaves the colour unchanged. Any unlisted value leaves the label untouched.
        switch(finalstate){
            case "0":
                holder.setText(R.id.txt_status, "审核中");
                tv.setTextColor(Color.GREEN);
                date = resultData.getCreatetime();
                break;
            case "1":
                holder.setText(R.id.txt_status, "未通过");
                tv.setTextColor(Color.RED);
                date = resultData.getCreatetime();
                break;
            case "2":
                // Approved activities defer to pStatus for the label and colour, and they show the
                // project date rather than the creation time.
                pStatus(holder,resultData);
                date = resultData.getProjectDate();
                break;
            case "4":
                holder.setText(R.id.txt_status,"");
                date = resultData.getCreatetime();
                break;
            case "5":
                holder.setText(R.id.txt_status,"已撤回");
                date = resultData.getCreatetime();
                break;
        }
        holder.setText(R.id.txt_time, CommonUtils.replaceNull(date));
    }

    /**
     * 设置活动进展状态
     */
    private void pStatus(BaseViewHolder holder, CommunityFunctionLstModel.ResultDataBean resultData){
        TextView tv=  holder.getView(R.id.txt_status);
        //活动进展状态 0未开始,1进行中 2已结束
        String status = resultData.getProjectProgress();
        // "0" changes only the text, "1" is green and "2" is red; any other value leaves the label
        // and its colour as setStatus found them.
        switch(status){
            case "0":
                holder.setText(R.id.txt_status, "活动未开始");
                break;
            case "1":
                holder.setText(R.id.txt_status, "活动进行中");
                tv.setTextColor(Color.GREEN);
                break;
            case "2":
                holder.setText(R.id.txt_status, "活动结束");
                tv.setTextColor(Color.RED);
                break;

        }
    }

}
