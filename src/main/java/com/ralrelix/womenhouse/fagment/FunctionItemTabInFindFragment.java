/*
 * Shows a paged list of project items fetched through HttpFunction.getProjectLst, in a two-column
 * grid, with pull-to-refresh, load-more on scroll and a reload overlay for failed or empty loads.
 * Every load path sets the shared page counter and then calls initDate: creation, setBundle, tab
 * change, refresh, load-more and the reload click. The reply goes from initDate's callback to
 * parse, then to initAdapter, which filters the items and either replaces the list (page 1) or
 * appends to it (any higher page). Views are bound in onCreateView, so initViews and any load must
 * come after that.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.adapter.MultipleItemQuickMapAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionItemTabInFindFragment extends Fragment {
    Unbinder unbinder;
    private View view;
    private GridLayoutManager manager;
    private MultipleItemQuickMapAdapter multipleItemAdapter;
    /**
     * Search text sent with each request; setBundle replaces it with the "query" entry, and it is
     * empty by default.
     */
    private String key = "";
    /**
     * Page number of the next request, starting at 1; page 1 replaces the list and any higher page
     * appends to it.
     */
    private int page = 1;
    private BaseActivity activity;
    TabLayout tabLl;
    SwipeRefreshLayout mSwipeLayout;
    RecyclerView mRecyclerView;
    ImageView ivNoData;
    ImageView iv_reload;
    RelativeLayout rl_reload;
    LinearLayout llContainer;
    private MyStringCallBack callback;
    /**
     * Holds only the latest page, since parse and initAdapter reassign it; the adapter's own data
     * is the accumulated list.
     */
    private List<FunctionModle.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Sort code chosen by tab position in sort() or taken from the "id" argument; "5" is both the
     * position-0 code and the default.
     */
    private String currentSort = "5";
    private String startTime = "";
    private String endTime = "";


    /**
     * Applies new search criteria and restarts at page 1; initDate touches bound views, so this
     * may only be called after onCreateView.
     */
    public void setBundle(Bundle bundle) {
        key = bundle.getString("query", "");
        startTime = bundle.getString("startTime", "");
        endTime = bundle.getString("endTime", "");
        page = 1;
        initDate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_function, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        // If the arguments exist but have no "id" entry, getString returns null and currentSort
        // becomes null.
        if (getArguments() != null) {
            currentSort = getArguments().getString("id");
        }
        // Runs after initViews because initDate and its callbacks use the adapter and the reload
        // views.
        initDate();
        return view;
    }

    public void initViews() {
        activity = (BaseActivity) getActivity();
        // The tab strip is hidden, though change() still attaches its selection listener.
        tabLl.setVisibility(View.GONE);
        multipleItemAdapter = new MultipleItemQuickMapAdapter(activity, resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first 5 items appear without the scale-in animation.
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
        change();
    }

    private void change() {
        tabLl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                sort(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Maps tab position to a sort code, then reloads from page 1: 0→"5", 1→"2", 2→"1", 3→"3",
     * anything else→"5". These are the codes FunctionTabFragment gives its tabs in the same order.
     */
    private void sort(TabLayout.Tab tab) {
        page = 1;
        switch (tab.getPosition()) {
            case 0:
                currentSort = "5";
                break;
            case 1:
                currentSort = "2";
                break;
            case 2:
                currentSort = "1";
                break;
            case 3:
                currentSort = "3";
                break;
            default:
                currentSort = "5";
                break;
        }
        initDate();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which an earlier loadMoreEnd may have ended, before
                // restarting at page 1.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        // Stops the swipe spinner before the progress dialog appears, so only one loading
        // indicator shows.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        Tips.showProgress(getContext(), "加载中...");
        // A new callback is made for each request, and it reads page when the reply arrives, not
        // when the request was sent.
        callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Rolls back a failed load-more so the next scroll retries the same page: page 3
                // fails → 2, then the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                multipleItemAdapter.loadMoreFail();
                // The reload icon appears only when the list is empty; a failed load-more keeps
                // the items already shown.
                if (multipleItemAdapter.getData().size() == 0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        callback.setActivity(getActivity());
        HttpFunction h = new HttpFunction();
        // Only page and key change from call to call; the fragment itself is the last argument,
        // and onDestroyView cancels requests tagged with this fragment.
        h.getProjectLst("16", String.valueOf(page), "3", "4", key, "", "", "", "", callback, this);

    }

    /**
     * Gson returns null for an empty response, which leaves resultData null; that counts as an
     * empty page and ends load-more.
     */
    private void parse(String response) {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
        FunctionModle modle = new Gson().fromJson(response, FunctionModle.class);
        resultData = modle == null ? null : modle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        // An empty list here shows the no-data image rather than the reload icon, which tells
        // "nothing found" apart from a failed request.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops every item whose style equals "style12" (a null style is kept), then appends for page
     * > 1 or replaces for page 1. Example: a page of 10 items with 2 "style12" items adds 8 rows.
     * Filtering runs after parse has already picked loadMoreComplete, so a page made only of
     * "style12" items still counts as non-empty.
     */
    private void initAdapter() {
        List<FunctionModle.ResultDataBean> data = new ArrayList<>();
        if (resultData != null) {
            for (int i = 0; i < resultData.size(); i++) {
                FunctionModle.ResultDataBean bean = resultData.get(i);
                if (!"style12".equals(bean.getStyle())) {
                    data.add(bean);
                }
            }
        }
        resultData = data;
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
                // Returning the full span count of 2 gives each item a whole row.
                return 2;
            }
        });
    }

    /**
     * A tap on an item opens its detail; a child-view click reported by the adapter opens the map
     * for that item.
     */
    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                intentWebDetail(i);
            }
        });
        multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                intentMap(i);
            }
        });
    }

    private void intentWebDetail(int i) {
        // Position i indexes the adapter's accumulated data, not resultData, which holds only the
        // last page.
        FunctionModle.ResultDataBean bean = (FunctionModle.ResultDataBean) multipleItemAdapter.getData().get(i);
        new ActiveHelper(getContext()).intentByStyle(bean);
    }

    /**
     * Starts the given activity class with "projectId" and "title" extras.
     */
    private void toStyleActive(Class fagment, String projectId, String title) {
        Intent intent = new Intent(getActivity(), fagment);
        intent.putExtra("projectId", projectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void intentMap(int i) {
        FunctionModle.ResultDataBean bean = (FunctionModle.ResultDataBean) multipleItemAdapter.getData().get(i);
        // A null entry shows a toast instead of opening the map.
        if (bean == null) {
            Tips.showToast(getContext(), "数据异常");
            return;
        }
        // The coordinates stay strings and are passed under the "longitude" and "latitude" extras.
        String latitude = bean.getLatitude();
        String longitude = bean.getLongitude();
        Intent intent = new Intent(getActivity(), MapOnlyActivity.class);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        startActivity(intent);
    }
    private void recyclerOnScroll() {
        // The adapter calls this when the list nears its end; mRecyclerView is the list the
        // listener is attached to.
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    /**
     * Advances page before the request; onErrorM undoes this if the request fails.
     */
    private void loadMore() {
        page += 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels pending requests tagged with this fragment, so no callback reaches the views
        // that were just unbound.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The view binding wires this to the reload icon; it retries from page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate();
                break;
        }
    }
}
