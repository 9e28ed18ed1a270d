/*
 * Shows the member's paged list of community activities, ten per request, filtered by a search key
 * and a start and end time that setBundle can change. initDate requests the current page, and a
 * successful response goes through parse and initAdapter. These replace the adapter's data on page
 * 1 and append it on later pages, while a failed request rolls the page number back.
 * Pull-to-refresh, the reload icon and setBundle all restart at page 1, and scrolling to the end
 * advances the page.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.ralrelix.womenhouse.activity.ActivityCommunityActivity;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.adapter.CommunityFunctionLstAdapter;
import com.ralrelix.womenhouse.http.HttpRealeaseFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.CommunityFunctionLstModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 社区活动
 */
public class MyFunctionJoinedFragment extends BaseFragment {


    /**
     * Package-visible so MyFunctionJoinedFragment_ViewBinding can assign them; they are null again
     * after onDestroyView unbinds.
     */
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    TabLayout tabLl;
    LinearLayout llContainer;

    Unbinder unbinder;

    private View view;
    private String key = "";
    /**
     * Page number for the next request, starting at 1; every path that starts over resets it
     * before calling initDate.
     */
    private int page = 1;
    /**
     * Starts as the adapter's initial list, but parse later points it at the items of the latest
     * response only.
     */
    private List<CommunityFunctionLstModel.ResultDataBean> resultData = new ArrayList<>();
    private BaseActivity activity;//上下文activity
    private CommunityFunctionLstAdapter multipleItemAdapter;
    private GridLayoutManager manager; // 需要控制跨度，使用grid

    private MyStringCallBack callback;
    private String startTime = "";
    private String endTime = "";

    /**
     * Reads bundle keys "query", "startTime" and "endTime", each defaulting to empty, and reloads
     * from page 1. The views must already be bound, because initDate uses them.
     */
    public void setBundle(Bundle bundle) {
        key = bundle.getString("query", "");
        startTime = bundle.getString("startTime", "");
        endTime = bundle.getString("endTime", "");
        page = 1;
        initDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_function, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        initDate();
        return view;
    }


    public void initViews() {
        activity = (BaseActivity) getActivity();
        tabLl.setVisibility(View.GONE);
        multipleItemAdapter = new CommunityFunctionLstAdapter(activity, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // Two columns, but adapterSetSpan gives every item both spans, so each item fills a whole
        // row.
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        //上拉加载监听
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load more back on, since an earlier empty page may have ended it through
                // loadMoreEnd.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    /**
     * 请求数据
     */
    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        Tips.showProgress(getContext(),"加载中...");
        // A new callback is built for every request; the fragment itself goes with the request so
        // onDestroyView can cancel it by tag.
        callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // A failed load-more rolls the page back, so the next scroll asks for the same
                // page again: if page 3 fails, page returns to 2 and the next loadMore requests 3.
                // Page 1 never drops to 0.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // With nothing listed, the reload icon is shown instead of the no-data image so
                // the user can retry; if items are already listed, only the load-more footer shows
                // the failure.
                if (multipleItemAdapter.getData().size()==0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        callback.setActivity(getActivity());
        // Arguments in order: page, page size "10", the uuid from getSpStringByName, key,
        // startTime, endTime, "pubtime", the callback and this fragment.
        HttpRealeaseFunction.getProjectListByMem(String.valueOf(page),
                "10", getSpStringByName("uuid", ""),key,
                startTime, endTime, "pubtime",callback, this);
    }

    //处理数据
    private void parse(String response) {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        Gson gson = new Gson();
        CommunityFunctionLstModel resultBean = gson.fromJson(response, CommunityFunctionLstModel.class);
        resultData = resultBean.getResultData();
        // A non-empty page keeps load more open; an empty or null list marks the end, so scrolling
        // triggers no further requests.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        // Checked after initAdapter, so the no-data image appears only when the merged list is
        // empty, for example when page 1 returned nothing.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    //刷新适配器
    private void initAdapter() {
        // Page 1 replaces whatever is shown; later pages append, and a null list on a later page
        // leaves the list unchanged.
        if (page > 1) {
            if (resultData != null) {
                multipleItemAdapter.addData(resultData);
            }
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    /**
     * 控制跨度，使用gridManager
     */
    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 2;
            }
        });
    }

    /**
     * 添加各种点击监听
     */
    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                intentWebDetail(i);
            }
        });
        multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                intentMap(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // The position indexes the adapter's full data, not resultData, which holds only the last
        // page.
        CommunityFunctionLstModel.ResultDataBean bean = multipleItemAdapter.getData().get(position);
        Intent intent = new Intent(getContext(), ActivityCommunityActivity.class);
        intent.putExtra("id", bean.getProjectId());
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("isApplyedLst",true);
        startActivity(intent);
    }

    private void intentMap(int position) {
        CommunityFunctionLstModel.ResultDataBean bean = multipleItemAdapter.getData().get(position);
        if (bean==null){
            Tips.showToast(getContext(),"数据异常");
            return;
        }
        String latitude = bean.getLatitude();
        String longitude = bean.getLongitude();

        Intent intent = new Intent(getActivity(), MapOnlyActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude",latitude);
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        // The adapter calls back when mRecyclerView is scrolled to its end; parse or onErrorM then
        // reports the outcome through loadMoreComplete, loadMoreEnd or loadMoreFail.
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    //上拉加载
    private void loadMore() {
        page++;
        initDate();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds first, then cancels requests tagged with this fragment, because their callbacks
        // use views that unbind has just nulled.
        unbinder.unbind();
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onViewClicked(View view) {
        // Only the reload icon is routed to this handler; a tap restarts from page 1.
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initDate();
        }
    }

}
