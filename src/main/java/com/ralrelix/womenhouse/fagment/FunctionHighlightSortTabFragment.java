/*
 * Shows a paged, pull-to-refresh grid of highlight items fetched from the server, filtered by the
 * sort id, project id and media type taken from the fragment arguments. onCreateView binds the
 * views, builds the adapter and its listeners, then starts the first request. The swipe gesture,
 * the adapter's load-more hook, the reload icon and setBundle all set the shared page counter and
 * then call initDate. The response is parsed: page 1 replaces the adapter data, later pages are
 * appended, and the reload or no-data panel shows when the adapter ends up empty.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.ralrelix.womenhouse.adapter.FunctionSecondAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionSecondModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class FunctionHighlightSortTabFragment extends Fragment {
    /**
     * Assigned by ButterKnife.bind and set back to null by unbind in onDestroyView, so these
     * fields can only be used while the view exists.
     */
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    Unbinder unbinder;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;


    private FunctionSecondAdapter multipleItemAdapter;
    private FunctionSecondModle functionModle;
    private View view;
    private BaseActivity activity;
    private String key = "";
    private Bundle bundle;
    /**
     * One-based page number sent with each request; loadMore raises it before the call and a
     * failed call lowers it again.
     */
    private int page = 1;
    /**
     * Starts as the list handed to the adapter, but parse reassigns it to each response's list, so
     * afterwards it holds only the latest page.
     */
    private List<FunctionSecondModle.ResultDataBean> resultData=new ArrayList<>();
    private GridLayoutManager manager;
    private String currentSort="";
    private String projectId="";
    private String mediaType="";
    public FunctionHighlightSortTabFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_material_tab, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page=1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            currentSort = bundle.getString("id");
            // A missing key gives null, which is replaced with an empty string so the request
            // always receives non-null filter values.
            if (currentSort==null){
                currentSort="";
            }
            projectId = bundle.getString("projectId");
            if (projectId == null) {
                projectId = "";
            }
            mediaType= bundle.getString("mediaType");
            if (mediaType==null){
                mediaType="";
            }
        }
        initDate();
        return view;
    }


    public void initViews() {
        activity = (BaseActivity) getActivity();
        multipleItemAdapter = new FunctionSecondAdapter(getContext(),resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        manager=new GridLayoutManager(activity,2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    /**
     * 设置刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on before page 1 is reloaded, so paging can start
                // over.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack myStringCallBack =new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // The view may have been destroyed and unbound before the response arrives; a null
                // layout means there is nothing left to update.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // loadMore already advanced the page before this request, so a failure steps it
                // back: a failed page 3 leaves page at 2, and the next load-more asks for 3 again.
                // Page 1 is never lowered.
                if (page > 1) {
                    page = page - 1;
                }
                multipleItemAdapter.loadMoreFail();
                // The full reload panel appears only when nothing is listed; otherwise the
                // adapter's failed load-more state is left to handle it.
                if (multipleItemAdapter.getData().size()==0) {
                    loadFailure();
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
        myStringCallBack.setActivity(getActivity());
        new HttpFunction().getProjectHightLightLst("16",page,projectId,currentSort, mediaType, myStringCallBack, getActivity());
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

    private void parse(String response) {
        if (mSwipeLayout != null) {
            if (mSwipeLayout.isRefreshing()) {
                mSwipeLayout.setRefreshing(false);
            }
        }
        functionModle = new Gson().fromJson(response, FunctionSecondModle.class);
        resultData = functionModle.getResultData();
        // A non-empty list marks load-more complete and merges the page in. A null or empty list
        // ends load-more, and on page 1 any items already in the adapter stay as they are.
        if (resultData!=null&&resultData.size()>0){
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        }else{
            multipleItemAdapter.loadMoreEnd();
        }
        // Checks the adapter's accumulated data rather than this response, so the no-data panel
        // only shows when the whole list is empty.
        if (multipleItemAdapter.getData().size()==0){
            notData();
        }
    }
    private void initAdapter() {
        // Later pages are appended; page 1 replaces whatever the adapter held, as after a
        // pull-to-refresh or a reload.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    public void adapterSetSpan(){
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // On the two-column grid, positions 0 and 3 of every group of four fill a whole
                // row and positions 1 and 2 share one. For example, items 4 and 7 are full width
                // while 5 and 6 sit side by side.
                if (i % 4 == 0 || i % 4 == 3) {
                    return 2;
                }
                return 1;
            }
        });
    }
    /**
     * 点击监听
     */
    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                intentWebDetail(i);
            }
        });
    }

    private void intentWebDetail(int i) {
        // Looks up the tapped item in the adapter's accumulated data, since resultData holds only
        // the last page.
        FunctionSecondModle.ResultDataBean resultDataBean=multipleItemAdapter.getData().get(i);
        new ActiveHelper(getContext()).intentInfoDetail(resultDataBean);
    }


    /**
     * 加载更多
     */
    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        loadMore();
                    }
                }, mRecyclerView);
    }

    private void loadMore() {
        page = page + 1;
        initDate();
    }

    /**
     * 更新参数并重新加载
     */
    public void setBundle(Bundle bundle) {
        // Stores the new bundle and key, then reloads from page 1 with the current sort, project
        // and media filters.
        this.bundle = bundle;
        key = bundle.getString("key", "");
        page = 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which the callbacks' null check on mSwipeLayout relies on.
        unbinder.unbind();
    }
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate();
                break;
            default:
                break;
        }
    }
}
