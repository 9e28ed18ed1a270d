/*
 * Shows the signed-in user's favorites as a paged list with pull-to-refresh, load-more on scroll,
 * a reload button and an empty-state image. The swipe gesture, the reload button and setBundle all
 * reset the shared page counter to 1 and then call initData. Load-more increments the counter
 * first. When the HTTP callback arrives it reads page again to decide whether the returned rows
 * replace the adapter's data or are appended to it. On failure page is rolled back, and views
 * cleared by onDestroyView are checked for before the callbacks touch them.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.adapter.CollectionCenterAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionFragment extends BaseFragment {


    Unbinder unbinder;

    private RequestCall requestCall;
    private MyStringCallBack callback;
    /**
     * Page sent with each request: 1 means replace the list and above 1 means append, so it may
     * only change through the refresh, load-more and error paths to stay in step with the rows on
     * screen.
     */
    private int page = 1;
    private View view;
    private GridLayoutManager manager;
    private String key = "";
    private BaseActivity activity;
    /**
     * parse reassigns this to each response's rows before they are handed to the adapter.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    private CollectionCenterAdapter mCollectionCenterAdapter;
    private InfoModle InfoModle;
    private String currentSort = "myCollection";//当前顶级菜单
    private String query = "";
    private String startTime = "";
    private String endTime = "";
    private Bundle bundle;



    @BindView(R.id.rl_reload)
    RelativeLayout rl_reload;
    @BindView(R.id.iv_reload)
    ImageView iv_reload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my_interaction, null);
        unbinder = ButterKnife.bind(this, view);
        // Reset so that a recreated view starts again from the first page.
        page = 1;
        if (getArguments() != null) {
            // Overrides the default with the "id" argument, which is null if the arguments lack
            // that key.
            currentSort = getArguments().getString("id");
        }
        initViews();
        // initViews must run first, because the callbacks that initData sets up use the adapter
        // created there.
        initData();

        return view;
    }

    public void initViews() {
        mCollectionCenterAdapter = new CollectionCenterAdapter(getContext(), resultData);
        mCollectionCenterAdapter.openLoadAnimation();
        mCollectionCenterAdapter.setNotDoAnimationCount(5);
        mCollectionCenterAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mCollectionCenterAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void adapterOnClick() {
        mCollectionCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    /**
     * 下拉刷新
     */
    private void swipeLlRefresh(){
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Turns load-more back on before reloading page 1, since an earlier empty page
                // ends it through loadMoreEnd.
                mCollectionCenterAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    private void intentWebDetail(int position){
        // The position indexes the adapter's full data, which includes appended pages and not only
        // the latest response.
        InfoModle.ResultDataBean resultDataBean = (InfoModle.ResultDataBean) mCollectionCenterAdapter.getData().get(position);
        new InfoHelper(getContext()).intentInfoDetail(resultDataBean);
    }
    /**
     * 加载更多滑动到底部时刷新
     */
    private void recyclerOnScroll() {
        mCollectionCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {//上拉加载更多
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        // Advanced before the request. If it fails, onErrorM steps back: for example, page 2
        // becomes 3, that load fails, page returns to 2, and the next scroll asks for 3 again.
        page++;
        initData();
    }

    public void setBundle(Bundle bundle){
        this.bundle = bundle;
        // Missing keys become empty strings, and the bundle itself must be non-null; a new filter
        // restarts at page 1 so its results replace the list.
        query = bundle.getString("query","");
        startTime = bundle.getString("startTime","");
        endTime = bundle.getString("endTime","");
        page = 1;
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                // A reload always starts from the first page, so the list is rebuilt rather than
                // extended.
                page = 1;
                initData();
                break;
            default:
                break;
        }
    }


    /**
     * 获取收藏列表
     */
    public void initData() {
        // The user id comes from the stored "uuid" value; the progress dialog opened here is
        // closed in both callbacks.
        String userId = getSpStringByName("uuid");
        Tips.showProgress(getContext(),"加载中...");
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // After onDestroyView unbinds, the view fields are null, so a response arriving
                // late is dropped here.
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // A failed first page empties the list, while a failed later page keeps the rows
                // already shown and decrements page so it can be retried.
                if (1 == page) {
                    mCollectionCenterAdapter.getData().clear();
                    mCollectionCenterAdapter.notifyDataSetChanged();
                }
                if (page > 1) {
                    page--;
                }
                mCollectionCenterAdapter.loadMoreFail();
                if (mCollectionCenterAdapter.getData().isEmpty()) {
                    ivNoData.setVisibility(View.VISIBLE);
                } else {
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
                try {
                    JSONObject jb = new JSONObject(response);
                    // optString returns an empty string for a missing field, so only "0" reaches
                    // parse. "1008" shows a not-logged-in toast, and any other code goes through
                    // onErrorM with null arguments.
                    String stateCode = jb.optString("stateCode");
                    if (null != stateCode && "0".equals(stateCode)) {
                        parse(response);
                    }else if(null != stateCode && "1008".equals(stateCode)){
                        Tips.showToast(getContext(),"未登录");
                    } else {
                        onErrorM(null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable body is treated like a failed request, including the page
                    // rollback.
                    onErrorM(null, e);
                }
            }
        };
        callback.setActivity(getActivity());
        // The request carries the current page and the filter fields set by setBundle; the same
        // query string is sent in two argument positions.
        HttpInfo.favoritelist(10,page,userId,"1",query,"",query,startTime,endTime,callback);
    }

    private void parse(String response) {
        Gson gson = new Gson();
        // The whole response body is mapped by Gson into the model, and its result list is read
        // next.
        InfoModle = gson.fromJson(response, InfoModle.class);
        resultData = InfoModle.getResultData();
        // There are three outcomes. Rows present: marks loading done and passes them to
        // initAdapter. Empty list: passes it to initAdapter and ends load-more. Null list: ends
        // load-more without touching the adapter's data.
        if ((null != resultData && resultData.size() > 0)) {
            //将加载状态改为false//表示加载完成
            mCollectionCenterAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if((null != resultData && resultData.isEmpty())){
                initAdapter();
                mCollectionCenterAdapter.loadMoreEnd();
            }else{
                mCollectionCenterAdapter.loadMoreEnd();
            }
        }
        // The empty image follows the adapter's full data, so an empty later page does not show it
        // while earlier rows remain.
        if (mCollectionCenterAdapter.getData().isEmpty()) {
            ivNoData.setVisibility(View.VISIBLE);
        } else {
            ivNoData.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Page 1, and any value below 1, replaces the list through refresh; a page above 1 has its
        // rows added after those already shown.
        if (1 == page ) {
            mCollectionCenterAdapter.refresh(resultData);
        } else if (page > 1) {
            mCollectionCenterAdapter.addData(resultData);
        } else {
            mCollectionCenterAdapter.refresh(resultData);
        }
    }
}
