/*
 * Shows a list of live-stream entries fetched over HTTP in a RecyclerView with pull-to-refresh,
 * and opens a tapped entry either in an external browser or in UVideoActivity. onCreateView binds
 * the views, reads the "type" and "projectId" arguments, sets up the adapter and grid, and then
 * sends the first request through initData. A successful response is a JSON array that parse turns
 * into the shared resultData list, which replaces the adapter's rows. Errors and empty results
 * switch the reload panel between a reload icon and a no-data icon. Pull-to-refresh and tapping
 * the reload icon both run initData again.
 */
package com.ralrelix.womenhouse.live;

import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.LiveListAdapter;
import com.ralrelix.womenhouse.http.HttpLive;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.LiveListModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LiveListFragment extends Fragment {

    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;

    /**
     * This list is handed to the adapter constructor. parse clears and refills it on each
     * successful response, so rows are replaced rather than appended.
     */
    private List<LiveListModel.ResultDataBean> resultData = new ArrayList<>();
    private LiveListAdapter mLiveListAdapter;
    private GridLayoutManager manager;
    private LiveListModel listModle;
    private View view;
    private Unbinder bind;
    /**
     * Sent with every request. It stays empty unless a "projectId" argument is supplied.
     */
    private String activityID = "";
    private int page = 1;
    /**
     * Chooses which URL of an entry is opened. It defaults to "0" when the fragment has no
     * arguments.
     */
    private String type = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        //获取 fragemnt 的布局界面
        view = inflater.inflate(com.ralrelix.womenhouse.R.layout.fragmen_information, null);
        // Binding must come before initViews, which uses mRecyclerView and mSwipeLayout. The
        // returned Unbinder is kept for onDestroy.
        bind = ButterKnife.bind(this, view);

        // Arguments are read before initData so that the first request already carries type and
        // activityID.
        getExtro();
        page = 1;
        //初始化控件
        initViews();
        initData();

        return view;
    }

    private void getExtro() {
        // With no arguments bundle at all, type stays "0" and activityID stays empty.
        if (getArguments() != null) {
            type = CommonUtils.replaceNull(getArguments().getString("type"));
            activityID = CommonUtils.replaceNull(getArguments().getString("projectId"));
        }
    }

    /**
     * 初始化view
     */
    public void initViews() {
        // The adapter is created first because adapterOnClick and adapterSetSpan both register on
        // it.
        mLiveListAdapter = new LiveListAdapter(getActivity(), resultData);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mLiveListAdapter);
        // The grid has one column. Every span size returned by adapterSetSpan is therefore 1, so
        // each item fills a row.
        manager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        swipeLlRefresh();
    }

    private void adapterOnClick() {
        mLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    /**
     * 点击跳转获取 url
     *
     * @param position
     */
    private void intentWebDetail(int position) {
        // position indexes the adapter's current data. A null entry is ignored.
        LiveListModel.ResultDataBean news = mLiveListAdapter.getData().get(position);
        if (news == null) {
            return;
        }
        Intent intent = new Intent();
        // For example, type "0" opens the entry's LTurl, while "1" or any other value opens its
        // PathUrl.
        String uri = "0".equals(type) ? news.getLTurl() : news.getPathUrl();
        String channel = news.getChannel();
        // An entry with a non-empty channel opens in the external browser. A null or empty channel
        // plays in UVideoActivity, which receives the address as the "url" extra.
        if (channel != null && !channel.isEmpty()) {
            toBrowser(uri);
        } else {
            intent.setClass(getActivity(), UVideoActivity.class);
            intent.putExtra("url", uri);
            startActivity(intent);
        }


    }

    /**
     * 跳转外部浏览器
     */
    private void toBrowser(String uri) {
        Intent intent = new Intent();
        // ACTION_VIEW with a parsed Uri lets the system choose an app that can show the address.
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(uri);
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * 监听RecyclerView滚动到底部
     */
    private void recyclerOnScroll() {
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    /**
     * recyclerView 增加数据
     */
    private void loadMore() {
        page++;
        initData();

    }

    /**
     * 刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-enables load-more, resets page to 1 and fetches the list again. The
                // spinner is stopped in the callback.
                mLiveListAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void adapterSetSpan() {
        mLiveListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Positions 0 and 3 of every block of four take the full span count, and positions
                // 1 and 2 take one span. For example, position 4 gives 4 % 4 = 0 and takes the
                // full width, while position 5 gives 1 and takes a single span.
                int i = position % 4;
                return 0 == i || 3 == i ? gridLayoutManager.getSpanCount() : 1;
            }
        });
    }

    private void initData() {
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // Both callback paths first hide the progress dialog and stop the refresh spinner,
                // whatever the outcome.
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // The reload icon appears only when no rows are shown, so a failed refresh leaves
                // existing rows visible.
                if (mLiveListAdapter.getData().size() == 0) {
                    rlReload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                    ivReload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseM(String json) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);

                try {
                    // Malformed JSON is handled like a network error, with the same empty-list
                    // check.
                    parse(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mLiveListAdapter.getData().size() == 0) {
                        rlReload.setVisibility(View.VISIBLE);
                        ivReload.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                    }
                }
            }
        };
        callback.setActivity(getActivity());

        // The result arrives through onResponseM or onErrorM of callback.
        HttpLive.getLivetreamingList(20, 1, activityID, type, callback, this.getActivity());
    }

    /**
     * 解析json数据
     *
     * @param json
     * @throws JSONException
     */
    private void parse(String json) throws JSONException {
        // The body must be a top-level JSON array. Anything else throws JSONException to the
        // caller. For example, "[]" yields no rows and shows the no-data icon.
        JSONArray jsonArray = new JSONArray(json);
        Gson gson = new Gson();
        resultData.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element is turned back into a string and mapped by Gson onto ResultDataBean.
            LiveListModel.ResultDataBean resultList = gson.fromJson(jsonArray.get(i).toString(), LiveListModel.ResultDataBean.class);
            resultData.add(resultList);
        }
        mLiveListAdapter.refresh(resultData);

        // 成功0条，显示数据为空
        if (mLiveListAdapter.getData().size() == 0) {
            // Hiding ivReload and showing ivNoData tells an empty success apart from the failure
            // state, which shows the opposite pair.
            rlReload.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            // With data present, the whole panel is hidden, whichever icon it held.
            rlReload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // unbind nulls the bound view fields and removes the reload click listener. Calling it a
        // second time throws IllegalStateException.
        bind.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        // A retry reruns initData with the current type and activityID.
        initData();
    }
}
