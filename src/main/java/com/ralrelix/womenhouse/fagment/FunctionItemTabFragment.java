/*
 * Shows a two-column grid of function items loaded page by page, with pull-to-refresh, load-more
 * on scroll, and a reload panel for the failed and empty states. The sort code currentSort
 * (default "5", or the "id" argument) and the search key from setBundle go into every request.
 * Every fetch runs through initDate, and parse sets the footer state and then replaces or appends
 * by page. A tab listener maps tab positions to sort codes, but initViews hides the tab strip. A
 * span lookup gives the grid a repeating pattern of one full-width row, then two half-width cells,
 * then another full-width row.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.adapter.MultipleItemQuickAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class FunctionItemTabFragment extends Fragment {
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    TabLayout tabLl;
    LinearLayout llContainer;
    private View view;
    private Bundle bundle;
    private String key = "";
    private int page = 1;
    private MyStringCallBack callback;
    private List<FunctionModle.ResultDataBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;
    private MultipleItemQuickAdapter multipleItemAdapter;
    /**
     * "5" matches both tab 0 and the default branch of sort.
     */
    private String currentSort = "5";
    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_function, null);

        unbinder = ButterKnife.bind(this, view);
        initViews();

        page = 1;
        if (getArguments() != null) {
            currentSort = getArguments().getString("id");
        }
        initDate();
        return view;
    }

    public void initViews() {
        // The host activity must be a BaseActivity, or this cast throws a ClassCastException.
        activity = (BaseActivity) getActivity();
        tabLl.setVisibility(View.GONE);
        multipleItemAdapter = new MultipleItemQuickAdapter(activity,resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // The grid has two spans, so a span size of 2 fills a full row and 1 fills half a row.
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        // The span lookup is set before setAdapter, so the adapter already has it when it attaches
        // to the grid.
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
        change();
    }

    private void change() {
        tabLl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sort(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void sort(TabLayout.Tab tab) {
        page = 1;
        // Tab positions 0 to 3 map to the sort codes "5", "2", "1" and "3"; any other position
        // falls back to "5".
        switch (tab.getPosition()) {
            case 0:
                currentSort = "5";
                break;
            case 1:
                currentSort = "2";
                break;
            case 2:
                currentSort = "1";
                break;
            case 3:
                currentSort = "3";
                break;
            default:
                currentSort = "5";
                break;
        }
        // The page is reset before the reload, so a new sort always starts from the first page.
        initDate();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    //    这里面是加载任务
    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        // The swipe indicator is cleared at once, and the progress shown by Tips covers the wait.
        mSwipeLayout.setRefreshing(false);
        callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // This undoes loadMore's increment so the failed page is requested again; page 1
                // is never lowered.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // Shows the retry image only when the grid is empty; otherwise the rows stay and
                // the footer reports the failure.
                if (multipleItemAdapter.getData().size() == 0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String s) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                parse(s);
            }
        };
        callback.setActivity(getActivity());
        new HttpFunction().getProjectLst("16", String.valueOf(page), "3", currentSort, key, "0.0", "0.0", "0", "", callback, getActivity());
    }

    private void parse(String s) {
        mSwipeLayout.setRefreshing(false);
        FunctionModle functionModle = new Gson().fromJson(s, FunctionModle.class);
        // A null parse result becomes an empty list, so it takes the end-of-list branch below.
        resultData = functionModle != null ? functionModle.getResultData() : new ArrayList<FunctionModle.ResultDataBean>();
        // Any data keeps paging open, and an empty result shows the end footer.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        // This runs even for an empty result. On page 1 it clears the grid, and on a later page it
        // appends nothing.
        initAdapter();

        // Shows the no-data image whenever the merged grid ends up empty.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }

    }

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
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Positions where i % 4 is 1 or 2 take one span, and all others take both spans.
                // So items 0 and 3 fill whole rows, items 1 and 2 share a row, and from item 4 the
                // pattern starts again.
                switch (i % 4) {
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    default:
                        return 2;
                }
            }
        });
    }

    /**
     * 列表条目点击事件
     */
    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // The position indexes the adapter's data, which includes every appended page.
        FunctionModle.ResultDataBean clicked = (FunctionModle.ResultDataBean) multipleItemAdapter.getData().get(position);
        ActiveHelper activeHelper = new ActiveHelper(getContext());
        // ActiveHelper decides where the clicked item leads.
        activeHelper.intentByStyle(clicked);
    }

    /**
     * Opens the given activity class with the "projectId" and "title" extras.
     */
    private void toStyleActive(Class aClass, String projectId, String title) {
        Intent intent = new Intent(getActivity(), aClass);
        intent.putExtra("projectId", projectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void intentFunctionDefault(FunctionModle.ResultDataBean clicked) {
        // Opens FunctionHighlightsTabActivity for the clicked item's project.
        Intent intent = new Intent(getActivity(), FunctionHighlightsTabActivity.class);
        intent.putExtra("projectId", clicked.getProjectId());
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
        // The page is raised before the request; onErrorM lowers it again if the request fails.
        ++page;
        initDate();
    }

    public void setBundle(Bundle tabBundle) {
        // The key goes out as a request parameter on every later fetch, and the list restarts from
        // page 1.
        bundle = tabBundle;
        key = tabBundle.getString("key", "");
        page = 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and callbacks still in flight rely on this to return
        // early.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // Only the reload image is handled; it restarts loading from the first page.
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate();
                break;
        }
    }
}
