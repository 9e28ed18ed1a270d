/*
 * Shows the detail of one material record: the record id arrives as an Intent extra and one
 * request fetches the record. The record's title, date and publisher fill a header view, and its
 * media entries fill the list below that header. onCreate fixes the order: views are bound, the id
 * is read, the list and header are built, and only then is the request sent. That order matters
 * because parse writes into the adapter and the header TextViews that initViews creates. Tapping a
 * media entry opens a video or audio screen, chosen by the entry's type.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.MaterialDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpMaterial;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.MaterialDetailModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class MaterialDetailActivity extends BaseActivity {

    /**
     * Filled by MaterialDetailActivity_ViewBinding when ButterKnife.bind runs, so it stays null
     * until onCreate reaches that call; initViews hides it.
     */
    LinearLayout llCommentStarCollect;

    private Unbinder bind;
    private TextView txt_title_information_detail;
    private TextView txt_time_information_detail;
    private TextView txt_publisher_information_detail;
    private ImageView img_information_detail;
    private MaterialDetailAdapter MaterialDetailAdapter;
    private String projectDairyId;
    /**
     * Record id sent with the detail request; getExtra overwrites it with the id extra, which is
     * null when the Intent lacks that extra, and getData passes it through
     * CommonUtils.replaceNull.
     */
    private String id = "";
    /**
     * Starts empty and is handed to the adapter in initViews; parse later points this field at the
     * parsed media list.
     */
    private List<MaterialDetailModle.MediaBean> medias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_information_detail,
                1,
                0);
        setTitle("资料详情", "", 0);
        // Must run before initViews, which calls setVisibility on llCommentStarCollect.
        bind = ButterKnife.bind(this);
        getExtra();
        initViews();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound field; a second unbind on the same binding throws
        // IllegalStateException.
        bind.unbind();
    }


    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // Bodies of five characters or fewer, such as "{}" with length 2, are never
                // parsed, so the header and list stay empty; the progress dialog is dismissed
                // either way.
                if (response.length() > 5) {
                    parse(response);
                }

            }
        };
        myStringCallBack.setActivity(this);
        HttpMaterial.getDetail(CommonUtils.replaceNull(id), myStringCallBack);
    }

    private void parse(String json) {
        Gson gson = new Gson();
        MaterialDetailModle entity = gson.fromJson(json, MaterialDetailModle.class);
        // The parsed entries reach the adapter through addData, and the header texts go through
        // CommonView.replaceNull before display.
        medias = entity.getMediaBean();
        MaterialDetailAdapter.addData(medias);
        txt_title_information_detail.setText(CommonView.replaceNull(entity.getTitle()));
        txt_time_information_detail.setText(CommonView.replaceNull(entity.getPubDate()));
        txt_publisher_information_detail.setText(CommonView.replaceNull(entity.getOrgName()));
    }

    private void initViews() {
        // 隐藏评论、收藏的布局
        llCommentStarCollect.setVisibility(View.GONE);
        // Inflated without a parent; the adapter attaches it as a header so it scrolls together
        // with the media rows.
        View headerView = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
        txt_title_information_detail = headerView.findViewById(R.id.txt_title_information_detail);
        txt_time_information_detail = headerView.findViewById(R.id.txt_time_information_detail);
        txt_publisher_information_detail = headerView.findViewById(R.id.txt_publisher_information_detail);
        img_information_detail = headerView.findViewById(R.id.img_information_detail);

        MaterialDetailAdapter = new MaterialDetailAdapter(this, medias);
        MaterialDetailAdapter.addHeaderView(headerView);
        RecyclerView rlv_informDetail = findViewById(R.id.rlv_information_detail);
        // Two spans, but adapterSetSpan gives every position both spans, so the header and each
        // item take a full row.
        rlv_informDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rlv_informDetail.setAdapter(MaterialDetailAdapter);
        adapterSetSpan();

        MaterialDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MaterialDetailModle.MediaBean item = (MaterialDetailModle.MediaBean) adapter.getItem(position);
                // The null check is needed because a switch on a null String throws
                // NullPointerException; types other than video and audio match no case and nothing
                // opens.
                if (item != null && item.getType() != null && !item.getType().isEmpty()) {
                    String type = item.getType();
                    switch (type) {
                        case "video":
                            Intent intent = new Intent(MaterialDetailActivity.this, VideoActivity.class);
                            intent.putExtra("url", item.getMediaContent());
                            startActivity(intent);

                            break;
                        case "audio":
                            // The audio screen also receives the type extra, which the video
                            // screen does not.
                            Intent intent1 = new Intent(MaterialDetailActivity.this, RedioActivity.class);
                            intent1.putExtra("url", item.getMediaContent());
                            intent1.putExtra("type", item.getType());
                            startActivity(intent1);
                            break;
                    }
                }

            }
        });
    }

    /**
     * 每个item占满两列
     */

    public void adapterSetSpan() {
        // Returning 2, the span count set in initViews, for every position makes the grid act as a
        // single column; a span size of 1 would put two items side by side.
        MaterialDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 2;
            }
        });
    }
}
