/*
 * Shows a two-column grid of activity records, sorted by the selected tab and filtered by a search
 * key. Tab selection, pull-to-refresh, setBundle and reload clicks all call initDate, which posts
 * the shared page, sort code and key and passes the response to parse; load-more increments page
 * first. parse replaces the list on page 1, appends on later pages, and shows a no-data image when
 * the list ends up empty. Both request callbacks return early when the fragment has no view.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionAuditFragment extends Fragment {

    TabLayout tabLl;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    LinearLayout llContainer;
    ImageView iv_reload;
    RelativeLayout rl_reload;
    ImageView ivNoData;
    Unbinder unbinder;
    private View view;
    private Bundle bundle;
    private String key = "";
    private MultipleItemQuickAdapter multipleItemAdapter;
    /**
     * 1-based page number; sort, refresh and setBundle reset it to 1, and the error callback steps
     * it back.
     */
    private int page = 1;

    /**
     * Holds only the most recent page; parse reassigns it while the adapter keeps the accumulated
     * list.
     */
    private List<FunctionModle.ResultDataBean> resultData = new ArrayList<>();

    private BaseActivity activity;

    private GridLayoutManager manager;
    /**
     * Sort code sent as "num"; "5" belongs to the first tab and is also the fallback for any other
     * position.
     */
    private String currentSort = "5";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_function_audit, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        initDate();
        return view;
    }

    public void initViews() {
        // The hosting activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();
        multipleItemAdapter = new MultipleItemQuickAdapter(activity, resultData);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(multipleItemAdapter);
        // Two columns; adapterSetSpan decides which items span both.
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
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

    //排序
    private void sort(TabLayout.Tab tab) {
        page = 1;
        // Maps tab 0 to "5", 1 to "2", 2 to "1" and 3 to "3". For example, selecting the third tab
        // requests page 1 with num=1.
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
        // Refetches at once with the new sort; onTabReselected does nothing, so tapping the
        // current tab does not reload.
        initDate();
    }

    /**
     * 下啦刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since loadMoreEnd may have switched it off for the
                // previous list.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Log.e("request1", request.toString() + e.getMessage());
                // The request can finish after the view is gone; in that case no view is touched
                // and page is left unchanged.
                if (getView() == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // Undoes loadMore's increment. For example, a failed page 4 leaves page at 3, so
                // the next load-more asks for page 4 again.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // The reload icon appears only for an empty list; otherwise the adapter's failed
                // footer handles retrying.
                if (multipleItemAdapter.getData().size() == 0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Log.e("response1", response);
                parse(response);
            }
        };
        myStringCallBack.setActivity(getActivity());
        // Posts 16 items per page along with the current page, sort code and search key.
        OkHttpUtils
                .post()
                .url("")
                .addParams("pageSize", "16")
                .addParams("pageNo", page + "")
                .addParams("pubPlatId", "3")
                .addParams("num", currentSort)
                .addParams("content", key)
                .build()
                .execute(myStringCallBack);
    }

    private void parse(String response) {
        // Same guard as onErrorM: a response that arrives for a destroyed view is dropped.
        if (getView() == null) {
            return;
        }
        mSwipeLayout.setRefreshing(false);
        Gson gson = new Gson();
        FunctionModle result = gson.fromJson(response, FunctionModle.class);
        resultData = result.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mRecyclerView.setAdapter(multipleItemAdapter);
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page, such as a search with no matches, clears the old items
            // directly; an empty later page only ends load-more.
            if (1 == page) {
                multipleItemAdapter.getData().clear();
                multipleItemAdapter.notifyDataSetChanged();
            } else {
                multipleItemAdapter.loadMoreEnd();
            }
        }
        // Shows the no-data image rather than the reload icon whenever the list is left empty.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Later pages append to the list; page 1 replaces it, so a new sort or search drops
        // earlier results.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }


    public void adapterSetSpan() {
        //每四项中第一项和第四项占满两列
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // With position % 4, positions 0 and 3 are full width and 1 and 2 share a row. So
                // the layout runs wide, two halves, wide, then repeats from position 4.
                if (position % 4 == 0 || position % 4 == 3) {
                    return 2;
                } else return 1;
            }
        });
    }

    /**
     * recycler Item click
     */
    private void adapterOnClick() {
        //点击事件
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }


    /**
     * 打开活动详情
     */
    private void intentWebDetail(int position) {
        Intent intent = new Intent(getActivity(), FunctionHighlightsTabActivity.class);
        // Reads the clicked item from the adapter's accumulated list by position and passes its
        // projectId.
        intent.putExtra("projectId", multipleItemAdapter.getData().get(position).getProjectId());
        startActivity(intent);
    }


    private void recyclerOnScroll() {
        //上啦加载更多
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        // Incremented before the request so initDate sends the next page number.
        page++;
        initDate();
    }


    /**
     * Called from outside with a Bundle whose "key" becomes the search text. It fetches at once,
     * so the views must already be bound.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        // A missing "key" falls back to an empty search.
        this.key = bundle.getString("key", "");
        page = 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                // Retries with the current page and does not reset it to 1.
                initDate();
                break;
            default:
                break;
        }
    }
}
