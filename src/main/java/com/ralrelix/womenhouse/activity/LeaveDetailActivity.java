/*
 * Shows a single leave request as read-only, loaded by the id from the launching Intent. onCreate
 * sets the revert layout, binds the views, reads the id and requests the detail. The reply is
 * parsed with Gson, and its fields are copied into the TextViews. Unlike the check screen there
 * are no approve or reject calls here: the status appears only as a label.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ApplyLeaveModel;
import com.ralrelix.womenhouse.util.Tips;

import org.json.JSONException;

public class LeaveDetailActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvTime;
    TextView txtCheckId;
    TextView txtBelongDepartment;
    TextView txtLeaveType;
    TextView txtLeaveTimeFrom;
    TextView txtLeaveTimeTo;
    TextView txtLeaveTimeDays;
    TextView txtLeaveReason;
    TextView txtCheckPerson;
    TextView txtCheckStatus;
    Button btnRevert;
    private Unbinder bind;
    /**
     * Filled from the "id" extra in getExtra. It is null if the Intent lacks that extra.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_leave_revert,1,0);
        bind = ButterKnife.bind(this);
        setTitle("请假","",0);
        // getExtra has to come before getDetail so that the request carries the real id and not
        // the empty default.
        getExtra();
        getDetail();
    }

    private void getDetail() {
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseAndShowView(response);
            }
        };
        callback.setActivity(this);
        HttpOA.getLeaveDetailById(id,callback);
    }

    /**
     * A null model from an empty body and a success code with no data both show the same toast. A
     * non-zero code shows the server's msg instead.
     */
    private void parseAndShowView(String response) {
        Gson gson = new Gson();
        ApplyLeaveModel model = gson.fromJson(response,ApplyLeaveModel.class);
        if (model==null){
            Tips.showToast(this,"数据异常");
            return;
        }
        if (model.getCode()==0){
            ApplyLeaveModel.DataBean result = model.getData();
            if (result ==null){
                Tips.showToast(this,"数据异常");
                return;
            }
            showView(result);
        }else {
            Tips.showToast(this,model.getMsg());
        }
    }

    /**
     * Uses the same mapping as the check screen but never changes any container's visibility, so
     * status "0" shows only its label.
     */
    private void showView(ApplyLeaveModel.DataBean dataBean) {
        tvTitle.setText("请假：" + dataBean.getUserName());
        tvTime.setText(dataBean.getCreateTime());
        txtCheckId.setText(id);
        txtBelongDepartment.setText(dataBean.getOrgId());
        txtLeaveType.setText(dataBean.getLeaveType());
        txtLeaveTimeFrom.setText(dataBean.getStartTime());
        txtLeaveTimeTo.setText(dataBean.getEndTime());
        txtLeaveTimeDays.setText(dataBean.getLeaveDays());
        txtLeaveReason.setText(dataBean.getReason());
        txtCheckPerson.setText(dataBean.getExamineName());
        String status = dataBean.getStatus();
        String checkState = "";
        // For example, "1" gives the approved label. A value outside 0, 1 and 2 leaves the label
        // empty.
        switch (status) {
            case "0":
                checkState = "待审";
                break;
            case "1":
                checkState = "通过";
               break;
            case "2":
                checkState = "拒绝";
                break;
        }
        txtCheckStatus.setText(checkState);
    }

    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field and may be called only once.
        bind.unbind();
    }

    public void onViewClicked() {
    }
}
