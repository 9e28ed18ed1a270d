/*
 * Shows one album's photos in a two-column grid, loaded twenty at a time. onCreate binds the
 * views, sets up the adapter and its listeners, reads albumId from the intent and requests page 1.
 * Swipe-to-refresh resets page to 1, while load-more increments it. Every request runs through
 * initData, whose callback hands the JSON to parseL. parseL replaces or appends the list according
 * to page, and shows the reload or no-data panel when nothing is on screen. Tapping a photo opens
 * ImageShowerActivity over all loaded photos.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.AtlasPicturesAdapter;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AtlasPicturesModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图集
 */

public class AtlasPicturesListActivity extends BaseActivity {


    /**
     * Assigned by AtlasPicturesListActivity_ViewBinding when ButterKnife.bind runs, and set to
     * null again on unbind.
     */
    ImageView ivReload;
    ImageView ivNoData;
    RelativeLayout rlReload;
    RecyclerView rvList;
    SwipeRefreshLayout idSwipeLy;
    private Unbinder bind;


    /**
     * Page sent with the next request; 1 means a first load or refresh whose result replaces the
     * list, and higher values append.
     */
    private int page = 1;

    //适配器
    private AtlasPicturesAdapter multipleItemAdapter;

    //数据源
    private List<AtlasPicturesModel.ResultDataBean> resultData = new ArrayList<>();
    private String albumId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst, 1, 0);
        // Binding must happen before initViews, which uses rvList and idSwipeLy. getExtra must run
        // before initData because the request sends albumId.
        bind = ButterKnife.bind(this);
        setTitle(getString(R.string.atlas), "", 0);
        initViews();
        getExtra();
        page = 1;
        initData();
    }

    private void getExtra() {
        //图集id
        albumId = CommonUtils.replaceNull(getIntent().getStringExtra("albumId"));
    }

    public void initViews() {

        //适配器
        multipleItemAdapter = new AtlasPicturesAdapter(resultData);

        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(15);

        //列表尺寸固定
        rvList.setHasFixedSize(true);

        //两列网格布局
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);
        // Each cell takes one of the grid's two spans, so photos sit two per row.
        adapterSetSpan();

        adapterOnClick();

        rvList.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();

        rvList.setItemAnimator(null);

    }

    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A previous loadMoreEnd stops further load-more calls, so load-more is turned
                // back on before reloading from page 1.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void initData() {

        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");

        MyStringCallBack callBack = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {

                Tips.dismissProgress();
                if (idSwipeLy != null && idSwipeLy.isRefreshing()) {
                    idSwipeLy.setRefreshing(false);
                }

                // The failed page is given back, so the retried load-more asks for it again and
                // initAdapter appends it.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();

                // The failure panel appears only when nothing is on screen; with items already
                // loaded, only the adapter's load-more failure state is shown.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadFailure();
                }

            }

            @Override
            public void onResponseM(String response) {

                if (idSwipeLy != null && idSwipeLy.isRefreshing()) {
                    idSwipeLy.setRefreshing(false);
                }

                Tips.dismissProgress();

                parseL(response);

            }
        };
        callBack.setActivity(this);
        HttpFunction.getPagePhotoAlbum(20 + "", page, albumId, callBack, this);


    }

    /**
     * 解析
     *
     * @param response 响应
     */
    private void parseL(String response) {
        AtlasPicturesModel atlasPicturesModel = new Gson().fromJson(response, AtlasPicturesModel.class);

        String albumTitle = atlasPicturesModel.getAlbumTitle();

        if (albumTitle != null && !albumTitle.isEmpty()) {
            setTitle(albumTitle);
        }

        resultData = atlasPicturesModel.getResultData();

        // A non-empty page lets the adapter ask for the next one, while an empty or missing page
        // marks the end of the list.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }

        initAdapter();

        // Checked after initAdapter, so a refresh that returns nothing shows the no-data image,
        // while an empty later page leaves earlier items visible.
        if (multipleItemAdapter.getData().isEmpty()) {
            noData();
        }
    }

    private void initAdapter() {
        // For example, page 3 appends its 20 items after the 40 already shown, while page 1 (first
        // load or refresh) replaces the whole list.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    /**
     * 设置占比
     */
    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });

    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                intentDetail(i);
            }

        });
    }

    /**
     * 跳转详情
     *
     * @param i 选择
     */
    private void intentDetail(int i) {
        // Collects every loaded photo URL in adapter order, so index i matches the tapped item and
        // the viewer can page through all of them.
        List<AtlasPicturesModel.ResultDataBean> data = multipleItemAdapter.getData();

        ArrayList<String> list = new ArrayList<>();

        for (int j = 0; j < data.size(); j++) {
            list.add(data.get(j).getPhoto());
        }

        Intent intent = new Intent(this, ImageShowerActivity.class);
        intent.putExtra("extra_images", list);
        intent.putExtra("extra_position", i);
        startActivity(intent);

    }

    /**
     * 加载更多
     */
    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    /**
     * 加载更多
     */
    private void loadMore() {

        page++;

        initData();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Called through the reload image's click listener set up in the binding, and reloads from
     * page 1.
     */
    public void onViewClicked() {
        page = 1;
        initData();
    }

    /**
     * 加载失败情况
     */
    public void loadFailure() {

        // Uses the same panel as noData, but hides the no-data image so only the reload image is
        // visible.
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    /**
     * 无数据情况
     */
    public void noData() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }

}
