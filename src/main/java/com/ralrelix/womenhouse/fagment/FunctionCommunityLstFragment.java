/*
 * Shows a paged list of community activities fetched from the server, one card per row, with
 * pull-to-refresh, load-more and a reload or no-data placeholder. onResume, the refresh gesture,
 * the reload button and load-more all set the shared page counter and call initDate, which sends
 * the request. parse decodes the JSON reply, and initAdapter then replaces the list for page 1 or
 * appends for later pages. Fragment arguments supply the sort value and a member id; an empty
 * member id sends item taps to a web page, a non-empty one to the activity detail screen.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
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
import com.ralrelix.womenhouse.activity.ActivityCommunityActivity;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.adapter.CommunityFunctionLstAdapter;
import com.ralrelix.womenhouse.http.HttpRealeaseFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.CommunityFunctionLstModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区活动列表
 */

public class FunctionCommunityLstFragment extends BaseFragment {

    Unbinder unbinder;

    @BindView(R.id.rl_reload)
    RelativeLayout rl_reload;
    @BindView(R.id.iv_reload)
    ImageView iv_reload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_function)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.tab_ll)
    TabLayout tabLl;


    /**
     * One-based page number sent with each request: set to 1 for a fresh load, raised by loadMore
     * and lowered again when a later page fails.
     */
    private int page = 1;
    /**
     * Starts as the adapter's initial list; parse then replaces it with each decoded page, so
     * afterwards it holds only the latest page while the adapter's getData holds the displayed
     * rows.
     */
    private List<CommunityFunctionLstModel.ResultDataBean> resultData = new ArrayList<>();
    private CommunityFunctionLstAdapter mCommunityFunctionLstAdapter;
    /**
     * Sent as the sort value; "2" also makes initDate request the pubtime order field, any other
     * value createtime.
     */
    private String currentSort = "2";//默认时间排序，若无特别说明


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmen_function, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // getArg runs before onResume triggers the first initDate, so the first request already
        // uses the argument values.
        getArg();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads page 1, which replaces rather than appends to the
        // displayed rows.
        page = 1;
        initDate();
    }

    /**
     * Empty means the general activity list; non-empty routes item taps to intentWebDetail instead
     * of intentWebView.
     */
    private String memId = "";

    private void getArg() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentSort = arguments.getString("id");
            memId = CommonUtils.replaceNull(arguments.getString("memId"));
        }

    }


    public void initViews() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The tab strip in the shared layout is hidden for this list.
        tabLl.setVisibility(View.GONE);

        mCommunityFunctionLstAdapter = new CommunityFunctionLstAdapter(baseActivity, resultData);
        mCommunityFunctionLstAdapter.openLoadAnimation(2);
        mCommunityFunctionLstAdapter.setNotDoAnimationCount(5);

        adapterOnClick();

        mRecyclerView.setHasFixedSize(true);
        //申明一个网格布局，每行显示俩列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(baseActivity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // Must follow setLayoutManager with the two-column grid, since the span lookup makes each
        // item fill both columns.
        adapterSetSpan();

        mRecyclerView.setAdapter(mCommunityFunctionLstAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }


    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);

        // 设置下拉刷新的监听
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because an earlier empty page ended it with
                // loadMoreEnd.
                mCommunityFunctionLstAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }


    public void initDate() {
        rl_reload.setVisibility(View.GONE);


        // The pull spinner is stopped at once; the progress dialog shown below signals loading
        // instead.
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        Tips.showProgress(getContext(), "加载中...");

        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
                    mSwipeLayout.setRefreshing(false);
                }
                // Undoing loadMore's increment makes the next load-more ask for the same page
                // again; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                mCommunityFunctionLstAdapter.loadMoreFail();
                // With nothing on screen, the reload button is shown rather than the no-data
                // image.
                if (mCommunityFunctionLstAdapter.getData().size() == 0) {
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
        myStringCallBack.setActivity(getActivity());

        // Asks for 10 rows of the current page; sort "2" orders by pubtime, any other sort by
        // createtime.
        HttpRealeaseFunction.getProjectList(10, page, currentSort, memId, "2".equals(currentSort) ? "pubtime" : "createtime", myStringCallBack, this);

    }


    private void parse(String response) {
        if (mSwipeLayout != null && mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }

        CommunityFunctionLstModel communityFunctionLstModel = new Gson().fromJson(response, CommunityFunctionLstModel.class);
        resultData = communityFunctionLstModel.getResultData();
        // A non-empty page lets load-more continue; an empty or missing list ends paging, e.g.
        // with 20 rows at 10 per page, page 3 comes back empty.
        if (resultData != null && resultData.size() > 0) {
            mCommunityFunctionLstAdapter.loadMoreComplete();
        } else {
            mCommunityFunctionLstAdapter.loadMoreEnd();//last page
        }
        // Runs even for an empty page, so a refresh that returns nothing clears the old rows.
        initAdapter();

        // Empty after merging means the server has no rows at all: show the no-data image and hide
        // the reload button.
        if (mCommunityFunctionLstAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }


    }


    private void initAdapter() {
        // Later pages are appended; page 1 from resume, refresh or reload replaces everything
        // shown.
        if (page > 1) {
            mCommunityFunctionLstAdapter.addData(resultData);
        } else {
            mCommunityFunctionLstAdapter.refresh(resultData);
        }
    }


    public void adapterSetSpan() {

        mCommunityFunctionLstAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Returning 2 in a two-column grid gives every card a full row.
                return 2;
            }
        });
    }


    private void adapterOnClick() {
        mCommunityFunctionLstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (memId.isEmpty()) intentWebView(i); else intentWebDetail(i);
            }
        });
        mCommunityFunctionLstAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Child views of a card open the map at that activity's coordinates.
                intentMap(i);
            }
        });

    }


    private void intentWebView(int i) {


        String roleType = getSpStringByName("currentRole");
        // Only the "wfMember" role may open an activity page; any other role gets a toast and
        // nothing opens.
        if (!"wfMember".equals(roleType)) {
            Tips.showToast(getContext(), "登录后的会员可以查看此活动");
            return;
        }


        CommunityFunctionLstModel.ResultDataBean resultDataBean = mCommunityFunctionLstAdapter.getData().get(i);


        String projectProgress = resultDataBean.getProjectProgress();
        String partWay = resultDataBean.getPartWay();


        String pjType = resultDataBean.getPjType();//pjType：1、项目招募，2、社区议事，3、信息收集
        String projectName = "";
        int activity_type = -1;
        String activity_url = "";

        // Each type picks a hash route for urlAll and an activity_type for activity_url: type 1
        // gives 1 only when progress and partWay are both "1", else -1; type 2 with progress "1"
        // gives 1 or 2 from partWay (else -1), any other progress 0; type 3 gives 1 when both are
        // "1", else -1. An unknown type leaves an empty route and URL with -1.
        switch (pjType) {
            case "1":
                projectName = "#/app_apply";
                activity_type = -1;
                if ("1".equals(projectProgress)) {
                    if ("1".equals(partWay)) {
                        activity_type = 1;
                    }
                }
                activity_url = "https://server.example/wfmobile/new" + "#/qnz_activity/activity_apply?activity_apply_id=" + resultDataBean.getProjectId() + "&activity_type=" + activity_type + "&webadress_type=out";
                break;
            case "2":
                projectName = "#/app_vote";

                activity_type = -1;
                if ("1".equals(projectProgress)) {
                    if ("1".equals(partWay)) {
                        activity_type = 1;
                    } else if ("2".equals(partWay)) {
                        activity_type = 2;
                    }
                } else {
                    activity_type = 0;
                }
                activity_url = "https://server.example/wfmobile/new" + "#/qnz_activity/activity_vote?activity_vote_id=" + resultDataBean.getProjectId() + "&activity_type=" + activity_type
                        + "&webadress_type=out";

                break;
            case "3":
                projectName = "#/app_collect";
                if ("1".equals(projectProgress) && "1".equals(partWay)) {
                    activity_type = 1;
                } else {
                    activity_type = -1;
                }
                // Type 3 passes btn_show as true or false instead of the activity_type number.
                activity_url = "https://server.example/wfmobile/new" + "#/qnz_activity/activity_collect?activity_collect_id=" + resultDataBean.getProjectId() + "&btn_show=" + (activity_type == 1)
                        + "&webadress_type=out";
                break;
            default:
                break;
        }
        String urlAll = "";
        {
            String start_string = "";

            start_string += "?projectId=" + resultDataBean.getProjectId();
            start_string += "&activity_type=" + activity_type;
            start_string += "&userId=" + getSpStringByName("uuid");
            start_string += "&phone=" + getSpStringByName("MEM_PHONE");
            // The hash route comes after the query, e.g. projectId 7 of type 2 with progress "0"
            // gives ".../new?projectId=7&activity_type=0&userId=...&phone=...#/app_vote".
            urlAll = "https://server.example/wfmobile/new" + start_string + projectName;
        }

        WebViewActivity.navToWebView(getContext(), urlAll, resultDataBean.getTitle(), activity_url);
    }


    private void intentWebDetail(int i) {
        CommunityFunctionLstModel.ResultDataBean resultDataBean = mCommunityFunctionLstAdapter.getData().get(i);
        String state = resultDataBean.getFinlstate();
        boolean canDelete = false;
        boolean canRevert = false;
        boolean canModify = false;

        // Finlstate "1" allows modifying, "2" reverting, "4" modifying and deleting; "0", "5" and
        // anything else allow none.
        switch (state) {
            case "0":
                break;

            case "1":
                canModify = true;
                break;
            case "2":
                canRevert = true;
                break;
            case "4":
                canModify = true;
                canDelete = true;
                break;
            case "5":

                break;
            default:
                break;
        }

        Intent intent = new Intent(getContext(), ActivityCommunityActivity.class);
        intent.putExtra("id", resultDataBean.getProjectId());
        intent.putExtra("title", resultDataBean.getTitle());
        intent.putExtra("canRevert", canRevert);
        // Delete and modify rights also require platId "3"; revert does not.
        intent.putExtra("canDelete", canDelete && "3".equals(resultDataBean.getPlatId()));
        intent.putExtra("canModify", canModify && "3".equals(resultDataBean.getPlatId()));
        intent.putExtra("isMy", !memId.isEmpty());
        startActivity(intent);

    }

    private void intentMap(int i) {

        CommunityFunctionLstModel.ResultDataBean resultDataBean = mCommunityFunctionLstAdapter.getData().get(i);
        // A null row is reported with a toast instead of opening the map.
        if (resultDataBean == null) {
            Tips.showToast(getContext(), "数据异常");
            return;
        }
        String latitude = resultDataBean.getLatitude();
        String longitude = resultDataBean.getLongitude();
        Intent intentMap = new Intent(getActivity(), MapOnlyActivity.class);
        intentMap.putExtra("longitude", longitude);
        intentMap.putExtra("latitude", latitude);
        startActivity(intentMap);
    }


    //    上拉加载
    private void recyclerOnScroll() {
        // Passing the RecyclerView lets the adapter request the next page when the list is
        // scrolled near its end.
        mCommunityFunctionLstAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }


    private void loadMore() {
        page += 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with this fragment, which initDate passed to getProjectList,
        // before unbind clears the views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The reload button starts again from page 1.
            case R.id.iv_reload:
                page = 1;
                initDate();
                break;
            default:
                break;
        }
    }
}
