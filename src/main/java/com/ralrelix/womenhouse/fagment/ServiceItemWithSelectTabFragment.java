/*
 * Shows a paged, pull-to-refresh list of service providers filtered by one category id, and opens
 * a map screen for a tapped row. initViews sets up the adapter, swipe refresh and load-more.
 * initDate then sends a request whose callback either rolls back the page counter or passes the
 * JSON to parse, which fills the list through initAdapter. Refresh, reload and load-more all call
 * initDate again with the stored id and location fields, and they share the page counter.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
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
import com.ralrelix.womenhouse.adapter.ServiceLstAdapter;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.ServiceLstModle;
import com.ralrelix.womenhouse.util.Tips;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceItemWithSelectTabFragment extends Fragment implements View.OnClickListener {

    private int mFirstPageItemCount = 3;
    private View view;
    private SwipeRefreshLayout mSwipeLayout;

    private RecyclerView mRecyclerView;
    private ServiceLstAdapter mServiceLstAdapter;
    /**
     * The adapter starts over this empty list, and parse rebinds the field to each response's rows
     * before initAdapter hands them over.
     */
    private List<ServiceLstModle.ResultDataBean> resultDataBeans = new ArrayList<>();
    /**
     * This is the 1-based page number. It is reset to 1 by refresh and reload, and raised by
     * loadMore before requesting.
     */
    private int page = 1;
    Unbinder unbinder;
    private String key = "";
    private boolean isSingle = true;
    /**
     * This id comes from the "id" argument and is sent with every request, including refresh,
     * reload and load-more.
     */
    private String currentInfoCategoryId = "";
    private RelativeLayout rl_reload;
    private ImageView iv_reload;
    private ImageView iv_no_data;
    private String curerntLon = "";
    private String currentLat = "";
    private String raidus = "";
    private ServiceLstModle ServiceLstModle;
    private int position = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views and the adapter must exist before initDate, because its callbacks touch rl_reload,
        // mSwipeLayout and the adapter.
        view = inflater.inflate(R.layout.fragmen_information_item_tab, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        if (getArguments() != null) {
            // Without arguments the id stays an empty string. With arguments it takes whatever
            // getString returns for "id".
            currentInfoCategoryId = getArguments().getString("id");
        }
        initDate(currentInfoCategoryId, "", "", "");
        return view;
    }

    public void initDate(String infoCategoryId, String lon, String lat, String radius) {
        // The overlay is hidden at the start of each request and shown again only when the list
        // ends up empty.
        rl_reload.setVisibility(View.GONE);
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // A failed first page empties the list, so the error view does not sit over stale
                // rows.
                if (1 == page) {
                    mServiceLstAdapter.getData().clear();
                    mServiceLstAdapter.notifyDataSetChanged();
                }
                // The counter steps back but never goes below 1. For example, 3 becomes 2 and 1
                // stays 1, so the next load-more retries the failed page.
                page = Math.max(1, page - 1);
                mServiceLstAdapter.loadMoreFail();
                // With nothing listed after an error, the reload image is shown, and tapping it
                // calls onClick.
                if (mServiceLstAdapter.getData().isEmpty()) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_no_data.setVisibility(View.GONE);
                    iv_reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }

        };
        myStringCallBack.setActivity(getActivity());
        // Here the third filter is sent empty and the category id goes in the last filter
        // position, after the location and radius.
        new HttpServieProvider().getServiceProviderLst("10", String.valueOf(page), "", lon, lat, "", radius, infoCategoryId, myStringCallBack);

    }

    private void parse(String response) {
        mSwipeLayout.setRefreshing(false);
        ServiceLstModle = new Gson().fromJson(response, ServiceLstModle.class);
        resultDataBeans = ServiceLstModle.getResultData();
        // Non-empty results mark load-more complete and then replace or append rows according to
        // page.
        if (resultDataBeans != null && resultDataBeans.size() > 0) {
            mServiceLstAdapter.loadMoreComplete();
            initAdapter();
        } else if (resultDataBeans != null) {
            initAdapter();
            mServiceLstAdapter.loadMoreEnd();
        } else {
            mServiceLstAdapter.loadMoreEnd();
        }

        // An empty list after parsing shows the no-data image rather than the reload image.
        if (mServiceLstAdapter.getData().isEmpty()) {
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
        mServiceLstAdapter = new ServiceLstAdapter(getActivity(), resultDataBeans);
        mServiceLstAdapter.openLoadAnimation();
        mServiceLstAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        mServiceLstAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterOnClick();
        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mServiceLstAdapter);
        recyclerOnScroll();
        mSwipeLayout = view.findViewById(R.id.id_swipe_ly);
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is enabled again before reloading page 1 with the stored filters.
                mServiceLstAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(currentInfoCategoryId, curerntLon, currentLat, raidus);

            }
        });
    }

    private void adapterOnClick() {
        mServiceLstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                intentWebDetail(i);
            }
        });
    }

    private void intentWebDetail(int position) {
        Intent map = new Intent(getActivity(), MapActivity.class);
        // The tapped adapter row is put in the intent as a Serializable extra for the map screen.
        map.putExtra("ServiceLstModle", (Serializable) mServiceLstAdapter.getData().get(position));
        startActivity(map);
    }

    private void recyclerOnScroll() {
        mServiceLstAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

    }

    /**
     * Page 1 replaces the rows and any later page appends them.
     */
    private void initAdapter() {
        if (page == 1) {
            mServiceLstAdapter.refresh(resultDataBeans);
        } else {
            if (page > 1) {
                mServiceLstAdapter.addData(resultDataBeans);
            } else {
                mServiceLstAdapter.refresh(resultDataBeans);
            }

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initDate(currentInfoCategoryId, curerntLon, currentLat, raidus);
        }
    }

    private void loadMore() {
        // The increment comes first, so the error callback can undo it if this page fails.
        page++;
        initDate(currentInfoCategoryId, curerntLon, currentLat, raidus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
