/*
 * Shows a paged list of highlight entries for one project, with pull-to-refresh, load-more on
 * scroll, and an overlay that shows a reload icon or a no-data image. The field page is shared by
 * refresh, load-more and the network callbacks. Page 1 replaces the adapter's data, while later
 * pages are appended, and a failed request rolls page back. canModifyHighlight, read from the
 * intent, controls three things: the add button, the adapter's mode, and the query arguments sent
 * to getProjectHightLightLst. onResume reloads from page 1 every time the screen is shown, so
 * entries added elsewhere appear on return.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.CommunityHighlightListAdapter;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityHighlightLstActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_function)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_reload)
    RelativeLayout rl_reload;
    @BindView(R.id.iv_reload)
    ImageView iv_reload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    private Unbinder bind;
    private GridLayoutManager manager;
    private CommunityHighlightListAdapter multipleItemAdapter;
    /**
     * 1-based page number. loadMore increments it before requesting, and onErrorM decrements it
     * for pages above 1, so a retry asks for the same page again.
     */
    private int page = 1;
    private List<FunctionSecondModle.ResultDataBean> resultData = new ArrayList<>();
    private String projectId = "";
    private LinearLayout rightBtn;
    private FunctionSecondModle functionModle;
    /**
     * Defaults to false when the extra is absent, which hides the add button and selects the
     * read-only query.
     */
    private boolean canModifyHighlight = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.fragmen_function_lst, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("精彩片段", "添加", 0);

        getExtraData();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also covers the first display after onCreate. Each return from the add or detail screen
        // refetches page 1 and replaces the list.
        page = 1;
        initDate();
    }

    private void getExtraData() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("projectId");
        canModifyHighlight = intent.getBooleanExtra("canModifyHighlight", false);
        //不可修改 不用展示添加按钮
        if (!canModifyHighlight)
            return;
        LinearLayout rightBtn = getRightBtn();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    public void initViews() {
        multipleItemAdapter = new CommunityHighlightListAdapter(CommunityHighlightLstActivity.this,
                resultData, canModifyHighlight);
        // Items at positions below 5 are shown without the scale-in animation.
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // One-column grid. adapterSetSpan gives every item 1 span, so each row takes the full
        // width.
        manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
        rightBtn = getRightBtn();
        rightBtn.setOnClickListener(this);
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables paging so that a list which earlier hit loadMoreEnd can load further
                // pages after a refresh.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }


    public void initDate() {
        // Hides any overlay left from the previous request before the new one starts.
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(CommunityHighlightLstActivity.this, "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Example: a load-more of page 3 fails, page drops back to 2, and the next scroll
                // raises it to 3 again. A failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // The reload overlay appears only when nothing is listed. Otherwise the existing
                // items stay and the footer shows the failure.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadfailure();
                }
            }

            @Override
            public void onResponseM(String string) {
                Tips.dismissProgress();
                // An empty body is handled like the end of the data: refreshing stops, paging ends
                // and the no-data overlay is shown.
                if (string == null || string.length() == 0) {
                    mSwipeLayout.setRefreshing(false);
                    multipleItemAdapter.loadMoreEnd();
                    notdate();
                    return;
                }
                parse(string);
            }
        };
        callback.setActivity(CommunityHighlightLstActivity.this);

        // Modifiable mode sends "-1" and "xcreatetime", and read-only mode sends "2" and "". The
        // activity is passed last, and onDestroy cancels OkHttp requests tagged with it.
        new HttpFunction().getProjectHightLightLst("16", page, projectId, "", "",
                canModifyHighlight ? "-1" : "2",
                canModifyHighlight ? "xcreatetime" : "",
                callback,
                this);
    }

    private void parse(String result) {
        mSwipeLayout.setRefreshing(false);
        Gson gson = new Gson();
        functionModle = gson.fromJson(result, FunctionSecondModle.class);
        // Overwrites the field with just this page's items. initAdapter then pushes them into the
        // adapter.
        resultData = functionModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears the old items. An empty later page only ends paging and
            // keeps what is listed.
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<FunctionSecondModle.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        // Checked after the update, so the no-data overlay reflects the adapter's final contents.
        if (multipleItemAdapter.getData().size() == 0) {
            notdate();
        }
    }

    private void initAdapter() {
        // page > 1 means a load-more, so items are appended. Otherwise they replace the list.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    /**
     * 设置span的宽度
     */
    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            /**
             * @param adapter  The adapter provide the clicked item's data.
             * @param view     The view that was clicked within the item's layout
             *                 (Which it self is an item view of the RecyclerView).
             * @param position The position of the item within the adapter's data set.
             */
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // Reads from the adapter's data rather than resultData, which holds only the latest page.
        // This keeps positions in appended pages valid.
        FunctionSecondModle.ResultDataBean resultDataBean = multipleItemAdapter.getData().get(position);

        Intent intent = new Intent(CommunityHighlightLstActivity.this, FunctionsDetailHtmlActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("id", resultDataBean.getProjectDairyId());
        String xisopen = resultDataBean.getXisopen();
        intent.putExtra("canModifyHighlight", canModifyHighlight);
        intent.putExtra("xisopen", xisopen);
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        // Incremented before the request. onErrorM undoes the increment if the request fails.
        page++;
        initDate();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the add screen for the same project. onResume then reloads page 1 when the
            // user comes back.
            case R.id.ll_right:
                Intent intent = new Intent(CommunityHighlightLstActivity.this, AddFunctionHighLightActivity.class);
                intent.putExtra("projectId", projectId);
                startActivity(intent);
                break;

        }
    }

    @OnClick({R.id.iv_reload})
    public void onViewClicked() {
        // Retries with whatever page currently holds; page is not reset here.
        initDate();
    }

    @Override
    protected void onDestroy() {
        // Requests are cancelled before unbind, so no response callback runs after the bound views
        // have been nulled.
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Failure mode of the shared overlay: the reload icon is shown and the no-data image is
     * hidden.
     */
    public void loadfailure() {
        rl_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        iv_reload.setVisibility(View.VISIBLE);
    }

    /**
     * Empty mode of the same overlay: the no-data image is shown and the reload icon is hidden.
     */
    public void notdate() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }
}
