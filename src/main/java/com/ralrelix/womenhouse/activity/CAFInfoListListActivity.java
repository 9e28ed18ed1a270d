/*
 * Shows a paged, pull-to-refresh list of items for one project, filtered by the category and media
 * type passed in the intent. Each request sends the shared page counter; a page-1 response
 * replaces the adapter's rows, a later page appends, and an empty or failed response ends or fails
 * loading and may show a no-data or reload view. Swipe refresh resets the counter to 1, scrolling
 * near the end increments it, and the reload icon repeats the current page. Tapping an item hands
 * it to ActiveHelper to open its detail.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.CAFHighlightListAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CAFInfoListListActivity extends BaseActivity implements View.OnClickListener {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout rl_reload;
    ImageView iv_reload;

    ImageView ivNoData;

    private Unbinder bind;

    private GridLayoutManager manager;
    private String key = "";
    private FunctionSecondModle functionModles;
    private CAFHighlightListAdapter multipleItemAdapter;
    /**
     * Shared by initDate and both callbacks; it holds the page the latest request asked for.
     */
    private int page = 1;
    /**
     * Holds the first list given to the adapter and afterwards only the latest page, not every row
     * shown.
     */
    private List<FunctionSecondModle.ResultDataBean> resultData = new ArrayList<>();
    private String currentSort = "";
    private String projectId = "";

    /**
     * Normalised to an empty string when the extra is absent, so the request gets a non-null
     * value.
     */
    private String mediaType = "";//素材类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.fragmen_function_lst, 1, 0);
        bind = ButterKnife.bind(this);

        setTitle("活动内容", "", R.drawable.ic_more_vert_black);

        getExtraData();

        initViews();
        page = 1;
        initDate();
    }

    private void getExtraData() {
        Intent intent = getIntent();
        // CAFActivity passes both extras, with an empty category id when it has no category for
        // the tile.
        currentSort = intent.getStringExtra("currentType");
        projectId = intent.getStringExtra("projectId");

        mediaType = intent.getStringExtra("mediaType");
        if (mediaType == null || mediaType.isEmpty()) {
            mediaType = "";
        }
    }


    private LinearLayout rightBtn;

    public void initViews() {

        multipleItemAdapter = new CAFHighlightListAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        // The first five items skip the load animation.
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // One span gives a single-column list; adapterSetSpan keeps every item at one span.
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
                // Re-arms load-more after an earlier page reported the end, since a refresh starts
                // from page 1 again.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");

        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Rolls back a failed load-more so the next attempt asks for the same page: if
                // page 3 fails, page drops to 2 and the next scroll requests 3 again. Page 1 is
                // never lowered.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The reload view only appears when no rows are shown; with rows on screen the
                // adapter's load-more failure state is left to show the error.
                if (multipleItemAdapter.getData().size() == 0)
                    LoadFailure();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // An empty body ends loading and shows the no-data view whichever page was asked
                // for.
                if (response == null || response.length() == 0) {
                    mSwipeLayout.setRefreshing(false);
                    multipleItemAdapter.loadMoreEnd();
                    NotDate();
                } else {
                    parse(response);
                }
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        String type = "16";
        // Sends the current page, project id, category and media type with a fixed type value.
        httpFunction.getProjectHightLightLst(type, page, projectId, currentSort, mediaType, myStringCallBack, this);
    }

    private void parse(String response) {
        mSwipeLayout.setRefreshing(false);
        Gson gson = new Gson();
        functionModles = gson.fromJson(response, FunctionSecondModle.class);
        // Replaces the field with this page only; initAdapter decides whether it replaces or
        // extends the shown rows.
        resultData = functionModles.getResultData();


        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears old rows before ending load-more, so a refresh that
            // returns nothing ends with the no-data view; an empty later page only ends loading
            // and keeps the rows.
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<FunctionSecondModle.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }

        if (multipleItemAdapter.getData().size() == 0)
            NotDate();
    }

    private void initAdapter() {
        // Example: page 1 with 10 items replaces the rows with those 10; page 2 with 10 more
        // appends them, giving 20.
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
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // Reads from the adapter's full data because resultData holds only the last page: after
        // two pages of 10, position 15 exists only in the adapter.
        FunctionSecondModle.ResultDataBean entity = (FunctionSecondModle.ResultDataBean) multipleItemAdapter.getData().get(position);

        ActiveHelper helper = new ActiveHelper(this);
        helper.intentInfoDetail(entity);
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
        // Advances before the request so initDate asks for the next page; onErrorM undoes it on
        // failure.
        page++;
        initDate();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_right) {
            setPopu();
        }
    }


    private void setPopu() {
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with this activity before the bound views
        // are cleared.
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Bound to the reload icon; repeats the request for the current page without changing the
     * counter.
     */
    public void onViewClicked() {
        initDate();
    }

    /**
     * Shows the reload icon and hides the no-data icon inside the shared container; NotDate does
     * the opposite.
     */
    public void LoadFailure() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    public void NotDate() {
        rl_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
    }
}
