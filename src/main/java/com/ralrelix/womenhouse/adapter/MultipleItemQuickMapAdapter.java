/*
 * Shows function list entries with a map marker. Types 3 and 4 both inflate
 * item_img_text_map_view, so every row is bound the same way, with title, organisation name,
 * publish date and a center-cropped icon. The place icon appears only for usable coordinates, and
 * taps on it are reported through the library's child click listener rather than as a row click.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionModle;

import java.util.List;

public class MultipleItemQuickMapAdapter extends BaseMultiItemQuickAdapter<FunctionModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public MultipleItemQuickMapAdapter(Context context, List<FunctionModle.ResultDataBean> data) {
        super(data);
        addItemType(3, R.layout.item_img_text_map_view);
        addItemType(4, R.layout.item_img_text_map_view);
        this.context = context;
    }

    public void refresh(List<FunctionModle.ResultDataBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionModle.ResultDataBean item) {

        String pubdate = item.getPubdate();
        String icon = item.getIcon();
        String latitude = item.getLatitude();
        String longitude = item.getLongitude();
        // A coordinate counts as missing when it is empty or exactly 0; for example, latitude 0
        // with longitude 31.2 hides the icon. Setting visibility in both branches resets recycled
        // rows.
        if (latitude.isEmpty() || "0".equals(latitude)||longitude.isEmpty() || "0".equals(longitude)) {
            helper.getView(R.id.img_place).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_place).setVisibility(View.VISIBLE);
        }
        // The status label is hidden and emptied on every row.
        helper.getView(R.id.txt_status).setVisibility(View.GONE);
        helper.setText(R.id.txt_status, "");
        helper.setText(R.id.txt_title, item.getTitle());
        helper.setText(R.id.txt_orgname, item.getOrgName());
        helper.setText(R.id.txt_time, pubdate);
        ImageView imageView = helper.getView(R.id.iv);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Glide.with(this.context).load(icon).placeholder(R.mipmap.bg_default_large)
                .error(R.mipmap.bg_default_large)
                .into(imageView);

        helper.addOnClickListener(R.id.img_place);
    }

}
