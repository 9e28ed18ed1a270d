/*
 * Shows attendance statistics for one user and one month. onCreate binds the views, sets the month
 * label to the current month, reads the "userId" extra and requests data for that user and month.
 * The month label is both the value sent with the query and the tap target for a date picker.
 * Picking a month rewrites the label and repeats the request, so the label text is the only place
 * the selected month is kept.
 */
package com.ralrelix.womenhouse.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.util.SelectDate;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import org.json.JSONException;

public class AttendanceStatisticsDayActivity extends BaseActivity {

    /**
     * Package-visible because the ButterKnife binding class assigns these fields directly; they
     * are null until bind runs and again after unbind.
     */
    TextView txtMonth;
    TextView txtNum;
    TextView txtNumLate;
    TextView txtNamesLate;
    TextView txtNumLeaveEarly;
    TextView txtNamesLeaveEarly;
    TextView txtNumLeave;
    TextView txtLeaveNames;
    private Unbinder bind;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_attendance_statistics_day, 1, 0);
        // Must follow the layout call, because binding looks up views in the content already set;
        // txtMonth is used on the next lines.
        bind = ButterKnife.bind(this);
        setTitle("统计", "", 0);
        txtMonth.setText(Time.curMonth());
        // Runs before getData because the request sends userId; if the extra is absent, userId
        // becomes null rather than keeping its empty default.
        getExtra();
        getData();
    }

    private void getExtra() {
        userId = getIntent().getStringExtra("userId");
    }

    private void getData() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseData(response);
            }
        };
        myStringCallBack.setActivity(this);
        // The month is read back from the label, so whatever is shown there, the current month or
        // a picked one, is what gets queried.
        HttpOA.groupDay(userId, txtMonth.getText().toString().trim(), myStringCallBack);
    }

    private void parseData(String response) {
    }

    public void onViewClicked() {
        SelectDate.onCreateDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based, so month 0 becomes "01"; only the year and the
                // month appear in the result.
                String time = String.format("%04d.%02d", year, month + 1, dayOfMonth);
                long l = Time.tsByDate(time);
                // A month whose timestamp lies after the current moment is rejected with a toast,
                // and the label and data stay unchanged.
                if (l <= System.currentTimeMillis()) {
                    txtMonth.setText(time);
                    getData();
                } else {
                    Tips.showToast(AttendanceStatisticsDayActivity.this, R.string.time_error);
                }
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
