/*
 * Shows a paged list of info items with pull-to-refresh and load-more. onCreate first requests the
 * info categories under "-5" and joins their ids into a comma list (sortIds). It then requests
 * pages of 10 items filtered by those ids. The shared page counter steers each response: page 1
 * replaces the adapter's data and later pages append to it, while a failed request rolls the
 * counter back. The grid has two columns, but every item spans both. Requests are tagged with the
 * class so onDestroy can cancel them before the views are unbound.
 */
package com.ralrelix.womenhouse.activity;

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
import com.ralrelix.womenhouse.adapter.BrandBigImgAndTitleAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandWorkActivity extends BaseActivity {

    /**
     * Filled by ButterKnife in onCreate and nulled by unbind in onDestroy.
     */
    ImageView ivReload;
    ImageView ivNoData;
    RelativeLayout rlReload;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;

    private Unbinder bind;
    private InfoModle functionModle;
    /**
     * 1-based page of the next or last request. Load-more raises it first, refresh resets it to 1,
     * and a failed request lowers it again.
     */
    private int page = 1;
    /**
     * After each parse this holds only the latest page; the adapter keeps the accumulated list.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();

    private BrandBigImgAndTitleAdapter multipleItemAdapter;
    private GridLayoutManager manager;

    /**
     * Category filter for every list request. It stays "-5" unless parseTag finds at least one
     * category id.
     */
    private String sortIds = "-5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before ButterKnife.bind, since the bound views live inside
        // view_lst. Left flag 1 keeps the back button and right flag 0 hides the right container.
        setContentViewWithDefaultTitle(R.layout.view_lst, 1, 0);
        setTitle(getResources().getString(R.string.home_info13), "", 0);
        bind = ButterKnife.bind(this);
        initViews();

        initTabData();
    }

    private void initTabData() {
        // The first list request reuses this progress indicator, and each callback dismisses it.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String json) {
                Tips.dismissProgress();
                parseTag(json);


            }
        };
        callBack.setActivity(this);
        new HttpInfo().getInfoSort("-5",callBack, getClass());
    }

    /**
     * Each category id is appended with a trailing comma, and the last comma is removed. For
     * example, ids 7 and 9 give "7,9," and then "7,9". If parsing fails partway, the ids read
     * before the failure are still used. With no ids at all the list falls back to "-5".
     */
    private void parseTag(String json) {
        StringBuilder tag = new StringBuilder();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                InfoTagModle infoTagModle = new InfoTagModle();
                JSONObject object = array.getJSONObject(i);
                String id = object.getString("id");
                String infoCategoryName = object.getString("infoCategoryName");
                infoTagModle.setId(id);
                infoTagModle.setName(infoCategoryName);
                tag.append(id).append(",");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tag.length() > 1) {
            tag.deleteCharAt(tag.length() - 1);
            sortIds = tag.toString();
            getLst(sortIds);
        } else {
            getLst("-5");
        }
    }

    /**
     * Requests 10 items for the current page in the given categories. Both callbacks end the
     * refresh and load-more states so the list's indicators do not hang.
     */
    private void getLst(String infoCategoryNames) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Rolling back lets the next load-more retry the same page. Page 1 is never
                // lowered.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The reload view appears only when nothing has loaded yet; otherwise the
                // adapter's failed footer is the only sign.
                if (multipleItemAdapter.getData().size() == 0) loadFailure();
            }

            @Override
            public void onResponseM(String json) {
                Tips.dismissProgress();
                // An empty body ends load-more and shows the no-data view, whichever page was
                // asked for.
                if (json == null || json.length() == 0) {
                    mSwipeLayout.setRefreshing(false);
                    multipleItemAdapter.loadMoreEnd();
                    notData();
                } else {
                    parse(json);
                }

            }
        };
        callBack.setActivity(this);
        new HttpInfo().getInfoLst(10, page, infoCategoryNames, "", "3", "", "", "", "", "", "", callBack, getClass());
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        multipleItemAdapter = new BrandBigImgAndTitleAdapter(this, resultData);
        // The two calls below set up the adapter's item load animation.
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //创建网格布局
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        // Each item spans 2 of the 2 grid columns, so the grid shows one item per row.
        adapterSetSpan();
        //给RecyclerView设置适配器
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();


    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which an earlier end-of-list may have stopped, and then
                // reloads page 1 with the current filter.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                getLst(sortIds);
            }
        });
    }


    /**
     * loadFailure and notData share one overlay: the first shows the reload icon, the second shows
     * the no-data icon.
     */
    public void loadFailure() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    public void notData() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }


    /**
     * A non-empty page lets load-more continue, while an empty or missing result marks the end.
     * The no-data view appears only if the adapter is still empty after merging.
     */
    private void parse(String json) {
        mSwipeLayout.setRefreshing(false);
        Gson gson = new Gson();
        functionModle = gson.fromJson(json, InfoModle.class);
        resultData = functionModle.getResultData();

        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        if (multipleItemAdapter.getData().size() == 0) notData();

    }


    /**
     * Pages after the first are appended; page 1 replaces the adapter's data, as on first load or
     * refresh.
     */
    private void initAdapter() {

        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }


    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 2;
            }

        });
    }


    /**
     * 点击
     */

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                intentWebDetail(i);

            }
        });

    }

    private void intentWebDetail(int position) {
        // The position indexes the adapter's full accumulated list, not resultData, which holds
        // only the last page.
        InfoModle.ResultDataBean item = (InfoModle.ResultDataBean) multipleItemAdapter.getData().get(position);
        new InfoHelper(this, true).intentInfoDetail(item, true);

    }

    /**
     * The adapter calls this listener when the RecyclerView scrolls to its end.
     */
    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }

        }, mRecyclerView);

    }

    /**
     * The page is raised before the request, and getLst's error handler undoes it.
     */
    private void loadMore() {
        page++;
        getLst(sortIds);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled first so that late callbacks do not touch views that
        // unbind is about to null.
        OkHttpUtils.getInstance().cancelTag(getClass());
        bind.unbind();
    }
}
