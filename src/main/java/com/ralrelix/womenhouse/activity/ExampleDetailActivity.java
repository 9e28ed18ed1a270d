/*
 * Shows one case's detail screen. It reads the case id from the launching intent and requests the
 * detail with that id and the stored uuid. It fills a list header with the title, subtitle, date,
 * source and author, and puts the audio and video entries into a two-column grid in which every
 * cell spans both columns. onCreate must bind views before initViews, because initViews uses the
 * bound RecyclerView. initViews must run before getData, since the response handler writes into
 * the header views and the adapter that initViews creates. Tapping an entry opens an audio or
 * video player page chosen by the entry's type.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ExampleDetailModle;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class ExampleDetailActivity extends BaseActivity {
    private TextView txtTitleInformationDetail;

    private TextView txtSubtitleInformationDetail;

    private TextView txtTimeInformationDetail;

    private TextView txtPublisherInformationDetail;

    private TextView txtSourceauthorInformationDetail;

    private InformationDetailAdapter informationDetailAdapter;

    RecyclerView rlvInformationDetail;


    /**
     * Case id taken from the "id" intent extra; getStringExtra gives null when the extra is
     * absent, and the value is sent to the request as is.
     */
    private String id = "";//案例的id

    /**
     * Starts as the empty list handed to the adapter; parse later points this field at the
     * response's list, which dataShow then appends to the adapter.
     */
    private List<InformationDetailModle.MediaBean> medias = new ArrayList<>();//视频音频的数据

    private boolean canLoadMore = true;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_information_detail, 1, 0);
        setTitle("案例详情", "", 0);
        getExtra();
        // Fills rlvInformationDetail, so it must come before initViews, which calls
        // setLayoutManager on that view.
        bind = ButterKnife.bind(this);
        initViews();
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view field; calling unbind a second time throws IllegalStateException.
        bind.unbind();
    }

    private void getExtra() {
        id = getIntent().getStringExtra("id");
    }

    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // Responses of five characters or fewer are ignored without parsing, but the
                // progress dialog has already been dismissed.
                if (response.length() > 5) {
                    parse(response);
                }
            }
        };
        myStringCallBack.setActivity(this);
        // The uuid comes from preferences and falls back to an empty string when none was stored.
        new HttpExpert().getExampleDetail(id, PrefUtils.getString(AppContext.getContext(), "uuid", ""), myStringCallBack);
    }

    private void parse(String response) throws NullPointerException {
        Gson gson = new Gson();
        ExampleDetailModle modle;
        try {
            modle = gson.fromJson(response, ExampleDetailModle.class);
        } catch (JsonParseException e) {
            return;
        }
        if (modle == null) return; //这里会出现异常,首先判断下是否为空

        // Only a state of exactly "true" fills the screen; any other state leaves the header blank
        // and the grid empty.
        if ("true".equals(modle.getState())) {
            ExampleDetailModle.ServiceExampleBean serviceExample = modle.getServiceExample();
            if (serviceExample == null) {
                return;
            }
            medias = serviceExample.getMedias();
            dataShow(serviceExample);
        }

    }


    //显示数据
    private void dataShow(ExampleDetailModle.ServiceExampleBean modle) {
        txtTitleInformationDetail.setText(CommonView.replaceNull(modle.getTitle()));
        txtSubtitleInformationDetail.setText(CommonView.replaceNull(modle.getSubTitle()));
        txtTimeInformationDetail.setText(CommonView.replaceNull(modle.getPubdate()));
        txtPublisherInformationDetail.setText(CommonView.replaceNull(modle.getSourceName()));
        // The author row is shown only when replaceNull yields a non-empty string; otherwise it is
        // set to GONE so the header keeps no space for it.
        String replaceNull = CommonView.replaceNull(modle.getSourceAuthor());

        if (!replaceNull.isEmpty()) {
            txtSourceauthorInformationDetail.setVisibility(View.VISIBLE);
            txtSourceauthorInformationDetail.setText(replaceNull);
        } else {
            txtSourceauthorInformationDetail.setVisibility(View.GONE);
        }
        // getMedias may return null, in which case the grid shows only the header.
        if (medias != null) {
            informationDetailAdapter.addData(medias);
        }

    }


    /**
     * 初始化数据
     */
    private void initViews() {
        // Two columns, but adapterSetSpan makes every position span both, so the list lays out one
        // item per row.
        rlvInformationDetail.setLayoutManager(new GridLayoutManager(this, 2));
        View headView = addHeader();
        informationDetailAdapter = new InformationDetailAdapter(this, medias);
        // The header carries the text views that dataShow fills, so it has to be attached before
        // any data arrives.
        informationDetailAdapter.addHeaderView(headView);
        rlvInformationDetail.setAdapter(informationDetailAdapter);

        adapterSetSpan();//合并item

        recyclerOnScroll();

    }


    /**
     * 设置头部
     */
    private View addHeader() {
        // Inflated with no parent; the adapter attaches it as the header, and the child views are
        // kept in fields so dataShow can reach them later.
        View headerView = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
        txtTitleInformationDetail = headerView.findViewById(R.id.txt_title_information_detail);
        txtSubtitleInformationDetail = headerView.findViewById(R.id.txt_subtitle_information_detail);
        txtTimeInformationDetail = headerView.findViewById(R.id.txt_time_information_detail);
        txtPublisherInformationDetail = headerView.findViewById(R.id.txt_publisher_information_detail);
        txtSourceauthorInformationDetail = headerView.findViewById(R.id.txt_sourceauthor_information_detail);
        ImageView imgInformationDetail = headerView.findViewById(R.id.img_information_detail);

        return headerView;

    }

    /**
     * 头部合并
     */
    public void adapterSetSpan() {
        //合并item
        informationDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Returning 2 for every position in a 2-column grid gives the header and each item
                // a full row.
                return 2;
            }
        });
    }

    /**
     * 条目点击，按类型打开音频或视频页面
     */
    private void recyclerOnScroll() {
        informationDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InformationDetailModle.MediaBean item = (InformationDetailModle.MediaBean) adapter.getItem(position);

                // Items with a null or empty type, or any type other than audio and video, do
                // nothing on tap; both player pages receive the media content as "url" and the
                // type as "type".
                if (item != null && item.getType() != null && !item.getType().isEmpty()) {
                    switch (item.getType()) {
                        case "audio"://音频
                            Intent intent0 = new Intent(ExampleDetailActivity.this, RedioActivity.class);
                            intent0.putExtra("url", item.getMediaContent());
                            intent0.putExtra("type", item.getType());
                            startActivity(intent0);
                            break;
                        case "video"://视频
                            Intent intent1 = new Intent(ExampleDetailActivity.this, VideoActivity.class);
                            intent1.putExtra("url", item.getMediaContent());
                            intent1.putExtra("type", item.getType());
                            startActivity(intent1);
                            break;
                    }
                }


            }
        });
    }
}
