/*
 * Lists attendance groups one per row and opens a group's monthly statistics when its row is
 * tapped. initData requests the group list for the stored "uuid" and today's date. The response is
 * parsed with Gson, checked for code "0" and handed to the adapter, where the page field decides
 * whether rows replace or extend the current data. Pull-to-refresh resets page to 1 before
 * reloading. A failed load with no rows on screen shows the reload panel, whose image retries
 * through onViewClicked.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.AttendanceStatisticsAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AttendanceStatisticsModel;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class AttendanceStatisticsListActivity extends BaseActivity {

    /**
     * 网络加载失败，点击重试
     */
    ImageView ivReload;
    /**
     * 暂无内容
     */
    ImageView ivNoData;
    RelativeLayout rlReload;
    /**
     * 显示内容
     */
    RecyclerView rvList;
    SwipeRefreshLayout idSwipeLy;
    /**
     * Holds the last parsed response; parse reads it, so parseL must set it first.
     */
    private AttendanceStatisticsModel attendanceStatisticsModel;
    private Unbinder bind;
    /**
     * Only chooses between replacing and appending rows in initAdapter; it is not sent with the
     * request.
     */
    private int page = 1;

    private AttendanceStatisticsAdapter multipleItemAdapter;
    /**
     * Handed to the adapter when it is built, then reassigned in parse to each response's list.
     */
    private List<AttendanceStatisticsModel.DataBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("考勤统计", "", 0);
        initViews();
        page = 1;
        initData();

    }

    public void initViews() {
        // The adapter must exist before the span, click and refresh setup below, because each of
        // those calls into it.
        multipleItemAdapter = new AttendanceStatisticsAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(15);
        rvList.setHasFixedSize(true);
        // The grid has two spans, but adapterSetSpan gives every item both, so each row holds a
        // single item.
        manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);
        adapterSetSpan();
        adapterOnClick();
        rvList.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();

    }

    /**
     * 滑动刷新
     */
    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more may have been ended or may have failed earlier; re-enabling it lets a
                // fresh first page start over.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void initData() {
        // Hidden up front so that a retry from the failure or empty state clears that panel while
        // loading.
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                // The spinner runs only during pull-to-refresh; the null check also covers the
                // field being nulled by unbind.
                if (idSwipeLy != null && idSwipeLy.isRefreshing()) {
                    idSwipeLy.setRefreshing(false);
                }
                Tips.dismissProgress();
                parseL(response);
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (idSwipeLy != null && idSwipeLy.isRefreshing()) {
                    idSwipeLy.setRefreshing(false);
                }
                // Zero still counts as a first page, so the next successful response replaces the
                // rows rather than appending to them.
                page = 0;
                multipleItemAdapter.loadMoreFail();
                // Rows already shown are kept; the failure panel appears only when nothing is on
                // screen.
                if (multipleItemAdapter.getData().size() == 0) {
                    LoadFailure();
                }
            }
        };
        myStringCallBack.setActivity(this);
        // The uuid falls back to an empty string when none has been stored.
        HttpOA.groupList(PrefUtils.getString(this, "uuid", ""), Time.date(), myStringCallBack);

    }

    /**
     * json转为model
     *
     * @param response
     */
    private void parseL(String response) {
        Gson gson = new Gson();
        attendanceStatisticsModel = gson.fromJson(response, AttendanceStatisticsModel.class);
        // Compared with the constant first, so a missing code goes to the toast branch instead of
        // throwing.
        if ("0".equals(attendanceStatisticsModel.getCode())) {
            parse();
        } else {
            Tips.showToast(this, attendanceStatisticsModel.getMsg());
        }
    }

    /**
     * model数据解析
     */
    private void parse() {
        resultData = attendanceStatisticsModel.getData();
        // A non-empty list reports load-more as complete; an empty or null list tells the adapter
        // there is nothing more to load.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        // Checks the adapter rather than resultData, so an appended empty page keeps showing the
        // earlier rows.
        if (multipleItemAdapter.getData().isEmpty()) {
            noData();
        }

    }

    private void initAdapter() {
        // Example: after a refresh, page is 1 and the rows are replaced; after loadMore raises
        // page to 2, the new rows are appended.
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
                // Returning the full span count of 2 makes every item take a whole row.
                return 2;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                intentDetail(position);
            }
        });
    }

    /**
     * 跳转到详情页面
     *
     * @param position
     */
    private void intentDetail(int position) {
        Intent intent = new Intent(this, AttendanceStatisticsListByMonthActivity.class);
        // The group's id and name become the "groupId" and "title" extras that
        // AttendanceStatisticsListByMonthActivity reads in its getExtra.
        intent.putExtra("groupId", multipleItemAdapter.getData().get(position).getGroupId());
        intent.putExtra("title", multipleItemAdapter.getData().get(position).getGroupName());
        startActivity(intent);
    }

    private void recyclerOnScroll() {
    }

    private void loadMore() {
        page++;
        initData();
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Wired to the reload image. page keeps its current value, which after a failure is 0, so the
     * reload is a full refresh.
     */
    public void onViewClicked() {
        initData();
    }

    /**
     * 网络加载失败，点击重试
     * <p>
     * 显示
     */
    public void LoadFailure() {
        // Shows the panel with the retry image and hides the no-data image; noData does the
        // opposite inside the same panel.
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    /**
     * 暂无数据
     */
    public void noData() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }

}
