/*
 * Shows a vertical, paged list of info items for one status, with pull-to-refresh, load-more and a
 * reload/no-data overlay. The status code "id" and the "projectId" come from the arguments.
 * Refresh, reload, load-more and setBundle all set page and then call initDate with
 * currentStatusId. parse turns a JSON reply into InfoModle items and passes them to initAdapter,
 * which replaces the list on page 1 and appends on later pages. initViews must run before
 * initDate, since it finds the views that initDate and parse use.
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
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.FunctionTaskAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.modle.InfoModle;

import java.util.ArrayList;
import java.util.List;

public class FunctionTaskTabFragment extends Fragment implements View.OnClickListener {
    private View view;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rl_reload;
    private ImageView iv_reload;
    private FunctionTaskAdapter mFunctionTaskAdapter;
    private ImageView iv_no_data;
    /**
     * Number of leading items shown without the load animation.
     */
    private int mFirstPageItemCount = 3;
    /**
     * Latest page from parse; the adapter holds the full list.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Page number, starting at 1; page 1 replaces the list and higher values append to it.
     */
    private int page = 1;
    private String key = "";
    private Bundle bundle;
    private boolean isSingle = true;
    private String currentStatusId = "";

    private InfoModle infoModle;
    private String projectId = "";
    private int position = 0;
    Unbinder unbinder;
    public FunctionTaskTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_information_item_tab, null);
        unbinder = ButterKnife.bind(this, view);
        page = 1;
        if (getArguments() != null) {
            currentStatusId = getArguments().getString("id");
            projectId = getArguments().getString("projectId");
        }
        initViews();
        // Comes after initViews, since initDate touches rl_reload.
        initDate(currentStatusId);
        return view;
    }

    /**
     * Hides the reload overlay before a load for the given status.
     */
    public void initDate(String proStatus) {
        rl_reload.setVisibility(View.GONE);

    }

    private void parse(String response) {
        // mSwipeLayout must already have been set by initViews.
        mSwipeLayout.setRefreshing(false);
        infoModle = new Gson().fromJson(response, InfoModle.class);
        resultData = infoModle.getResultData();
        // A non-empty page is shown and load-more stays available. An empty page still goes
        // through initAdapter, so on page 1 the list is cleared, and then load-more ends.
        if (resultData != null && resultData.size() > 0) {
            mFunctionTaskAdapter.loadMoreComplete();
            initAdapter();
        }else if (resultData.isEmpty()){
            initAdapter();
            mFunctionTaskAdapter.loadMoreEnd();
        }else {
            mFunctionTaskAdapter.loadMoreEnd();
        }
        // An empty adapter after this page shows the no-data image, not the reload icon.
        if (mFunctionTaskAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    public void initViews() {
        rl_reload = view.findViewById(R.id.rl_reload);
        iv_reload = view.findViewById(R.id.iv_reload);
        iv_no_data = view.findViewById(R.id.iv_no_data);
        iv_reload.setOnClickListener(this);
        // The adapter receives the status code as well as the shared list.
        mFunctionTaskAdapter = new FunctionTaskAdapter(currentStatusId,getActivity(), resultData);
        mFunctionTaskAdapter.openLoadAnimation();
        mFunctionTaskAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        // This later call sets the scale-in animation style.
        mFunctionTaskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //刷新时，三条数据不变
        adapterOnClick();
        // mRecyclerView is looked up before recyclerOnScroll, which attaches load-more to it.
        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true); // 如果Item够简单，高度是确定的，打开FixSize将提高性能
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mFunctionTaskAdapter);
        recyclerOnScroll();
        // Found before swipeLlRefresh, which needs it.
        mSwipeLayout = view.findViewById(R.id.id_swipe_ly);
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more after an earlier loadMoreEnd, then restarts at page 1.
                mFunctionTaskAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(currentStatusId);
            }
        });
    }

    private void adapterOnClick() {
        mFunctionTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                intentWebDetail(i);
            }
        });
    }

    private void intentWebDetail(int i) {
        // Position i indexes the adapter's accumulated data.
        InfoModle.ResultDataBean data = (InfoModle.ResultDataBean) mFunctionTaskAdapter.getData().get(i);
        new InfoHelper(getContext()).intentInfoDetail(data);
    }

    private void recyclerOnScroll() {
        mFunctionTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    /**
     * Page 1 replaces the list, page 2 and above append, and a page below 1 is treated like page
     * 1. Example: page 3 with 10 items grows a 20-row list to 30.
     */
    private void initAdapter() {
        if (page == 1) {
            mFunctionTaskAdapter.refresh(resultData);
        } else if (page > 1) {
            mFunctionTaskAdapter.addData(resultData);
        } else {
            mFunctionTaskAdapter.refresh(resultData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate(currentStatusId);
                break;
        }
    }

    private void loadMore() {
        // Page is advanced before the request is made.
        page += 1;
        initDate(currentStatusId);
    }

    /**
     * Keeps the bundle, reads the search key from "key" (empty by default) and reloads the current
     * status from page 1; the views must already be created.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        key = bundle.getString("key", "");
        page = 1;
        initDate(currentStatusId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
