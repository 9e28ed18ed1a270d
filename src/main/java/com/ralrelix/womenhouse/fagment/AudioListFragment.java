/*
 * Shows audio items in a two-column grid that is loaded ten items at a time. On view creation it
 * first fetches the categories for category "-3" and keeps the first one's id as the tag filter.
 * Only after that does it request the first page of "audio" items. Pull-to-refresh resets page to
 * 1 and reloads, load-more advances page, and initAdapter replaces or appends adapter data
 * depending on page. rlReload, ivNoData and ivReload switch between the list, a no-data view and a
 * retry view. onDestroy cancels requests tagged with this class and unbinds the views.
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
import com.ralrelix.womenhouse.activity.AudioListenDetailActivity;
import com.ralrelix.womenhouse.adapter.AudioListenListAdapter;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function：音频
 */

public class AudioListFragment extends Fragment {
    /**
     * Package-private so AudioListFragment_ViewBinding can assign it; set to null again when
     * bind.unbind() runs in onDestroy.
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
    /**
     * 1-based page number sent to getInfoLst; page 1 replaces the adapter data and any higher page
     * appends to it.
     */
    private int page = 1;
    private AudioListenListAdapter mAudioListenListAdapter;
    /**
     * Passed to the adapter at creation, then reassigned by parse to hold only the latest page;
     * the adapter's getData() holds every loaded item.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    private String currentInfoCategoryId="-3";
    /**
     * Comma-joined tag ids built by parseTag; while it is empty, initData shows the no-data view
     * and sends no request.
     */
    private StringBuilder currentTagId=new StringBuilder();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding later requires iv_reload, iv_no_data, rl_reload, rv_list and id_swipe_ly in this
        // layout, or it throws.
        view = inflater.inflate(R.layout.fragmen_information, null);
        // Must come before initViews, which uses mRecyclerView and mSwipeLayout assigned by this
        // bind.
        bind = ButterKnife.bind(this, view);
        page = 1;
        initViews();
        // The tag request is asynchronous; the first list request starts only from parseTag, after
        // the tags arrive.
        initTab();
        return view;
    }

    private void initTab() {
        // Dismissed in both callbacks below; on success the list request that follows does not
        // show its own progress.
        Tips.showProgress(getContext(),"加载中...");
        MyStringCallBack myStringCallBack=new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpInfo().getInfoSort(currentInfoCategoryId,myStringCallBack,getClass());
    }

    private void parseTag(String response) {
        // Fresh builder on each parse, so a repeated tag load does not append to old ids.
        currentTagId=new StringBuilder();
        try {
            JSONArray jsonArray=new JSONArray(response);
            // Runs only once and reads element 0; an empty array makes getJSONObject(0) throw,
            // which leaves currentTagId empty.
            for (int i = 0; i < 1; i++) {
                InfoTagModle tagModle = new InfoTagModle();
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String id=jsonObject.getString("id");
                String name=jsonObject.getString("infoCategoryName");
                currentTagId.append(id).append(",");
            }
            // Removes the trailing separator, e.g. "12," becomes "12".
            if(currentTagId.toString().endsWith(",")){
                currentTagId.deleteCharAt(currentTagId.length()-1);
            }
            initData();
        } catch (JSONException e) {
            e.printStackTrace();
            initData();
        }
    }

    public void initViews() {
        mAudioListenListAdapter = new AudioListenListAdapter(getActivity(), resultData);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAudioListenListAdapter);
        manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
        swipeLlRefresh();
    }

    private void adapterOnClick() {
        mAudioListenListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        Intent intent = new Intent(getActivity(), AudioListenDetailActivity.class);
        // position indexes the adapter's full data list, which covers every loaded page.
        intent.putExtra("id", mAudioListenListAdapter.getData().get(position).getId());
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        // The adapter calls this when the user scrolls near the end while load-more is enabled.
        mAudioListenListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        // page is advanced before the request is sent.
        page += 1;
        initData();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, so a list that earlier hit loadMoreEnd can page again
                // after the refresh.
                mAudioListenListAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void adapterSetSpan() {
        mAudioListenListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Positions repeat in groups of four: 0 and 3 take the full width (2 spans), 1 and
                // 2 share a row. For example, 0 is full, 1–2 share a row, 3 and 4 are full, and
                // 5–6 share a row.
                return (i % 4 == 0 || i % 4 == 3) ? 2 : 1;
            }
        });

    }


    private void initData() {
        // With no tag filter, the no-data image is shown instead of the retry image, and no
        // request is made.
        if(currentTagId==null ||  currentTagId.toString().isEmpty()){
            rlReload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
            return;
        }
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // The retry view appears only when nothing is shown yet; after a failure, items
                // already on screen stay.
                if (mAudioListenListAdapter.getData().size() == 0) {
                    rlReload.setVisibility(View.VISIBLE);
                    ivReload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                try {
                    parse(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        myStringCallBack.setActivity(getActivity());
        Tips.e("infoCategoryId--------------"+currentTagId.toString());
        // Requests ten items for the current page and tag ids, filtered to "audio", tagged with
        // this class for cancelling.
        new HttpInfo().getInfoLst(10, page, currentTagId.toString(), "", "3", key, "", "", "", "audio", "", myStringCallBack,this.getClass());
    }

    private void parse(String response) throws JSONException {
        InfoModle s = new Gson().fromJson(response, InfoModle.class);
        resultData = s.getResultData();
        // A non-empty page lets load-more continue; an empty page calls loadMoreEnd, which stops
        // further load-more requests.
        if (resultData != null && resultData.size() > 0) {
            mAudioListenListAdapter.loadMoreComplete();
        } else {
            mAudioListenListAdapter.loadMoreEnd();
        }
        // Runs even for an empty page, so a page-1 refresh that returns nothing clears the list.
        initAdapter();
        // Decided on the adapter's total data, not just this page, so an empty later page keeps
        // the list visible.
        if (mAudioListenListAdapter.getData().isEmpty()) {
            rlReload.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            rlReload.setVisibility(View.GONE);
            ivReload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
        }

    }

    private void initAdapter() {
        if (page == 1) {
            mAudioListenListAdapter.refresh(resultData);
        } else if (page > 1) {
            mAudioListenListAdapter.addData(resultData);
        } else {
            mAudioListenListAdapter.refresh(resultData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this class, which initTab and initData both use.
        OkHttpUtils.getInstance().cancelTag(getClass());
        bind.unbind();
    }

    /**
     * Called by the reload image's click through the binding; it retries only the list request,
     * not the tag request.
     */
    public void onViewClicked() {
        initData();
    }
}
