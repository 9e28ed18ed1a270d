/*
 * Shows one person's attendance figures for a chosen month. The name and department come from the
 * launching intent, and txtMonth starts at the current month. txtMonth's text is the month sent
 * with the request, so picking a new month in the date dialog rewrites txtMonth and fetches again.
 * parseData fills the attendance, late and leave-early counts from a successful response.
 */
package com.ralrelix.womenhouse.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.PersonalStatisticsModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.SelectDate;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import org.json.JSONException;

public class AttendanceStatisticsActivity extends BaseActivity {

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
        bind = ButterKnife.bind(this);
        setTitle("统计", "", 0);

        // initView must run first, because getData reads the month from txtMonth.
        initView();

        getData();
    }

    /**
     * 网络获取数据
     */
    private void getData() {
        Tips.showProgress(this, "加载中...");

        // Login id saved under the uuid key, or empty if none is stored.
        String loginId = PrefUtils.getString(this, "uuid", "");

        MyStringCallBack callBack = new MyStringCallBack() {

            @Override
            public void onResponseM(String response) throws JSONException {
                parseData(response);
            }
        };

        callBack.setActivity(this);

        // The month goes out exactly as displayed, so its text must match what onDateSet or
        // Time.curMonth writes.
        HttpOA.personMonth(loginId, txtMonth.getText().toString().trim(), callBack);

    }

    private void parseData(String response) {

        PersonalStatisticsModel personalStatisticsModel = new Gson().fromJson(response, PersonalStatisticsModel.class);

        // Gson returns null for empty input, and in that case nothing is shown.
        if (personalStatisticsModel == null) {
            return;
        }

        // Only code 0 updates the view. For example, onDuty 22 shows as 22天 and late 3 as 3次. The
        // other figures keep their layout text.
        if (personalStatisticsModel.getCode() == 0) {

            PersonalStatisticsModel.DataBean dataBean = personalStatisticsModel.getData();

            if (dataBean != null) {
                txtDaysAttendance.setText(dataBean.getOnDuty() + "天");
                txtDatesLate.setText(dataBean.getLate() + "次");
                txtDatesLeaveEarly.setText(dataBean.getLeave() + "次");
            }
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        getExtra();
        txtMonth.setText(Time.curMonth());

    }

    /**
     * 赋值数据
     */
    private void getExtra() {
        Intent intent = getIntent();
        String name = intent.getStringExtra("name");
        String groupName = intent.getStringExtra("groupName");

        txtApartment.setText(CommonUtils.replaceNull(groupName));
        txtName.setText(CommonUtils.replaceNull(name));
    }

    public void onViewClicked() {
        SelectDate.onCreateDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {

                // DatePicker months start at 0, hence m + 1. d is passed but unused, since the
                // pattern has only year and month fields.
                String date = String.format("%04d.%02d", y, m + 1, d);
                // A month whose Time.tsByDate timestamp lies after the current time is refused
                // with a toast, and no request is made.
                if (Time.tsByDate(date) <= System.currentTimeMillis()) {
                    txtMonth.setText(date);

                    //获取数据
                    getData();


                } else {
                    Tips.showToast(AttendanceStatisticsActivity.this, R.string.time_error);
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
