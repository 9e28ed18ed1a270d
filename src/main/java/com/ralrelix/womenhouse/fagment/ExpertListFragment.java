/*
 * Lists experts in a single column, ten per page, for the sort id passed in the arguments under
 * "id". Unlike the audio list, it sends the first request straight from onCreateView. Refresh
 * resets page to 1, and load-more advances it. A failed request rolls page back and marks
 * load-more failed. An empty body or an empty first page shows the no-data view. Requests are
 * tagged with this instance and cancelled in onDestroy before the views are unbound.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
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
import com.ralrelix.womenhouse.activity.ExpertDetailActivity;
import com.ralrelix.womenhouse.adapter.ExpertAdapter;
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ExpertModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：专家
 */

public class ExpertListFragment extends Fragment {
    /**
     * Package-private so ExpertListFragment_ViewBinding can assign it; set to null again on
     * unbind.
     */
    SwipeRefreshLayout mSwipeLayout;
    RecyclerView mRecyclerView;
    private View view;
    private Unbinder bind;
    ImageView ivReload;
    RelativeLayout rlReload;
    ImageView ivNoData;
    private GridLayoutManager manager;
    private String key = "";
    private int page = 1;
    private ExpertAdapter mExpertAdapter;
    /**
     * Holds only the latest page after parse; the adapter's getData() holds every loaded item.
     */
    private List<ExpertModel.ResultDataBean> resultData=new ArrayList<>();
    private String currentSort="";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_information, null);
        bind = ButterKnife.bind(this, view);
        // The fragment must be created with an arguments Bundle; without one this line throws
        // NullPointerException.
        currentSort=getArguments().getString("id");
        initViews();
        // Reset before initData, so the first request is page 1.
        page = 1;
        initData();
        return view;
    }

    public void initViews() {
        mExpertAdapter = new ExpertAdapter(getActivity(), resultData);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mExpertAdapter);
        // One column, and the span lookup gives each item one span, so every row holds one expert.
        manager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
        swipeLlRefresh();
    }

    private void adapterOnClick() {
        mExpertAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        Intent intent = new Intent(getActivity(), ExpertDetailActivity.class);
        intent.putExtra("id", mExpertAdapter.getData().get(position).getId());
        // Passes on the same sort id this list was loaded with.
        intent.putExtra("currentSort",currentSort);
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        mExpertAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        page += 1;
        initData();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mExpertAdapter.setEnableLoadMore(true);
                page=1;
                initData();
            }
        });
    }

    public void adapterSetSpan() {
        mExpertAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });

    }

    public  void  initData(){
        // Hides any earlier error or no-data panel while the new request runs.
        if(rlReload!=null){
            rlReload.setVisibility(View.GONE);
        }
        // Shown for every request, including refresh and load-more, and dismissed in both
        // callbacks.
        Tips.showProgress(getContext(),"加载中...");
        MyStringCallBack myStringCallBack=new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Rolls back the page advanced by loadMore so a retry asks for it again: page 3
                // fails, page becomes 2, and the next load-more requests 3.
                if(page>1){
                    page-=1;
                }
                // Marks the load-more footer as failed instead of ended, so more pages can still
                // be requested.
                mExpertAdapter.loadMoreFail();
                if(mExpertAdapter.getData().size()==0){
                    loadFailure();
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // An empty body is treated as the end of the list and shows the no-data view, even
                // when items are already on screen.
                if(response==null || response.length()==0){
                    mSwipeLayout.setRefreshing(false);
                    mExpertAdapter.loadMoreEnd();
                    notDate();
                }else{
                    parse(response);
                }

            }
        };
        myStringCallBack.setActivity(getActivity());
        // Tagged with this instance, matching cancelTag(this) in onDestroy, so only this
        // fragment's requests are cancelled.
        new HttpExpert().getExpertLst(10, page, currentSort, key , myStringCallBack,this);
    }
    public void loadFailure(){
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }
    private void parse(String response){
        mSwipeLayout.setRefreshing(false);
        ExpertModel s = new Gson().fromJson(response, ExpertModel.class);
        resultData = s.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mExpertAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears the old list; an empty later page leaves the loaded items
            // in place.
            if (page <= 1) {
                mExpertAdapter.refresh(new ArrayList<ExpertModel.ResultDataBean>());
            }
            mExpertAdapter.loadMoreEnd();
        }
        // Checks the adapter's total, e.g. a refresh that returns zero items clears the list and
        // shows no-data.
        if(mExpertAdapter.getData().size()==0){
            notDate();
        }
    }

    public void notDate() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // Page 1 replaces the data, and any later page appends to it.
        if (page == 1) {
            mExpertAdapter.refresh(resultData);
        } else if (page > 1) {
            mExpertAdapter.addData(resultData);
        } else {
            mExpertAdapter.refresh(resultData);
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are cancelled first so their callbacks do not touch views that unbind
        // then clears.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Called by the reload image's click; it retries with the current page number.
     */
    public void onViewClicked() {
        initData();
    }
}
