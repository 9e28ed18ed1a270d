/*
 * Shows a paged list of chatroom entries, fetched page by page through HttpChatroom and parsed
 * with Gson into ChartroomModel. The page field is shared state: the first load, pull-to-refresh
 * and the reload image reset it to 1, load more increments it, and a failed later page steps it
 * back. parse uses page to decide whether rows replace the adapter's data or are appended. Tapping
 * a row opens LiveRoomDetailTabActivity with that entry flagged as history. When the adapter ends
 * up empty, a reload or no-data image is shown in place of the list.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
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
import com.ralrelix.womenhouse.activity.LiveRoomDetailTabActivity;
import com.ralrelix.womenhouse.adapter.LiveChartroomAdapter;
import com.ralrelix.womenhouse.http.HttpChatroom;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ChartroomModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceLiveLstHistoryFragment extends Fragment {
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
    private Unbinder unbinder;
    private View view;

    private LiveChartroomAdapter multipleItemAdapter;

    private int page = 1;
    private ChartroomModel functionModle;
    private List<ChartroomModel.ResultDataBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_lst, null);
        unbinder = ButterKnife.bind(this, view);
        // initViews must run before initDate, because the request callbacks use the adapter and
        // swipe layout that it sets up.
        initViews();
        page = 1;
        initDate();
        return view;
    }

    public void initViews() {
        multipleItemAdapter = new LiveChartroomAdapter(getContext(), resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first five items appear without the scale-in animation.
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();

        mRecyclerView.setHasFixedSize(true);
        // There is one span, and adapterSetSpan gives every item one span, so each item fills a
        // full row.
        manager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {
        // Hides the reload/no-data overlay so the list shows while the request runs.
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack listener = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // A failed load more is undone. If page 3 fails, page drops back to 2, so the next
                // load more asks for 3 again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // The failure image replaces the list only when nothing is loaded; otherwise the
                // existing rows stay, and loadMoreFail is called either way.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadfailure();
                }

            }

            @Override
            public void onResponseM(String s) {
                Tips.dismissProgress();
                // A null or empty body ends load more and switches to the no-data image.
                if (s == null || s.length() == 0) {
                    mSwipeLayout.setRefreshing(false);
                    multipleItemAdapter.loadMoreEnd();
                    notDate();
                } else {
                    parse(s);
                }
            }
        };
        listener.setActivity(getActivity());
        // page goes out as a string, and the fragment itself is passed too, the same object
        // onDestroyView hands to cancelTag.
        new HttpChatroom().getChatroomLst("16", String.valueOf(page), "", "", "", "", "", "", "1", listener,this);

    }

    private void parse(String s) {
        mSwipeLayout.setRefreshing(false);
        functionModle = new Gson().fromJson(s, ChartroomModel.class);
        resultData = functionModle.getResultData();

        // Example: page 1 with rows replaces the adapter data, and page 2 with rows appends. An
        // empty page 1 clears the list, while an empty page 2 keeps the earlier rows and only ends
        // load more.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<ChartroomModel.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        // Checked after either branch, so an empty first page ends on the no-data image.
        if (multipleItemAdapter.getData().size() == 0) {
            notDate();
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
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        Intent intent = new Intent(getContext(), LiveRoomDetailTabActivity.class);
        // The item must be Serializable or the cast throws; the detail screen is told this entry
        // is history.
        intent.putExtra("chartroom", (Serializable) multipleItemAdapter.getData().get(position));
        intent.putExtra("isHistory", true);
        startActivity(intent);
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
        // Incremented before the request; onErrorM steps it back if the request fails.
        page++;
        initDate();
    }

    /**
     * Turns the reload image on and the no-data image off; tapping the reload image calls
     * onViewClicked, which restarts from page 1.
     */
    public void loadfailure() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    public void notDate() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }


    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled before the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        page = 1;
        initDate();
    }
}
