/*
 * Shows a paged, pull-to-refresh list of the user's liked items. Items are fetched ten at a time
 * through HttpInfo.zanList, using the stored uuid, the fixed type "1", and the optional query and
 * time range. Every trigger (first show, swipe refresh, reload tap, setBundle, and load more on
 * scroll) first sets or increments the shared page counter and then calls initData. The callback
 * either hands the JSON to parse, which replaces or appends adapter rows depending on page, or
 * steps page back on failure. Tapping a row opens a detail screen chosen by the row's type.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView, which is why the
 * callbacks check mSwipeLayout for null before touching views.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.adapter.CollectionCenterAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyZanFragment extends BaseFragment {
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    private View view;
    private CollectionCenterAdapter mCollectionCenterAdapter;
    /**
     * 1-based page number sent with each request; load more raises it before the request, and a
     * failed request lowers it again so the next scroll retries the same page.
     */
    private int page = 1;
    /**
     * parse reassigns this to each response's rows before handing them to the adapter.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;
    private MyStringCallBack callback;
    private RequestCall requestCall;
    private Bundle bundle;
    Unbinder unbinder;
    private String currentSort="myZan";
    private BaseActivity activity;
    private String key = "";
    /**
     * Sent as the type parameter of every zanList request.
     */
    private String currenttype="1";
    private InfoModle mInfoModle;
    /**
     * Filter values sent with every request; they stay empty until setBundle supplies them.
     */
    private String query="",startTime="",endTime ="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my_interaction, null);
        // Binding has to happen before initViews, which dereferences the bound RecyclerView and
        // SwipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        page = 1;
        if (getArguments() != null) {
            currentSort = getArguments().getString("id");
        }
        initViews();
        initData();
        return view;
    }
    public void initViews() {
        mCollectionCenterAdapter = new CollectionCenterAdapter(getContext(), resultData);
        mCollectionCenterAdapter.openLoadAnimation();
        // The first five items are shown without the scale-in animation.
        mCollectionCenterAdapter.setNotDoAnimationCount(5);
        mCollectionCenterAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCollectionCenterAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }
    private void adapterOnClick(){
        mCollectionCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load more back on, since loadMoreEnd may have switched it off after an
                // earlier empty page.
                mCollectionCenterAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }
    private void intentWebDetail(int position) {
        // position indexes the adapter's current data, which holds every page loaded so far.
        InfoModle.ResultDataBean perInfo = (InfoModle.ResultDataBean) mCollectionCenterAdapter.getData().get(position);
        String type = perInfo.getType();
        // type "1" opens the info detail, type "4" the question detail; others are ignored
        switch (type) {
            case "1":
                InfoHelper infoHelper = new InfoHelper(getContext());
                infoHelper.intentInfoDetail(perInfo);
                break;
            case "4":
                Intent intent = new Intent(getContext(), InteractQuestionDetailActivity.class);
                intent.putExtra("id", perInfo.getId());
                startActivity(intent);
                break;
        }
    }
    private void recyclerOnScroll() {
        mCollectionCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }
    /**
     * If the request fails or its state is not "true", the callback undoes this increment.
     */
    private void loadMore() {
        page++;
        initData();
    }
    /**
     * Stores the new filter, with each value defaulting to empty, and reloads from page 1 so
     * results for the old filter are replaced rather than appended.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        query = bundle.getString("query","");
        startTime = bundle.getString("startTime","");
        endTime = bundle.getString("endTime","");
        page = 1;
        initData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initData();
        }

    }
    public void initData(){
        // The uuid comes from stored preferences and defaults to an empty string.
        String uuid = getSpStringByName(getActivity(), "uuid", "");
        // Both callback paths dismiss this progress dialog.
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // The views may have been unbound while the request was running; in that case the
                // adapter and placeholder are left as they are.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // A failed first-page load empties the list instead of keeping rows from an
                // earlier query.
                if (1==page){
                    mCollectionCenterAdapter.getData().clear();
                    mCollectionCenterAdapter.notifyDataSetChanged();
                }
                if (page > 1) {
                    page--;
                }
                mCollectionCenterAdapter.loadMoreFail();
                // The no-data image is shown only when no rows remain after the failure.
                if (mCollectionCenterAdapter.getData().isEmpty()){
                    ivNoData.setVisibility(View.VISIBLE);
                }else {
                    ivNoData.setVisibility(View.GONE);
                }
            }
            @Override
            public void onResponseM(String json) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                try {
                    JSONObject jo = new JSONObject(json);
                    String optString = jo.optString("state");
                    // Only a state of "true" is parsed; any other state, or JSON that cannot be
                    // read, falls through to the page rollback and load-more failure.
                    if (optString!=null&& "true".equals(optString)){
                        parse(json);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (page > 1) {
                    page--;
                }
                mCollectionCenterAdapter.loadMoreFail();
            }
        };
        callBack.setActivity(getActivity());
        // Asks for ten rows of the current page with the current filter.
        HttpInfo.zanList(10, page, uuid, currenttype, "", query, startTime,endTime,callBack);
    }
    /**
     * Example: page 1 with ten rows calls refresh and replaces the list; page 3 with zero rows
     * appends nothing, and loadMoreEnd stops further paging; page 1 with zero rows clears the list
     * and shows the no-data image; a response without resultData ends paging and leaves the rows
     * untouched.
     */
    private void parse(String json) {

        mInfoModle = new Gson().fromJson(json, InfoModle.class);
        resultData = mInfoModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mCollectionCenterAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if (resultData != null && resultData.isEmpty()) {
                initAdapter();
                mCollectionCenterAdapter.loadMoreEnd();
            } else {
                mCollectionCenterAdapter.loadMoreEnd();
            }
        }
        if (mCollectionCenterAdapter.getData().isEmpty()){
            ivNoData.setVisibility(View.VISIBLE);
        }else {
            ivNoData.setVisibility(View.GONE);
        }
    }
    /**
     * Page 1 replaces the rows and higher pages append them; the last branch treats a page below 1
     * the same as page 1.
     */
    private void initAdapter() {
        if (page == 1) {
            mCollectionCenterAdapter.refresh(resultData);
        } else if (page > 1) {
            mCollectionCenterAdapter.addData(resultData);
        } else {
            mCollectionCenterAdapter.refresh(resultData);
        }
    }
}
