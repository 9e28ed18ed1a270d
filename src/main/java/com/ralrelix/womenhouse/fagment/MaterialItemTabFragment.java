/*
 * Shows a paged list of material items for the sort value passed as the "id" argument, and opens a
 * web detail page when an item is tapped. onCreateView binds the views and sets up the adapter,
 * then initDate asks HttpMaterial for page number page with 10 items per page. Pull-to-refresh,
 * the reload icon and setBundle reset page to 1; reaching the end of the list increments it, and a
 * failed request rolls it back. parse appends later pages or hands page 1 to the adapter's
 * refresh, and shows a reload or no-data image when the adapter ends up empty.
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
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.adapter.MateralCenterAdapter;
import com.ralrelix.womenhouse.http.HttpMaterial;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.MaterialCenterListModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class MaterialItemTabFragment extends Fragment {


    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    ImageView iv_reload;
    ImageView ivNoData;
    RelativeLayout rl_reload;
    Unbinder unbinder;
    private View view;
    private Bundle bundle;
    private BaseActivity activity;
    private GridLayoutManager manager;
    private MateralCenterAdapter mMateralCenterAdapter;

    private String key = "";
    /**
     * 1-based page index sent with each request; loadMore raises it before fetching and onErrorM
     * lowers it again, so a failed page can be retried.
     */
    private int page = 1;
    /**
     * Starts as the list handed to the adapter, then parse replaces it with each response's page
     * of items, which initAdapter passes on.
     */
    private List<MaterialCenterListModle.ResultDataBean> resultData = new ArrayList<>();

    private String currentSort = "";
    private MaterialCenterListModle MaterialCenterListModle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_material_tab, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        // Read before the first initDate call, so the very first request already carries the sort
        // value.
        if (getArguments() != null) {
            currentSort = getArguments().getString("id");
        }
        initDate();
        return view;
    }


    public void initViews() {
        activity = (BaseActivity) getActivity();
        mMateralCenterAdapter = new MateralCenterAdapter(activity, resultData);
        mMateralCenterAdapter.setNotDoAnimationCount(6);
        mMateralCenterAdapter.openLoadAnimation(2);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mMateralCenterAdapter);
        // Two spans per row; adapterSetSpan decides how many spans each item takes.
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turn load-more back on before starting again from page 1, so paging works again
                // after the end was reached.
                mMateralCenterAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // unbind in onDestroyView nulls the view fields, so a reply that arrives after the
                // view is gone stops here.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // Undo loadMore's increment so the next attempt asks for the same page, e.g. a
                // failed page 3 leaves page at 2; page 1 stays as it is.
                if (page > 1) {
                    page -= 1;
                }
                mMateralCenterAdapter.loadMoreFail();
                // The reload icon appears only when nothing is shown; with items already listed,
                // the failed page is marked only by loadMoreFail.
                if (mMateralCenterAdapter.getData().size() == 0) {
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
                mSwipeLayout.setRefreshing(false);
                // If Gson turns the response into null, parse throws NullPointerException, and
                // that is handled the same way as a network error.
                try {
                    parse(response);
                    return;
                } catch (NullPointerException e) {
                    onErrorM(null, e);
                }
            }
        };
        callback.setActivity(getActivity());
        HttpMaterial.getLst(10, page, currentSort,callback);
    }

    /**
     * There are three outcomes. A non-empty page marks load-more complete and goes to initAdapter.
     * An empty list still goes to initAdapter, so on page 1 it reaches the adapter's refresh, and
     * then load-more is ended. A missing list only ends load-more and leaves the shown items
     * untouched.
     */
    private void parse(String response) {

        MaterialCenterListModle = new Gson().fromJson(response, MaterialCenterListModle.class);
        resultData =  MaterialCenterListModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mMateralCenterAdapter.loadMoreComplete();
            initAdapter();
        } else if (resultData != null && resultData.isEmpty()) {
            initAdapter();
            mMateralCenterAdapter.loadMoreEnd();
        } else {
            mMateralCenterAdapter.loadMoreEnd();
        }
        // Checked after the update, so the no-data image appears with the reload icon hidden
        // whenever nothing is left to show.
        if (mMateralCenterAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // Pages 2 and later are appended to what is shown; page 1 goes to the adapter's refresh
        // instead.
        if (page > 1) {
            mMateralCenterAdapter.addData(resultData);
        } else {
            mMateralCenterAdapter.refresh(resultData);
        }
    }


    /**
     * In the two-span grid, positions repeat in groups of four. Remainders 0 and 3 take the full
     * row, and 1 and 2 share a row. So positions 0, 3, 4 and 7 are full width, while 1 with 2 and
     * 5 with 6 sit side by side. The final return 1 is never reached for non-negative positions.
     */
    public void adapterSetSpan() {
        mMateralCenterAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                           /*这里是监听返回每个条目所占的空间*/
                switch (i % 4) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    case 3:
                        return 2;
                }
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        mMateralCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    /**
     * Builds the detail page address from the tapped item's id and opens it in WebViewActivity
     * with a fixed title.
     */
    private void intentWebDetail(int position) {
        String url = "http://www.app-portal.example/wohomeweb/LawsDetail.html?id="+((MaterialCenterListModle.ResultDataBean) mMateralCenterAdapter.getData().get(position)).getId();
        toWebView(url, "法规详情");
    }

    private void toWebView(String url, String title) {
        WebViewActivity.navToWebView(getContext(), url, title);
    }

    /**
     * 上拉加载更多
     */
    private void recyclerOnScroll() {
        mMateralCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    /**
     * The page is raised before the request; if the request fails, onErrorM lowers it again.
     */
    private void loadMore() {
        page += 1;
        initDate();
    }




    /**
     * Stores the bundle's "key" value, defaulting to empty, and reloads from page 1. The bundle
     * must be non-null and the view already created, because initDate touches rl_reload.
     */
    public void setBundle(Bundle arguments) {
        bundle = arguments;
        key = bundle.getString("key", "");
        page = 1;
        initDate();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Wired to the reload icon by the view binding; a tap restarts loading from page 1.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initDate();
        }
    }
}
