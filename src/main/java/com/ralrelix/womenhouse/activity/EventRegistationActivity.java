/*
 * Collects an event sign-up form, prefills it from saved preferences, and validates the fields in
 * order when OK is tapped. Once every field is filled, the values go to HttpFunction.enroll
 * together with the stored uuid and the intent's project id. On a successful reply the project id
 * is stored as a true preference flag and the entered values are saved under the same keys the
 * form is prefilled from. The screen then closes.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.util.Tips;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 活动报名界面
 */

public class EventRegistationActivity extends BaseActivity {

    private Unbinder bind;
    /**
     * Project from the intent. It is both the enrollment target and the preference key that marks
     * the project as joined.
     */
    private String projectId = "";
    /**
     * "1" when the man button is checked, otherwise "0"; it is also saved back as memSex.
     */
    private String gander = "";
    private String name = "";
    private String nation = "";
    private String idNum = "";
    private String phone = "";
    private String orgName = "";
    private String adress = "";
    private String postcode = "";


    /**
     * Assigned by the generated binding class, hence package-private.
     */
    TextView btnOk;
    TextView btnReset;
    EditText edtName;
    EditText edtMemNation;
    EditText edtMemIDnumber;
    EditText edtPhoneNum;
    EditText edtOrgname;
    EditText edtDetailAddress;
    EditText edtPostcode;
    RadioButton rbtnMan;
    RadioButton rbtnWoman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_event_registration, 1, 0);
        setTitle("活动报名", "", 0);
        // Must run before initView, which writes into the bound fields.
        bind = ButterKnife.bind(this);
        getExtro();
        initView();
    }

    private void initView() {
        // These locals shadow the same-named fields, which stay empty until register fills them.
        String name = PrefUtils.getString(this, "MEM_NAME", "");
        edtName.setText(name);

        String sexStr = PrefUtils.getString(this, "memSex", "");
        // Any stored value other than "1", including none, checks the woman button.
        if("1".equals(sexStr)){
            rbtnMan.setChecked(true);
        }else {
            rbtnWoman.setChecked(true);
        }

        String memnation = PrefUtils.getString(this, "memNation", "");
        edtMemNation.setText(memnation);

        String phone = PrefUtils.getString(this, "MEM_PHONE", "");
        edtPhoneNum.setText(phone);

        String memIDnumber = PrefUtils.getString(this, "memIDnumber", "");
        edtMemIDnumber.setText(memIDnumber);

        String detailAddress = PrefUtils.getString(this, "detailAddress", "");
        edtDetailAddress.setText(detailAddress);

        String orgname = PrefUtils.getString(this, "orgname", "");
        edtOrgname.setText(orgname);

        String postcode = PrefUtils.getString(this, "postcode", "");
        edtPostcode.setText(postcode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void getExtro() {
        // Null when the extra is absent.
        projectId = getIntent().getStringExtra("projectId");
    }

    private void toRegister() {
        String mobile = PrefUtils.getString(this, "MEM_PHONE", "");
        // The uuid preference supplies the user id sent with enroll.
        String uid = PrefUtils.getString(this, "uuid", "");
        String nameStr = edtName.getText().toString().trim();
        try {
            register(nameStr, mobile, uid);
        }catch (Exception ex){

        }
    }

    /**
     * Each field is read and checked in a fixed order. The first empty one shows its toast and
     * returns, so the user sees one message at a time, and fields read before it keep their new
     * values. For example, with name and nation filled but the ID blank, the ID toast appears and
     * no request is sent.
     */
    private void register(String name, String mobile, String uid) {
        gander = rbtnMan.isChecked() ? "1" : "0";
        this.name = name;
        if (name.isEmpty()) {
            Tips.showToast(this, "请填写姓名");
            return;
        }
        nation = edtMemNation.getText().toString().trim();
        if (nation.isEmpty()) {
            Tips.showToast(this, "请填写民族");
            return;
        }
        idNum = edtMemIDnumber.getText().toString().trim();
        if (idNum.isEmpty()) {
            Tips.showToast(this, "请填写身份证号");
            return;
        }
        phone = edtPhoneNum.getText().toString().trim();
        if (phone.isEmpty()) {
            Tips.showToast(this, "请填写电话号码");
            return;
        }
        orgName = edtOrgname.getText().toString().trim();
        if (orgName.isEmpty()) {
            Tips.showToast(this, "请填写工作单位");
            return;
        }

        adress = edtDetailAddress.getText().toString().trim();
        if (adress.isEmpty()) {
            Tips.showToast(this, "请填写通讯地址");
            return;
        }

        postcode = edtPostcode.getText().toString().trim();
        if (postcode.isEmpty()) {
            Tips.showToast(this, "请填写邮编");
            return;
        }

        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                parse(response);
            }
        };
        callback.setActivity(this);
        // Every form value sent here comes from the fields just validated.
        HttpFunction.enroll(uid, projectId, this.name, this.gander, this.nation, this.idNum, this.phone, this.orgName, this.adress, this.postcode, callback);
    }

    private void parse(String string) {
        try {
            JSONObject object = new JSONObject(string);
            // optString turns a boolean true into "true", so both a JSON boolean and the string
            // "true" count as success.
            if ("true".equals(object.optString("state"))) {
                Tips.showToast(this, "报名成功");
                // Flags this project as joined, using its id as the key.
                PrefUtils.putBoolean(this, projectId, true);
                saveInfosToSp();
                finish();
            }else {
                Tips.showToast(this, object.optString("result"));
            }
        } catch (JSONException e) {
            // A reply that is not a JSON object lands here.
            Toast.makeText(this, "网络连接异常，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveInfosToSp() {
        // These are the same keys initView reads, so the next form opens prefilled. MEM_PHONE is
        // also the value toRegister reads as mobile.
        PrefUtils.putString(this, "MEM_NAME", name);
        PrefUtils.putString(this, "memSex", gander);
        PrefUtils.putString(this, "memNation", nation);
        PrefUtils.putString(this, "MEM_PHONE", phone);
        PrefUtils.putString(this, "memIDnumber", idNum);
        PrefUtils.putString(this, "orgname", orgName);
        PrefUtils.putString(this, "detailAddress", adress);
        PrefUtils.putString(this, "postcode", postcode);
    }


    /**
     * Wired by the binding class to the OK and reset buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                toRegister();
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    private void reset() {

    }
}
