/*
 * Shows a two-column grid of one project's photo albums, fetched ten at a time through
 * HttpFunction.listPhotoAlbum, with pull-to-refresh, load more on scroll and a reload tap. Each
 * trigger sets or increments the shared page counter and calls initDate, whose callback passes the
 * JSON to parse. parse replaces rows for page 1, appends them for later pages, and shows a reload
 * or no-data panel when the grid ends up empty. onDestroyView cancels requests tagged with this
 * fragment before the views are unbound.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ralrelix.womenhouse.adapter.AtlasAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AtlasModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片
 */

public class PictureFragment extends Fragment {
    Unbinder unbinder;
    RelativeLayout rlReload;
    ImageView ivReload;
    ImageView ivNoData;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    private AtlasAdapter multipleItemAdapter;
    /**
     * 1-based page requested next; a failed load-more request steps it back.
     */
    private int page = 1;
    private List<AtlasModel.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Project whose albums are listed; it stays empty when no arguments are given.
     */
    private String projectId ="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmen_material_tab, null);
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        page = 1;
        Bundle bundle = getArguments();
        if (bundle!=null){
            projectId = CommonUtils.replaceNull(bundle.getString("projectId"));
        }
        // projectId is read before this first request, so the first page is fetched for the right
        // project.
        initDate();
        return rootView;
    }
    public void initViews() {
        multipleItemAdapter = new AtlasAdapter(resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first five items appear without the scale-in animation.
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // Two columns; adapterSetSpan gives every item a single span, so each row holds two
        // albums.
        GridLayoutManager manager = new GridLayoutManager(getContext(),2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
        // With no item animator, refresh and append swap rows without change animations.
        mRecyclerView.setItemAnimator(null);
    }
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load more has to be switched back on because loadMoreEnd may have turned it off
                // after an earlier empty page.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }
    public void initDate(){
        // The reload panel is hidden before each request and shown again only by loadFailure or
        // notData.
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception exception) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Steps page back so that the next load-more attempt asks for the same page again.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The reload panel appears only when the grid is empty; when rows exist, the
                // adapter's load-more failure footer is shown instead.
                if (multipleItemAdapter.getData().size()==0){
                    loadFailure();
                }
            }

            @Override
            public void onResponseM(String json) {
                Tips.dismissProgress();
                // Unlike the liked-items list, the response is parsed without checking a state
                // flag.
                parse(json);
            }
        };
        callBack.setActivity(getActivity());
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.listPhotoAlbum("10",page,projectId,callBack,this);
    }
    /**
     * Shows the panel with the reload icon, so a tap calls onViewClicked and retries page 1.
     */
    public void loadFailure(){
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }
    /**
     * Uses the same panel as loadFailure, but shows the no-data image instead of the reload icon.
     */
    public void notData(){
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }
    private void parse(String json) {
        mSwipeLayout.setRefreshing(false);
        AtlasModel atlasModel = new Gson().fromJson(json, AtlasModel.class);
        resultData = atlasModel.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // Example: an empty page 1 clears the grid and shows the no-data panel, while an empty
            // page 4 keeps the earlier rows; both end paging.
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<AtlasModel.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        if (multipleItemAdapter.getData().size()==0){
            notData();
        }
    }
    private void initAdapter() {
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }
    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
    }
    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }
    private void intentWebDetail(int position) {
        AtlasModel.ResultDataBean multipleItem = (AtlasModel.ResultDataBean) multipleItemAdapter.getData().get(position);
        // The album id comes from the nested photo album object and is handed to ActiveHelper to
        // open that album's list.
        String id = multipleItem.getPhotoAlbum().getId();

        ActiveHelper atlasHelper = new ActiveHelper(getContext());
        atlasHelper.intentAtlasList(id);
    }
    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }
    private void loadMore() {
        page++;
        initDate();
    }

    @Override
    public void onDestroyView() {
        // Cancelling before unbinding keeps late callbacks, which use the view fields without a
        // null check, from running against unbound views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Any click other than the reload image is ignored.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initDate();
        }
    }
}
