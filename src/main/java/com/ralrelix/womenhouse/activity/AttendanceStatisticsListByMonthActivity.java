/*
 * Shows one group's attendance for a chosen month. The group id and the title arrive as extras,
 * the month label starts at the current month, and initData requests the group's monthly list for
 * that pair. A successful response with code 0 fills the head-count label and the adapter,
 * replacing or appending rows depending on page. Tapping a row forwards that item and the title to
 * AttendanceStatisticsPersonActivity. onViewClicked sends the reload image to initData and the
 * month label to a date picker that accepts only months that are not in the future.
 */
package com.ralrelix.womenhouse.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.AttendanceStatisticsMonthAdapter;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AttendanceStatisticsModel;
import com.ralrelix.womenhouse.modle.AttendceMonthModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.SelectDate;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttendanceStatisticsListByMonthActivity extends BaseActivity {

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
     * The last parsed monthly response; parse reads it right after the callback sets it.
     */
    private AttendceMonthModel attendanceStatisticsModel;
    private Unbinder bind;
    private int page = 1;

    private AttendanceStatisticsMonthAdapter multipleItemAdapter;
    /**
     * Items of the group's app list; reassigned from each response and passed to the adapter.
     */
    private List<AttendanceStatisticsModel.DataBean.AppBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;
    TextView txtMonth;
    TextView txtNum;
    /**
     * Sent with every request, so getExtra must set it before initData runs.
     */
    private String groupId = "";
    /**
     * Keeps the raw extra, which may be null, and is forwarded unchanged to the person screen.
     */
    private String title = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_attendance_statistics_by_month, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("考勤统计", "", 0);
        // Must come before initData, whose request sends groupId.
        getExtra();
        initViews();
        page = 1;
        initData();

    }

    private void getExtra() {
        Intent intent = getIntent();
        // groupId itself goes through CommonUtils.replaceNull; title goes through it only for the
        // visible title.
        groupId = CommonUtils.replaceNull(intent.getStringExtra("groupId"));
        title = intent.getStringExtra("title");
        setTitle(CommonUtils.replaceNull(title));
    }

    public void initViews() {
        // Set before initData in onCreate, which reads this label as the month to query.
        txtMonth.setText(Time.curMonth());
        multipleItemAdapter = new AttendanceStatisticsMonthAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        rvList.setHasFixedSize(true);
        manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);
        adapterSetSpan();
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
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void initData() {
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                Gson gson = new Gson();
                attendanceStatisticsModel = gson.fromJson(response, AttendceMonthModel.class);

                // Clears any pull-to-refresh spinner before the rows are rebuilt.
                idSwipeLy.setRefreshing(false);
                parse();
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // Zero is treated as a first page, so the next successful load replaces the rows.
                page = 0;
                multipleItemAdapter.loadMoreFail();
                if (multipleItemAdapter.getData().size() == 0) {
                    loadfailure();
                }
            }
        };
        myStringCallBack.setActivity(this);
        // groupId and the label text together select the data; picking a month only rewrites the
        // label and calls this method again.
        HttpOA.monthList(groupId, txtMonth.getText().toString().trim(), myStringCallBack);

    }

    /**
     * model数据解析
     */
    private void parse() {
        // The code is an int here; any non-zero code leaves the list, the labels and the panels as
        // they were.
        if (attendanceStatisticsModel.getCode() == 0) {
            AttendanceStatisticsModel.DataBean data = attendanceStatisticsModel.getData();
            // A missing data block returns before the head-count label, so neither the label nor
            // the rows change.
            if (data == null)
                return;
            // Example: a group total of 12 shows as "考勤人数12人".
            txtNum.setText("考勤人数" + data.getGroupTotal() + "人");
            resultData = data.getApp();
            // Non-empty results mark the load-more step complete; an empty or null list ends it.
            if (resultData != null && resultData.size() > 0) {
                multipleItemAdapter.loadMoreComplete();
            } else {
                multipleItemAdapter.loadMoreEnd();
            }
            initAdapter();
            // Tested on the adapter, so earlier rows keep the empty panel hidden after an empty
            // appended page.
            if (multipleItemAdapter.getData().size() == 0) {
                noData();
            }
        }

    }

    private void initAdapter() {
        // A page above 1 appends; 1, or the 0 set on failure, replaces the rows.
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
                // Every item spans both grid columns, which gives one item per row.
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
        Intent intent = new Intent(this, AttendanceStatisticsPersonActivity.class);
        // The tapped item is cast to Serializable so it can travel as the "infos" extra; the
        // screen's title goes along as "title".
        intent.putExtra("infos", (Serializable) multipleItemAdapter.getData().get(position));
        intent.putExtra("title", title);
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
     * 网络加载失败，点击重试
     * <p>
     * 显示
     */
    public void loadfailure() {
        // The retry image is shown and the no-data image hidden, inside the same reload panel that
        // noData also uses.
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

    public void onViewClicked(View view) {
        // One handler serves two views, told apart by id; any other id is ignored.
        switch (view.getId()) {
            case R.id.iv_reload:
                initData();
                break;
            case R.id.txt_month:
                changeDate();
                break;
        }
    }

    private void changeDate() {
        SelectDate.onCreateDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so month 11 becomes "12"; only the year and
                // the month are printed.
                String time = String.format("%04d.%02d", year, month + 1, dayOfMonth);
                long l = Time.tsByDate(time);
                // A picked month whose timestamp is after now is refused with a toast, and the
                // label and the list keep their values.
                if (l <= System.currentTimeMillis()) {
                    txtMonth.setText(time);
                    initData();
                } else {
                    Tips.showToast(AttendanceStatisticsListByMonthActivity.this, R.string.time_error);
                }
            }
        }).show();
    }
}
