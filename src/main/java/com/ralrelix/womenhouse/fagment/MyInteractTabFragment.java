/*
 * Shows a paged, pull-to-refresh list of the user's interaction entries for one tab, chosen by
 * currentSort, and opens a detail screen when an entry is tapped. onCreateView binds the views and
 * runs initViews, which wires the adapter, grid and listeners, and then initDate, which sends one
 * request for the current page. The reply goes through parse and initAdapter, which either replace
 * or append the adapter's data, and a failed request rolls the page counter back. Pull-to-refresh,
 * the reload icon and setBundle reset page to 1 before reloading, while load-more increments it.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.InteractAnswerDetailActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.adapter.MyInteractAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.MyInteractModel;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class MyInteractTabFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;

    private BaseActivity activity;
    //请求数据类
    private MyStringCallBack callback;
    private View view;
    private MyInteractAdapter multipleItemAdapter;
    private GridLayoutManager manager;
    Unbinder unbinder;

    /**
     * Search filters sent with every request; setBundle replaces them, and they are empty strings
     * until then.
     */
    private String query = "";
    private String startTime = "";
    private String endTime = "";

    /**
     * One-based page of the next request, which asks for 10 items.
     */
    private int page = 1;

    /**
     * Starts empty and backs the adapter when it is built; each response then replaces this
     * reference with the page it returned, which initAdapter hands to the adapter.
     */
    private List<MyInteractModel.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Tab key sent to the server and used to pick the detail screen: "myAsk" opens the question
     * detail, and any other value opens the answer detail.
     */
    private String currentSort = "myAsk";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my_interaction, null);
        unbinder = ButterKnife.bind(this, view);
        page = 1;
        // If arguments exist but lack "id", currentSort becomes null, and intentWebDetail treats
        // that like any tab other than "myAsk".
        if (getArguments() != null)
            currentSort = getArguments().getString("id");
        initViews();
        initDate();
        return view;
    }

    /**
     * 一些重要的初始化步骤,省去布局的创建
     */
    public void initViews() {
        activity = (BaseActivity) getActivity();
        multipleItemAdapter = new MyInteractAdapter(activity, resultData,currentSort);

        // 动画
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first five items skip the scale-in animation.
        multipleItemAdapter.setNotDoAnimationCount(5);

        // 条目监听
        adapterOnClick();

        mRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        swipeLlRefresh();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
    }

    /**
     * 下拉刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                multipleItemAdapter.setEnableLoadMore(true);
                // Restart at the first page so that parse replaces the list rather than appending
                // to it.
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        // The swipe spinner is cleared here; the progress dialog shown below marks the load
        // instead.
        mSwipeLayout.setRefreshing(false);
        callback = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // The view fields become null after onDestroyView unbinds them, so a reply that
                // arrives late returns here instead of touching them.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // Undo loadMore's increment so the next scroll retries the same page: a failed
                // page 3 sets page back to 2, and the next load-more asks for 3 again.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // Only an empty list shows the reload panel, with the reload icon visible and the
                // no-data image hidden; otherwise the existing items stay on screen.
                if (multipleItemAdapter.getData().size() == 0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                parse(response);
            }
        };
        Tips.showProgress(getContext(), "加载中...");
        callback.setActivity(getActivity());
        String uuid = getSpStringByName(AppContext.getContext(), "uuid", "");
        // Request 10 items of the current page for this tab and stored uuid, with the query and
        // time range.
        HttpInteractionAskQuestion.getMyQuestionsList(10, page, currentSort,uuid, query
                , startTime, endTime,"0","",callback, getActivity());
    }

    private void parse(String response) {
        mSwipeLayout.setRefreshing(false);
        MyInteractModel list = new Gson().fromJson(response, MyInteractModel.class);
        resultData = list.getResultData();
        // A non-empty page ends the load-more state and goes to initAdapter; an empty first page
        // clears the list, and an empty later page tells the adapter there is nothing more to
        // load.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if (1 == page) {
                multipleItemAdapter.getData().clear();
                multipleItemAdapter.notifyDataSetChanged();
            } else {
                multipleItemAdapter.loadMoreEnd();
            }
        }
        // If nothing is left to show, the no-data image is shown in place of the reload icon.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        // Pages after the first are appended; page 1 replaces the whole list through refresh.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    /**
     * 设置span
     */
    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Both spans of the two-column grid, so each item fills a full row.
                return 2;
            }
        });
    }

    /**
     * 条目点击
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
        // Tabs other than "myAsk" open the answer detail and also pass the question title; if the
        // entry has no question, the catch leaves title as an empty string.
        if (!"myAsk".equals(currentSort)) {
            Intent intent = new Intent(getActivity(), InteractAnswerDetailActivity.class);
            intent.putExtra("id", multipleItemAdapter.getData().get(position).getId());
            String title = "";
            try {
                title = multipleItemAdapter.getData().get(position).getQuestion().getTitle();
            } catch (NullPointerException e) {
            }
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), InteractQuestionDetailActivity.class);
            intent.putExtra("id", multipleItemAdapter.getData().get(position).getId());
            startActivity(intent);
        }
    }

    /**
     * RecyclerView滑动监听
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
     * 加载
     */
    private void loadMore() {
        page++;
        initDate();
    }


    public void setBundle(Bundle bundle) {
        // Missing keys fall back to empty strings, which clears that filter before the list
        // reloads from page 1.
        this.query = bundle.getString("query", "");
        this.startTime = bundle.getString("startTime", "");
        this.endTime = bundle.getString("endTime", "");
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
                page = 1;
                initDate();
                break;
        }
    }

}
