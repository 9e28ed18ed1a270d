/*
 * Lets the user fill in a leave request and submit it. Taps on the type, the two time fields, the
 * checker field and the apply button reach onViewClicked through the view binding. The type comes
 * from a fixed list in a single-choice dialog, and the checker comes from SelctCheckerActivity via
 * onActivityResult, which stores its id in checkerId. applyLeave checks every field, reads the
 * user id from stored preferences and posts the request with HttpOA. parseLeave closes the screen
 * when the server answers with code 0.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ApplyLeaveModel;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.widget.SingleSelectDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class LeaveActivity extends BaseActivity {

    /**
     * Marks results that come back from the checker picker, so onActivityResult ignores any other
     * request.
     */
    private static final int REQUESTCODE_CHECK_PERSON = 101;
    TextView txtLeaveType;
    TextView txtLeaveTimeFrom;
    TextView txtLeaveTimeTo;
    EditText edtLeaveTimeDays;
    EditText edtLeaveReason;
    Button btnApply;
    TextView txtCheckPerson;
    private SingleSelectDialog singleSelectDialog;
    /**
     * Empty until a checker is returned with RESULT_OK; applyLeave refuses to submit while it is
     * empty.
     */
    private String checkerId = "";
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_leave_apply, 1,0);
        bind = ButterKnife.bind(this);
        setTitle("请假", "", 0);
    }

    public void onViewClicked(View view) {
        // Dispatches by view id. Both time fields share one branch, and the chosen value is
        // written into whichever field was tapped.
        switch (view.getId()) {
            case R.id.txt_leave_type:
                select(view);
                break;
            case R.id.txt_leave_time_from:
            case R.id.txt_leave_time_to:
                Time.selectDayAndTime(this, (TextView) view, false);
                break;
            case R.id.btn_apply:
                applyLeave();
                break;
            case R.id.txt_check_person:
                selctChecker();
                break;
        }
    }

    private void select(View view) {
        // A new list is built on each tap, so the dialog always shows these ten labels in this
        // order.
        List<SingleSelectDialog.DictArrayBean> dictArrayBeanList = new ArrayList<>();
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("调休"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("病假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("年休假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("婚假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("产假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("护理假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("事假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("探亲假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("丧假"));
        dictArrayBeanList.add(new SingleSelectDialog.DictArrayBean("痛经假"));
        showSingleDialog(view, dictArrayBeanList);
    }

    private void showSingleDialog(View view, List<SingleSelectDialog.DictArrayBean> dictListBeans) {

        // The subclass captures the tapped view and writes the chosen label's name into it.
        singleSelectDialog = new SingleSelectDialog(this, dictListBeans) {

            @Override
            public void afterSelect(SingleSelectDialog.DictArrayBean dictArrayBean) {
                String name = dictArrayBean.getName();
                ((TextView) view).setText(name);
            }
        };
        // The dialog is created fresh just above, so this check only guards the show call on that
        // new instance.
        if (!singleSelectDialog.isShown()) {
            singleSelectDialog.show();
        }
    }

    private void applyLeave() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String leaveType = txtLeaveType.getText().toString().trim();
        String leaveTimeDays = edtLeaveTimeDays.getText().toString().trim();
        String leaveTimeFrom = txtLeaveTimeFrom.getText().toString().trim();
        String leaveTimeTo = txtLeaveTimeTo.getText().toString().trim();
        String leaveReason = edtLeaveReason.getText().toString().trim();
        // Example: with every field filled but no checker picked, checkerId is still empty, so the
        // toast shows and no request is sent.
        if (leaveType.isEmpty() || leaveTimeDays.isEmpty() || leaveTimeFrom.isEmpty() || leaveTimeTo.isEmpty() || leaveReason.isEmpty()||checkerId.isEmpty()) {
            Tips.showToast(this, "请完善请假表");
            return;
        }
        String uid = getString();
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String result) throws JSONException {
                parseLeave(result);
            }
        };
        myStringCallBack.setActivity(this);
        // The progress dialog is shown just before the request is started.
        Tips.showProgress(this, "数据上传中，请稍后...");
        HttpOA.addLeave(uid, leaveType, leaveTimeDays, leaveTimeFrom, leaveTimeTo, leaveReason,checkerId, myStringCallBack);
    }

    private String getString() {
        // Reads the user id stored under the key uuid, which is sent as the applicant.
        return getSpStringByName("uuid");
    }

    private void parseLeave(String result) {
        ApplyLeaveModel applyLeaveModel = new Gson().fromJson(result, ApplyLeaveModel.class);
        // Guards against a null parse result, which Gson returns for an empty body, before the
        // code is read.
        if (applyLeaveModel == null) {
            Tips.showToast(this, "提交失败");
            return;
        }
        // Code 0 means success and closes the screen. Any other code shows the server's message
        // and keeps the form open for another try.
        if (applyLeaveModel.getCode() == 0) {
            Tips.showToast(this, "提交成功");
            finish();
        } else {
            Tips.showToast(this, applyLeaveModel.getMsg());
        }
    }
    private void selctChecker() {
        Intent intent = new Intent(this,SelctCheckerActivity.class);
        // Passes the current checker id so the picker can show it; it is empty on the first pick.
        intent.putExtra("checker",checkerId);
        startActivityForResult(intent,REQUESTCODE_CHECK_PERSON);
    }

    @Override
    protected void onDestroy() {
        // unbind runs after super, so the bound fields stay set through the base class's teardown.
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUESTCODE_CHECK_PERSON){
            // Returns without calling super when the picker sends back no intent.
            if(data==null){
                return;
            }
            if(resultCode== RESULT_OK){
                // Only RESULT_OK changes checkerId, so leaving the picker any other way keeps the
                // previous choice and label.
                checkerId = data.getStringExtra("checker");
                String name = data.getStringExtra("name");
                Tips.e("checker========="+checkerId);
                txtCheckPerson.setText("审核人："+name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
