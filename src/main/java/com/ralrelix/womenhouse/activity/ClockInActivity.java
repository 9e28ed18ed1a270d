/*
 * Shows today's attendance screen with the user's group, name, work hours and a list of sign
 * records. These are fetched once at start and again after each successful clock-in. A Baidu
 * LocationClient started in setAddress overwrites the latitude, longitude and address fields every
 * five seconds, and the last values are what the confirmation dialog shows and sign() uploads.
 * onCreate must run initView before getMemGroup, because the response handler refreshes
 * mClockInAdapter, which only initView creates. The statistics button passes on the name and group
 * stored by the last successful parse.
 */
package com.ralrelix.womenhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ClockInAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.SignModel;
import com.ralrelix.womenhouse.modle.WorkerModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ClockInActivity extends BaseActivity {
    @BindView(R.id.txt_department)
    TextView txtDepartment;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_attendance_time)
    TextView txtAttendanceTime;
    @BindView(R.id.lst_sign_record)
    RecyclerView lstSignRecord;
    @BindView(R.id.txt_get_off_work)
    TextView txtGetOffWork;
    @BindView(R.id.txt_time_current)
    TextView txtTimeCurrent;

    private Unbinder bind;
    /**
     * Latest location values, overwritten on each listener callback in setAddress; the dialog and
     * sign() read them, and sign() sends 0.0 for both coordinates if no fix has arrived, since
     * doubles start at zero.
     */
    private String addrStr = "";
    private double mlatitude;
    private double mlongitude;
    private String morningTime = "";
    private String offWorkTime = "";
    private ClockInAdapter mClockInAdapter;
    /**
     * The list handed to the adapter at construction; parse later points this field at the
     * server's list and passes that to refresh.
     */
    List<WorkerModel.DataBean.AppBean> dataApp = new ArrayList<>();
    /**
     * Filled by setViewShow and sent as an extra to the statistics screen; stays empty if the
     * group request has not succeeded.
     */
    private String name = "";
    private String groupName = "";
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_clock_in, 1, 1);
        bind = ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.attendance_clock), "统计", 0);
        initView();
        // Must come after initView, because the response path calls mClockInAdapter.refresh and
        // the adapter is only created in initLst.
        getMemGroup();
    }

    private void getMemGroup() {
        String uuid = PrefUtils.getString(this, "uuid", "");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parse(response);
            }
        };
        myStringCallBack.setActivity(this);
        HttpOA.findUserGroup(uuid, myStringCallBack);
    }

    private void parse(String response) {
        WorkerModel mWorkerModel = new Gson().fromJson(response, WorkerModel.class);
        if (objIsNull(mWorkerModel)) {
            return;
        }
        // A non-zero code only shows the server message and does not stop the method, so any data
        // in the same response is still rendered.
        if (mWorkerModel.getCode() != 0) {
            Tips.showToast(this, mWorkerModel.getMsg());
        }
        WorkerModel.DataBean data = mWorkerModel.getData();
        if (objIsNull(data)) {
            return;
        }
        // The header text is set before the list check, so a response with data but no app list
        // still updates name, group and work hours.
        setViewShow(data);
        dataApp = data.getApp();
        if (objIsNull(dataApp)) {
            return;
        }
        setListShow(dataApp);
    }

    private void setListShow(List<WorkerModel.DataBean.AppBean> dataApp) {
        mClockInAdapter.refresh(dataApp);

    }

    private void setViewShow(WorkerModel.DataBean data) {
        groupName = CommonUtils.replaceNull(data.getGroupName());
        txtDepartment.setText(groupName);
        name = CommonUtils.replaceNull(data.getRealName());
        txtName.setText(name);
        txtAttendanceTime.setText("上班时间：" + CommonUtils.replaceNull(data.getWorkTime()));
        txtGetOffWork.setText("下班时间：" + CommonUtils.replaceNull(data.getOffTime()));
    }

    private void initView() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ClockInActivity.this,AttendanceStatisticsActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("groupName",groupName);
                startActivity(intent);
            }
        });
        // Date and clock text are set once when the screen opens and do not tick; the dialog takes
        // a fresh Time.curTimes() each time it opens.
        txtDate.setText(Time.date());
        txtTimeCurrent.setText(Time.curTimes());
        setAddress();
        initLst();
    }

    private void initLst() {
        mClockInAdapter = new ClockInAdapter(this, dataApp);
        lstSignRecord.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        lstSignRecord.setLayoutManager(gridLayoutManager);
        adapterSetSpan();
        lstSignRecord.setAdapter(mClockInAdapter);
    }

    // 每个item占满两列
    public void adapterSetSpan() {
        mClockInAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Must match the span count of 2 given in initLst; returning 1 would place two
                // records side by side.
                return 2;
            }
        });
    }

    private void setAddress() {
        // 声明LocationClient类
        mLocationClient = new LocationClient(this);
        // 注册监听函数
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                mlatitude = bdLocation.getLatitude();
                mlongitude = bdLocation.getLongitude();
                addrStr = bdLocation.getAddrStr();
                // The address is shown first and replaced with the failure text only when both
                // coordinates equal Double.MIN_VALUE and the address is null or empty; a fix with
                // coordinates but no address leaves the label blank.
                txtAddress.setText(addrStr);
                if (mlatitude == Double.MIN_VALUE && mlongitude == Double.MIN_VALUE && (addrStr == null || addrStr.isEmpty())) {
                    txtAddress.setText("获取定位失败");
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        // Requests a new fix every 5000 ms, so the listener keeps firing until onDestroy stops the
        // client.
        option.setScanSpan(5000);
        // Without this the callbacks would carry no address text for the label and dialog.
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @OnClick(R.id.ll_clock_in)
    public void onViewClicked() {
        creatDialog();
    }
    // 创建打卡确认Dialog
    private void creatDialog() {
        new AlertDialog.Builder(this)
                .setTitle("确认打卡")
                .setMessage("打卡时间：" + Time.curTimes()+ "\n" + "打卡地点：" + addrStr)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sign();
                    }
                }).setNegativeButton("不打卡", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void sign() {
        String uuid = PrefUtils.getString(this, "uuid", "");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseSign(response);
            }
        };
        myStringCallBack.setActivity(this);
        // Longitude goes before latitude, each as String.valueOf, e.g. 116.404 becomes "116.404".
        HttpOA.sign(uuid, String.valueOf(mlongitude), String.valueOf(mlatitude), myStringCallBack);
    }

    private void parseSign(String response) {
        SignModel mSignModel = new Gson().fromJson(response, SignModel.class);
        if (objIsNull(mSignModel)) {
            return;
        }
        // The server message is shown whether the sign succeeded or not.
        Tips.showToast(this, mSignModel.getMsg());
        if (mSignModel.getCode() == 0) {
            // On code 0 the group request is repeated so the record list picks up the new entry.
            getMemGroup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            // Stops the periodic updates so the listener no longer writes to the address label of
            // a finished screen.
            mLocationClient.stop();
        }
        bind.unbind();
    }

    /**
     * True only for null; empty strings or lists count as present.
     */
    private boolean objIsNull(Object obj) {
        if (obj == null) {
            return true;
        }
        return false;
    }
}
