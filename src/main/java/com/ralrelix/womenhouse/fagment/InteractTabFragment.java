/*
 * Shows interactive questions as a paged list with pull-to-refresh, load-more, a floating ask
 * button and a reload/no-data panel. onCreateView builds the views and calls initDate, which
 * requests 20 items of the current page with type 0 and filter "0". The callback dismisses
 * progress and then handles one of three cases. On failure it restores the page; on an empty
 * result it ends paging or shows the no-data image; otherwise it passes the decoded model to
 * parse, which replaces or appends rows. Refresh, reload and load-more all go through the shared
 * page field, and both callbacks stop early once unbind has cleared the swipe layout field.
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
import com.ralrelix.womenhouse.activity.InteractAddQuestionActivity;
import com.ralrelix.womenhouse.activity.InteractAnswerListActivity;
import com.ralrelix.womenhouse.activity.InteractQuestionDetailActivity;
import com.ralrelix.womenhouse.adapter.InteractAdapter;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class InteractTabFragment extends Fragment {
    private Unbinder unbinder;
    private View view;
    /**
     * Bound by the view binding and then looked up again in initViews.
     */
    RecyclerView mRecyclerView;
    private InteractAdapter multipleItemAdapter;
    /**
     * Search key sent with each request; nothing here changes it from empty.
     */
    private String key = "";
    /**
     * Page to request, from 1; raised by loadMore and lowered again by onErrorM when that page
     * fails.
     */
    private int page = 1;
    /**
     * Holds only the most recently decoded page; the adapter keeps the full list.
     */
    private List<InteractModle.ResultDataBean> resultData = new ArrayList<>();
    private InteractModle interactModle;
    private String currentSort = "qa";
    private GridLayoutManager manager;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout rl_reload;   //重载
    ImageView iv_reload;
    ImageView ivNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_question_lst, null);
        // Binding must come before initDate, which uses rl_reload, iv_reload and ivNoData bound
        // here.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        initDate(0, "0");
        return view;
    }

    public void initViews() {
        multipleItemAdapter = new InteractAdapter(getContext(), resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();

        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        // Two spans, but adapterSetSpan gives every item both spans, so each row holds one item.
        manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();

        //下拉刷新
        mSwipeLayout = view.findViewById(R.id.id_swipe_function);
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(0, "0");
            }
        });
    }

    public void initDate(int type, String filterId) {
        // Hidden during the request; the callbacks show it with the matching image if the list
        // stays empty.
        rl_reload.setVisibility(View.GONE);

        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request paramRequest, Exception paramException) {
                Tips.dismissProgress();
                // unbind sets mSwipeLayout to null in onDestroyView, so a response arriving after
                // the view is gone stops here instead of touching released views.
                if (mSwipeLayout == null) {
                    return;
                }
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Undo the loadMore increment: page 3 failing sets page back to 2, so the next
                // load-more requests page 3 again.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // With no rows at all, show the reload image; otherwise rows from earlier pages
                // stay visible.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadfailure();
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                Gson gson = new Gson();
                interactModle = gson.fromJson(response, InteractModle.class);
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // A null or empty result ends paging on later pages, but on page 1 it shows the
                // no-data image.
                if (interactModle == null || interactModle.getResultData() == null || interactModle.getResultData().size() == 0) {
                    if (page > 1) {
                        multipleItemAdapter.loadMoreEnd();
                    } else {
                        notdate();
                    }
                } else {
                    parse();
                }
            }
        };
        myStringCallBack.setActivity(getActivity());
        // Requests 20 items per page; type and filterId come from the callers, which always pass 0
        // and "0" here.
        new HttpInteractionAskQuestion().getInteractLst(20, page, type, key, filterId, "", "", myStringCallBack);
    }

    /**
     * Runs only for a non-empty result (see onResponseM); takes the decoded list, closes the
     * load-more footer and updates the rows.
     */
    private void parse() {
        this.resultData = interactModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        if (multipleItemAdapter.getData().size() == 0) {
            notdate();
        }
    }

    /**
     * Page 1 replaces all rows; later pages append, e.g. page 2 adds its 20 items after the first
     * 20.
     */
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
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Returning the full span count of 2 makes every item occupy a whole row.
                return 2;
            }
        });
    }

    private void adapterOnClick() {
        // Only child clicks are handled: the title opens the answer list, the content detail opens
        // the question detail, and other child ids do nothing.
        multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_title:
                        intentNext(position);
                        break;
                    case R.id.tv_content_detail:
                        intentDetail(position);
                        break;
                }
            }
        });
    }

    private void intentDetail(int position) {
        Intent intent = new Intent(getContext(), InteractQuestionDetailActivity.class);
        // position indexes the adapter's full data, not resultData, which holds only the last
        // page.
        intent.putExtra("id", ((InteractModle.ResultDataBean) multipleItemAdapter.getData().get(position)).getId());
        startActivity(intent);
    }

    private void intentNext(int position) {
        Intent intent1 = new Intent(getContext(), InteractAnswerListActivity.class);
        intent1.putExtra("id", ((InteractModle.ResultDataBean) multipleItemAdapter.getData().get(position)).getId());
        intent1.putExtra("title", ((InteractModle.ResultDataBean) multipleItemAdapter.getData().get(position)).getTitle());
        startActivity(intent1);
    }

    private void recyclerOnScroll() {
        // The adapter calls this when the list reaches its end, to fetch the next page.
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        page++;
        initDate(0, "0");
    }

    /**
     * Failure state: panel shown with the retry image, no-data image hidden.
     */
    public void loadfailure() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    /**
     * Empty state after a successful response: no-data image shown, retry image hidden.
     */
    public void notdate() {
        rl_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which the request callbacks detect through mSwipeLayout.
        unbinder.unbind();
    }

    /**
     * Click target for the ask button and the reload image, wired by the view binding; reload
     * restarts from page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_ask_question:
                startActivity(new Intent(getContext(), InteractAddQuestionActivity.class));
                break;
            case R.id.iv_reload:
                page = 1;
                initDate(0, "0");
                break;
        }
    }
}
