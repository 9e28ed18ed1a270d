/*
 * Shows one category of information items as a paged vertical list with pull-to-refresh,
 * load-more, a reload/no-data panel and a back-to-top button. onCreateView builds the views, reads
 * the category id and media flag from the arguments, and calls initDate, which requests one page
 * of 10 items. On failure the callback restores the page and list state; on success it hands the
 * JSON to parse, which decodes it and lets initAdapter replace or append rows. Refresh, reload,
 * setBundle and load-more all change the shared page and key fields before calling initDate. The
 * page value in force when a response arrives therefore decides whether rows are replaced or
 * appended.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.HomeListAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationItemTabFragment01 extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Passed to setNotDoAnimationCount so the first three rows appear without the load animation.
     */
    private int mFirstPageItemCount = 3;//不做动画的条目数
    private HomeListAdapter mHomeListAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rl_reload;   //重载
    private ImageView iv_reload;
    private ImageView iv_no_data;
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    private InfoModle infoModle;
    /**
     * Page to request, starting at 1; loadMore raises it before the request and onErrorM lowers it
     * again when a later page fails.
     */
    private int page = 1;
    /**
     * Search key sent with every request; only setBundle changes it.
     */
    private String key = "";
    private boolean isSingle = true;
    /**
     * Category id from the arguments, or empty when none was given; every reload and page request
     * reuses it.
     */
    private String currentInfoCategoryId = "";
    private LinearLayoutManager manager;
    /**
     * Either "video" or empty, set once in onCreateView and sent with every request.
     */
    private String mediaType = "";
    private int position = 0;

    Button btnToTop;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_information_item_tab, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        //解析过来的cid
        if (getArguments() != null) {
            String cid = getArguments().getString("id");
            currentInfoCategoryId = cid == null ? "" : cid;
            // Any non-null mediaType argument becomes "video", whatever its value; an absent one
            // leaves the field empty.
            mediaType = getArguments().getString("mediaType") != null ? "video" : "";
        }
        initDate(currentInfoCategoryId);
        return view;
    }

    public void initDate(String cid) {
        // Hide the reload/no-data panel while the request is in flight; the callbacks show it
        // again if the list ends up empty.
        rl_reload.setVisibility(View.GONE);
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request paramRequest, Exception paramException) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // A failed first page clears the rows shown before, so a failed refresh leaves an
                // empty list and the reload image.
                if (1 == page) {
                    mHomeListAdapter.getData().clear();
                    mHomeListAdapter.notifyDataSetChanged();
                }
                // Undo the increment from loadMore: if page 3 fails, page goes back to 2 and the
                // next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                mHomeListAdapter.loadMoreFail();
                if (mHomeListAdapter.getData().isEmpty()) {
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
        // Requests 10 items of the current page for the category with the current key and media
        // type; the Class passed last is the same object onDestroyView cancels by tag.
        new HttpInfo().getInfoLst(10, page, cid, "", "3", key, "", "", "", mediaType, "", myStringCallBack, getClass());
    }

    /**
     * Decodes the response, sets the load-more footer state and then updates the rows; a missing
     * or empty result list marks the end of paging.
     */
    private void parse(String string) {
        mSwipeLayout.setRefreshing(false);
        infoModle = new Gson().fromJson(string, InfoModle.class);
        this.resultData = infoModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mHomeListAdapter.loadMoreComplete();
        } else {
            mHomeListAdapter.loadMoreEnd();
        }
        // Runs after resultData is reassigned above, since initAdapter works on that field
        // together with the current page.
        initAdapter();
        // An empty adapter after a successful response shows the no-data image rather than the
        // reload image.
        if (mHomeListAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter is created before adapterOnClick and recyclerOnScroll, which register on it, and
     * mSwipeLayout is looked up before swipeLlRefresh, which registers on it.
     */
    public void initViews() {
        rl_reload = view.findViewById(R.id.rl_reload);
        iv_reload = view.findViewById(R.id.iv_reload);
        iv_no_data = view.findViewById(R.id.iv_no_data);
        iv_reload.setOnClickListener(this);

        // The adapter starts on the field's initial empty list; later pages reach it only through
        // refresh and addData in initAdapter.
        mHomeListAdapter = new HomeListAdapter(getActivity(), resultData);
        mHomeListAdapter.openLoadAnimation();
        mHomeListAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        mHomeListAdapter.openLoadAnimation(2);

        adapterOnClick();

        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mHomeListAdapter);
        recyclerOnScroll();

        //下拉刷新
        mSwipeLayout = view.findViewById(R.id.id_swipe_ly);
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        // Pull-to-refresh re-enables load-more in case paging had ended, then reloads from page 1
        // with the current key.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHomeListAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(currentInfoCategoryId);
            }
        });
    }

    private void adapterOnClick() {
        mHomeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // position indexes the adapter's full data, not the resultData field, which holds only the
        // last fetched page.
        InfoModle.ResultDataBean resultDataBean = (InfoModle.ResultDataBean) mHomeListAdapter.getData().get(position);
        new InfoHelper(getContext()).intentInfoDetail(resultDataBean);
    }

    private void recyclerOnScroll() {
        // The adapter calls this when the list reaches its end; passing mRecyclerView ties the
        // trigger to this list.
        mHomeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        addScrollListenerForRecyclerView();
    }

    private void addScrollListenerForRecyclerView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                // The back-to-top button shows once the first visible row is past position 20,
                // e.g. at position 21, and hides again at 20 or less.
                if (firstVisibleItemPosition > 20) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Page 1 replaces all rows with the new page; a later page appends when the result is
     * non-null; any other page value also replaces.
     */
    private void initAdapter() {
        if (page == 1) {
            mHomeListAdapter.refresh(resultData);
        } else if (page > 1) {
            if (resultData != null) {
                mHomeListAdapter.addData(resultData);
            }
        } else {
            mHomeListAdapter.refresh(resultData);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the reload image is registered on this listener; it restarts from page 1 with the
        // current key.
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate(currentInfoCategoryId);
                break;
        }
    }

    private void loadMore() {
        page++;
        initDate(currentInfoCategoryId);
    }

    /**
     * Sets a new search key (empty when absent) and reloads from page 1; initDate uses the view
     * fields, so this needs onCreateView to have run.
     */
    public void setBundle(Bundle bundle) {
        key = bundle.getString("key", "");
        page = 1;
        initDate(currentInfoCategoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancel pending requests tagged with this class before the views are released, so their
        // callbacks do not run against them.
        OkHttpUtils.getInstance().cancelTag(this.getClass());
        unbinder.unbind();
    }

    /**
     * Target of the back-to-top button click; scrolls to row 0 when there are rows and hides the
     * button either way.
     */
    public void onViewClicked() {
        if (mHomeListAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        btnToTop.setVisibility(View.GONE);
    }
}
