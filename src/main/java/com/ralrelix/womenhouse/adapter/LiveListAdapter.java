/*
 * Shows live entries in item_materal_center_list rows with their subject, creation date and an
 * icon, and hides the founder field. The icon value is not an image address: setIcon sends it to
 * HttpLive.getFileJson, and parseImg reads the JSON array that comes back and loads the first
 * entry's newurl with Glide. Because that lookup is asynchronous, each image view is tagged with
 * the value it was bound to, so a late response cannot land on a recycled row.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpLive;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ImgFileModel;
import com.ralrelix.womenhouse.modle.LiveListModel;

import java.util.List;

import org.json.JSONException;

public class LiveListAdapter extends BaseQuickAdapter<LiveListModel.ResultDataBean, BaseViewHolder> {
    private Context context;

    public LiveListAdapter(Context context, List<LiveListModel.ResultDataBean> data) {
        super(R.layout.item_materal_center_list, data);
        this.context = context;
    }

    public void refresh(List<LiveListModel.ResultDataBean> dataBeans) {
        mData = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListModel.ResultDataBean item) {

        String liveIcon = item.getLiveIcon();

        helper.setText(R.id.tv_information_title, item.getSubject());

        helper.setText(R.id.tv_information_time, item.getCreatedate());

        helper.getView(R.id.tv_information_founder).setVisibility(View.GONE);

        setIcon(helper, liveIcon);
    }

    private void setIcon(BaseViewHolder helper, final String imgUrl) {
        final ImageView imageView = helper.getView(R.id.img);
        // The tag is written before the empty check, so even a row with no icon invalidates any
        // response still pending for its previous value.
        imageView.setTag(R.id.img, imgUrl);

        if (imgUrl == null || imgUrl.isEmpty()) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        HttpLive.getFileJson(imgUrl, new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                // Drops the response if the view has since been rebound to a different icon value.
                if (!imgUrl.equals(imageView.getTag(R.id.img))) {
                    return;
                }
                parseImg(s, imageView);
            }

        }, this);
    }

    private void parseImg(String jsonData, ImageView imageView) {
        // Only the first array element is used, and an empty array loads nothing.
        JsonArray asJsonArray = new JsonParser().parse(jsonData).getAsJsonArray();

        if (asJsonArray != null) {
            if (asJsonArray.size() > 0) {
                Gson gson = new Gson();
                ImgFileModel imgFileModel = gson.fromJson(asJsonArray.get(0), ImgFileModel.class);
                if (imgFileModel != null) {
                    String url = imgFileModel.getNewurl();
                    Glide.with(context).load(url).into(imageView);
                }
            }
        }
    }

}
