/*
 * Shows function list entries as image-and-title cards in two sizes: item type 3 uses
 * item_img_text_view and type 4 uses item_img_text_view_big. Both get the same binding, a
 * rewritten publish date and an icon loaded with Glide, but they write into different view ids.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.FunctionModle;

import java.util.List;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<FunctionModle.ResultDataBean, BaseViewHolder> {

    private Context context;

    public MultipleItemQuickAdapter(Context context, List<FunctionModle.ResultDataBean> data) {
        super(data);
        addItemType(3, R.layout.item_img_text_view);
        addItemType(4, R.layout.item_img_text_view_big);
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
        //(yyyy/MM/dd)

        String pubdate = item.getPubdate().replace("年", "/").replace("月", "/").replace("日", "");
        String icon = item.getIcon();

        // pubdate was converted above by turning the 年 and 月 markers into slashes and dropping 日,
        // so Y年M月D日 is shown as Y/M/D. Each case must write to its own layout's ids, since types 3
        // and 4 name their views differently.
        switch (helper.getItemViewType()) {
            case 3:
                 helper.setText(R.id.txt_title, item.getTitle());
                 helper.setText(R.id.txt_time, pubdate);
                 ImageView imageView = helper.getView(R.id.iv);
                 // Both card sizes use the large default image as the placeholder and on error.
                 Glide.with(this.context).load(icon).placeholder(R.mipmap.bg_default_large)
                        .error(R.mipmap.bg_default_large)
                        .into(imageView);
                break;
            case 4:
                helper.setText(R.id.txt_titlebig, item.getTitle());
                helper.setText(R.id.txt_timebig, pubdate);
                ImageView iv = helper.getView(R.id.iv_big);
                Glide.with(this.context).load(icon).placeholder(R.mipmap.bg_default_large)
                        .error(R.mipmap.bg_default_large)
                        .into(iv);
                break;
        }
    }

}
