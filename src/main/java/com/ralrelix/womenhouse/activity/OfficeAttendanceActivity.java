/*
 * Shows the attendance home screen, a menu of four tiles that each open another screen. One click
 * handler switches on the tapped view's id. The wait-check and leave tiles both open
 * LeaveListActivity with a Bundle nested under the "bundle" extra. That Bundle holds "firstId",
 * "secondId" and a "type" of "check" or "my". The clock-in and statistics tiles open their screens
 * with no extras.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

/**
 * 考勤首页
 */
public class OfficeAttendanceActivity extends BaseActivity {

    /**
     * These fields are filled by OfficeAttendanceActivity_ViewBinding when ButterKnife.bind runs.
     */
    LinearLayout llAttendance;
    LinearLayout llLeave;
    TextView txtNumAttendance;
    LinearLayout llAttendanceStatistics;
    TextView txtNumWaitCheck;
    LinearLayout llWaitCkeck;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_office_attention_first, 1, 0);
        setTitle(getResources().getString(R.string.office_attendance), "", 0);
        // Must follow setContentViewWithDefaultTitle so the layout exists to bind against.
        bind = ButterKnife.bind(this);
        showView();
    }

    private void showView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, clearing the bound fields and tile listeners.
        bind.unbind();
    }

    @OnClick({R.id.ll_attendance, R.id.ll_leave, R.id.ll_attendance_statistics, R.id.ll_wait_ckeck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wait_ckeck:
                //待审批
                Bundle bundle = new Bundle();
                bundle.putInt("firstId", 0);
                bundle.putInt("secondId", 1);
                bundle.putString("type", "check");
                intentTo(LeaveListActivity.class, bundle);
                break;
            case R.id.ll_attendance:
                //签到
                intentTo(ClockInActivity.class);
                break;
            case R.id.ll_leave:
                //请假
                Bundle bundle1 = new Bundle();
                bundle1.putInt("firstId", 3);
                bundle1.putInt("secondId", 2);
                bundle1.putString("type", "my");
                intentTo(LeaveListActivity.class, bundle1);
                break;
            case R.id.ll_attendance_statistics:
                //考勤统计列表
                intentTo(AttendanceStatisticsListActivity.class);
                break;
        }
    }

    private void intentTo(Class clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    private void intentTo(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // The receiving screen must read the "bundle" extra as a Bundle to reach these values.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

}
