/*
 * Shows one person's attendance figures, filled from the intent that opened the screen. onCreate
 * sets the layout and binds the labels through ButterKnife. It then hides the month label and
 * copies the title and the serialized person record into the labels. onDestroy releases the
 * bindings.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.modle.AttendanceStatisticsModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Time;

public class AttendanceStatisticsPersonActivity extends BaseActivity {
    /**
     * Assigned by the generated binding in onCreate and nulled in onDestroy; only some of these
     * labels are written here, and the rest keep their layout text.
     */
    TextView txtMonth;
    TextView txtName;
    TextView txtApartment;
    TextView txtDaysAttendance;
    TextView txtDaysRest;
    TextView txtTimeLate;
    TextView txtDatesLate;
    TextView txtTimeLeaveEarly;
    TextView txtDatesLeaveEarly;
    TextView txtTimeLeave;
    TextView txtLeaveDates;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_attendance_statistics, 1, 0);
        // Binding must follow setting the content view, since the lookups search the window;
        // initView and getData both depend on it.
        bind = ButterKnife.bind(this);
        setTitle("统计", "", 0);
        initView();
        getData();
    }

    private void getData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
         // The record is optional; when it is absent, only the department label and the title are
         // filled.
         AttendanceStatisticsModel.DataBean.AppBean infos = (AttendanceStatisticsModel.DataBean.AppBean) intent.getSerializableExtra("infos");
        txtApartment.setText(CommonUtils.replaceNull(title));
        // The same title fills the department label and replaces the screen title set in onCreate.
        setTitle(CommonUtils.replaceNull(title));
        if (infos != null) {
            txtName.setText(CommonUtils.replaceNull(infos.getName()));
            // Each count gets a unit suffix, e.g. an on-duty value of 22 is shown as 22天.
            txtDaysAttendance.setText(infos.getOnDuty() + "天");
            txtDatesLate.setText(infos.getLate() + "次");
            txtDatesLeaveEarly.setText(infos.getLeave() + "次");
        }
    }

    private void initView() {
        txtMonth.setVisibility(View.GONE);
        // The month text is still set even though the label is hidden.
        txtMonth.setText(Time.curMonth());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound fields; a second unbind would throw.
        bind.unbind();
    }
}
