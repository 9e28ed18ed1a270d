/*
 * Shows one leave request, loaded by the id passed in the launching Intent, and lets the reviewer
 * approve or reject it. onCreate sets the layout, binds the views, reads the id and only then asks
 * for the detail, so the detail call and any later decision both use that id. The detail reply is
 * parsed with Gson into ApplyLeaveModel and copied into the bound TextViews, and the agree/refuse
 * row is made visible only when the status is "0". A tap on agree or refuse sends "1" or "2" to
 * the examine call, and a reply code of 0 closes the screen.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class LeaveCheckActivity extends BaseActivity {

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
    TextView txtAgree;
    TextView txtRefuse;
    LinearLayout llCheck;
    /**
     * Kept from ButterKnife.bind so that onDestroy can release the bound view fields.
     */
    private Unbinder bind;
    /**
     * Set from the "id" extra before any request is sent; it becomes null if the Intent carries no
     * such extra.
     */
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_leave_check, 1, 0);
        setTitle("请假", "", 0);
        // ButterKnife looks the views up in the window, so the content view has to be set before
        // this call.
        bind = ButterKnife.bind(this);
        // getExtra must run before getDetail, or the request would go out with the empty default
        // id.
        getExtra();
        getDetail();
    }

    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    /**
     * The binding class wires both the agree and refuse views to this method, and any other view
     * id falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_agree:
                // "1" and "2" are the same codes that showView turns into the approved and
                // rejected labels.
                agreeOrDeny("1");
                break;
            case R.id.txt_refuse:
                agreeOrDeny("2");
                break;
        }
    }

    /**
     * Sends the decision for the current id, and the reply comes back through onResponseM into
     * parseCheck.
     */
    private void agreeOrDeny(String s) {
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseCheck(response);
            }
        };
        callback.setActivity(this);
        HttpOA.examineLeave(id, s, callback);
    }

    private void parseCheck(String s) {
        Gson gson = new Gson();
        ApplyLeaveModel model = gson.fromJson(s, ApplyLeaveModel.class);
        // Gson returns null for an empty body, and that case is reported as a failed review.
        if (model == null) {
            Tips.showToast(this, "审核失败");
            return;
        }
        // Code 0 is the only success value, and on success the screen closes. Any other code shows
        // the server's msg and leaves the screen open so the reviewer can try again.
        if (model.getCode() == 0) {
            Tips.showToast(this, "审核成功");
            finish();
        } else {
            Tips.showToast(this, model.getMsg());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if it is called twice, and onDestroy is its only caller here.
        bind.unbind();
    }

    private void getDetail() {
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseAndShowView(response);
            }
        };
        callback.setActivity(this);
        HttpOA.getLeaveDetailById(id, callback);
    }

    private void parseAndShowView(String response) {
        Gson gson = new Gson();
        ApplyLeaveModel model = gson.fromJson(response,ApplyLeaveModel.class);
        // A null model from an empty body and a success code with no data object both end in the
        // same toast, and the views are left untouched.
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
        // Worked example: status "0" gets the pending label and makes llCheck visible so the
        // reviewer can act. "1" and "2" get their own labels and leave llCheck as the layout sets
        // it. Any other value leaves the label as the empty string.
        switch (status) {
            case "0":
                checkState = "待审";
                llCheck.setVisibility(View.VISIBLE);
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
}
