/*
 * Shows a paged list of leave requests, fetched ten at a time through HttpOA.findLeavePage using
 * the current page, the list filter from the arguments and a stored uuid. The page field is shared
 * by all paths: resume, pull-to-refresh, the reload tap and setBundle reset it to 1, load-more
 * raises it, and a failed request lowers it again. Each response goes through parse, which either
 * replaces or appends the adapter's data depending on the page. Tapping an item opens
 * LeaveCheckActivity or LeaveDetailActivity, depending on the role argument, and passes the item's
 * id.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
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
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.LeaveCheckActivity;
import com.ralrelix.womenhouse.activity.LeaveDetailActivity;
import com.ralrelix.womenhouse.adapter.LeaveAdapter;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.LeaveLstModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

public class LeaveLstFragment extends BaseFragment {


    @BindView(R.id.iv_reload)
    ImageView iv_reload;
    @BindView(R.id.rl_reload)
    RelativeLayout rl_reload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    private BaseActivity activity;

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    private LeaveAdapter multipleItemAdapter;
    private GridLayoutManager manager;
    private String query = "";
    private String startTime = "";
    private String endTime = "";
    private String type = "";

    /**
     * One-based page number sent with every request; parse and initAdapter read it to decide
     * between replacing and appending.
     */
    private int page = 1;
    /**
     * Starts as the adapter's backing list, but after each parse it points to the latest page's
     * items only, not to the whole list shown.
     */
    private List<LeaveLstModel.DataBean.ResultBean> resultData = new ArrayList<>();
    private Bundle bundle;
    private RequestCall requestCall;
    private MyStringCallBack callback;
    /**
     * Chooses the detail screen on tap: "check" opens LeaveCheckActivity, "my" opens
     * LeaveDetailActivity, and any other value makes taps do nothing.
     */
    private String role;//判断是请假列表还是审核列表
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my_interaction, null);
        unbinder = ButterKnife.bind(this, view);
        page = 1;

        Bundle bundle = getArguments();
        if (bundle != null) {

            // The "id" argument becomes the filter passed to findLeavePage, while the "type"
            // argument becomes role; the key names and field names are crossed.
            type = CommonUtils.replaceNull(bundle.getString("id"));//待批阅未批阅全部
            role = CommonUtils.replaceNull(bundle.getString("type"));//判断是请假列表还是审核列表

        }

        // initViews must run before any initDate call, because the response callbacks use
        // multipleItemAdapter and the bound views.
        initViews();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page every time the fragment comes back to the front, so the list
        // reflects changes made on a detail screen.
        page = 1;
        initDate();
    }


    /**
     * 设置页面的一些属性和方法
     */
    public void initViews() {

        // The cast requires the host activity to extend BaseActivity, otherwise it throws
        // ClassCastException.
        activity = (BaseActivity) getActivity();
        multipleItemAdapter = new LeaveAdapter(activity, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);

        // The grid has two spans, but adapterSetSpan gives every item both spans, so items show
        // one per row.
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        swipeLlRefresh();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
    }


    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on, since an earlier empty page may have ended load-more
                // through loadMoreEnd.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });


    }

    /**
     * 发送网络请求获取请假数据
     */
    public void initDate() {
        rl_reload.setVisibility(View.GONE);

        // Stops the pull-to-refresh spinner at once; the progress dialog from Tips shows the
        // loading state instead.
        mSwipeLayout.setRefreshing(false);
        callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // Once onDestroyView has unbound the views, ButterKnife has set these fields to
                // null, so a late response returns here before touching them.
                if (mSwipeLayout == null) {
                    return;
                }
                if (mSwipeLayout != null) {
                    if (mSwipeLayout.isRefreshing()) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
                // Rolls the page back so the next load-more asks for the same page again; for
                // example, a failed request for page 3 leaves page at 2, and the next load-more
                // raises it to 3 again.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // The reload icon is shown only when nothing at all is listed; tapping it reaches
                // onViewClicked, which reloads page 1.
                if (multipleItemAdapter.getData().size() == 0) {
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

                if (mSwipeLayout != null) {
                    if (mSwipeLayout.isRefreshing()) {

                        mSwipeLayout.setRefreshing(false);
                    }
                }

                parse(response);

            }

        };

        Tips.showProgress(getContext(), "加载中...");

        callback.setActivity(getActivity());

        String uuid = getSpStringByName("uuid");

        // Ten is the page size; type filters the list, and uuid is read from stored settings
        // through the base fragment.
        HttpOA.findLeavePage(10, page, uuid, type, callback);


    }

    private void parse(String response) {
        // The items of this page come from data.result in the JSON response.
        LeaveLstModel model = new Gson().fromJson(response, LeaveLstModel.class);
        LeaveLstModel.DataBean databean = model.getData();

        List<LeaveLstModel.DataBean.ResultBean> resultBean = databean.getResult();

        this.resultData = resultBean;


        // A non-empty page closes the load-more spinner and then replaces or appends the list
        // through initAdapter.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears whatever was shown before, and an empty later page tells
            // the adapter that no more pages follow.
            if (1 == page) {
                multipleItemAdapter.getData().clear();
                multipleItemAdapter.notifyDataSetChanged();
            } else {
                multipleItemAdapter.loadMoreEnd();
            }
        }


        // If the list is still empty, the no-data image is shown instead of the reload icon.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }


    private void initAdapter() {


        // For example, page 2 with 10 items is appended after the 10 already shown, while page 1
        // replaces the list.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }

    }


    /**
     * 设置adapter的每行的显示
     */
    public void adapterSetSpan() {
        /* *
         * 设置item所占位置
         */
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {

            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {


                // Every item takes both grid spans, so it fills the whole row.
                return 2;

            }
        });
    }


    private void adapterOnClick() {

        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                //审核列表,请假列表
                intentWebDetail(position);

            }
        });
    }


    /**
     * 根据列表类型打开对应的详情页面
     *
     * @param position
     */
    private void intentWebDetail(int position) {

        //通过role判断是我发起的请假还是待我审核的请假
        switch (role) {
            case "check":

                toDetail(LeaveCheckActivity.class, position);

                break;
            case "my":
                toDetail(LeaveDetailActivity.class, position);
                break;
            default:
                break;
        }

    }

    private void toDetail(Class cla, int position) {
        Intent intent = new Intent(getActivity(), cla);
        // The position indexes the adapter's data, which holds every loaded page, not only the
        // latest one.
        intent.putExtra("id", multipleItemAdapter.getData().get(position).getId());
        startActivity(intent);
    }


    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                      @Override
                                                      public void onLoadMoreRequested() {
                                                          //分页加载
                                                          loadMore();
                                                      }
                                                  }
                , mRecyclerView);
    }

    private void loadMore() {
        // Raised before the request; onErrorM lowers it again if the request fails.
        page++;

        initDate();

    }

    /**
     * Stores the search values (each defaults to "" when the key is missing) and reloads from page
     * 1; it touches the bound views, so it must be called after onCreateView.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
        query = bundle.getString("query", "");
        startTime = bundle.getString("startTime", "");
        endTime = bundle.getString("endTime", "");
        page = 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, which the response callbacks check before touching
        // the views.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate();
                break;
        }
    }
}
