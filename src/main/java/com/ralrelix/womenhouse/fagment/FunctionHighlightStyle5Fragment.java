/*
 * Shows a paged vertical list of highlight items, with pull-to-refresh, load-more on scroll, and a
 * reload panel for the empty and failed states. The arguments "id", "projectId" and "mediaType"
 * are read once in onCreateView into fields that every request sends. The field page is the shared
 * cursor: refresh, the reload tap and setBundle set it back to 1, and the adapter's load-more
 * callback raises it. Every fetch goes through initDate. Its callback either rolls page back on
 * error or passes the body to parse, which replaces the list on page 1 and appends on later pages.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.FunctionSecondBigAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class FunctionHighlightStyle5Fragment extends Fragment {
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    private View view;
    private FunctionSecondModle functionModle;
    private String key = "";
    private int page = 1;
    /**
     * The adapter is built around this list, but parse later points the field at each response's
     * list, which initAdapter then hands to the adapter.
     */
    private List<FunctionSecondModle.ResultDataBean> resultData = new ArrayList<>();
    private FunctionSecondBigAdapter multipleItemAdapter;
    private String currentSort = "";
    private String projectId = "";
    private String mediaType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_material_tab, null);

        // Binding has to come before initViews, because initViews uses mRecyclerView and
        // mSwipeLayout, which the binding fills.
        unbinder = ButterKnife.bind(this, view);
        initViews();

        page = 1;
        // A missing argument becomes an empty string, so the request never sends null for sort,
        // project or media type.
        if (getArguments() != null) {
            String id = getArguments().getString("id");
            currentSort = id == null ? "" : id;
            String projectIdNow = getArguments().getString("projectId");
            projectId = projectIdNow == null ? "" : projectIdNow;
            String mediaTypeNow = getArguments().getString("mediaType");
            mediaType = mediaTypeNow == null ? "" : mediaTypeNow;
        }
        initDate();
        return view;
    }

    public void initViews() {
        multipleItemAdapter = new FunctionSecondBigAdapter(getContext(), resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The adapter runs the scale-in animation only on items past the first five.
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging is enabled again after a refresh, so a list that reached its end footer
                // can page again once page is reset to 1.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    //    这里面是加载任务
    public void initDate() {
        // The reload panel is hidden before each request, so it comes back only if this request
        // fails or returns nothing.
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // After onDestroyView the bindings are cleared, so a null swipe layout means the
                // view is gone and the callback leaves the UI alone.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // This undoes the increment made in loadMore, so the next scroll asks for the same
                // page again. For example, if page 3 fails, page drops to 2 and the next load-more
                // asks for 3. Page 1 is never lowered.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The retry panel appears only when no rows are shown; otherwise the rows stay and
                // only the footer reports the failure.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadFailure();
                }
            }

            @Override
            public void onResponseM(String s) {
                //解析数据
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                // A null or empty body counts as the end of the list and shows the no-data panel.
                if (s == null || s.length() == 0) {
                    mSwipeLayout.setRefreshing(false);
                    multipleItemAdapter.loadMoreEnd();
                    notData();
                } else {
                    parse(s);
                }
            }
        };
        callback.setActivity(getActivity());
        new HttpFunction().getProjectHightLightLst("10", page, projectId, currentSort, mediaType, callback, getActivity());
    }

    public void loadFailure() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    public void notData() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }

    private void parse(String s) {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        functionModle = new Gson().fromJson(s, FunctionSecondModle.class);
        resultData = functionModle.getResultData();
        // A non-empty page is merged by initAdapter. An empty result clears the list only on page
        // 1, and in both empty cases the footer shows the end of the list.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<FunctionSecondModle.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        // The check uses the adapter's merged data rather than this response, so an empty later
        // page does not show the no-data panel while rows remain.
        if (multipleItemAdapter.getData().size() == 0) {
            notData();
        }
    }

    private void initAdapter() {
        // Page 1 replaces the whole list (first load, refresh or reload), and any later page
        // appends.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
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
        // The position indexes the adapter's current data, which includes every appended page.
        FunctionSecondModle.ResultDataBean clicked = multipleItemAdapter.getData().get(position);
        new ActiveHelper(getContext()).intentInfoDetail(clicked);
    }

    private void recyclerOnScroll() {
        // The listener is tied to mRecyclerView, so the adapter asks for more when the user
        // scrolls near the end.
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
        // The key is stored and the list restarts from page 1.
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
