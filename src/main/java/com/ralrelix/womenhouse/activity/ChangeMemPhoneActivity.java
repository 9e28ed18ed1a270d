/*
 * Changes the account's phone number, which needs one code sent to the old number (the "phone"
 * extra, shown read-only) and one sent to the new number. Both code buttons reuse
 * ForgetPwdActivity.sendCode, which checks the number format before asking the server. Confirm
 * sends both numbers and both codes in one request. ForgetPwdActivity.resultCallBack then shows
 * the server's result and finishes on stateCode "0".
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 更换绑定手机号：原号码和新号码各收一个验证码
 */
public class ChangeMemPhoneActivity extends BaseActivity implements View.OnClickListener {
    private String oldPhone;
    private EditText edtOldCode;
    private EditText edtNewPhone;
    private EditText edtNewCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_change_mem_phone, 1, 0);
        setTitle("更换手机号", "", 0);
        oldPhone = CommonUtils.replaceNull(getIntent().getStringExtra("phone"));
        ((TextView) findViewById(R.id.txt_old_phone)).setText(oldPhone);
        edtOldCode = findViewById(R.id.edt_old_code);
        edtNewPhone = findViewById(R.id.edt_new_phone);
        edtNewCode = findViewById(R.id.edt_new_code);
        findViewById(R.id.btn_old_code).setOnClickListener(this);
        findViewById(R.id.btn_new_code).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_old_code:
                // The old number cannot be edited here, so if it fails the format check sendCode
                // only shows a toast.
                ForgetPwdActivity.sendCode(this, oldPhone);
                break;
            case R.id.btn_new_code:
                ForgetPwdActivity.sendCode(this, edtNewPhone.getText().toString().trim());
                break;
            case R.id.btn_ok:
                changePhone();
                break;
        }
    }

    private void changePhone() {
        String oldCode = edtOldCode.getText().toString().trim();
        String newPhone = edtNewPhone.getText().toString().trim();
        String newCode = edtNewCode.getText().toString().trim();
        // All three fields are required. The new number's format is checked only when its code is
        // requested, not again here.
        if (oldCode.isEmpty() || newPhone.isEmpty() || newCode.isEmpty()) {
            Tips.showToast(this, "请填写验证码和新手机号");
            return;
        }
        Tips.showProgress(this, "提交中...");
        HttpMem.updateMemPhone(oldPhone, newPhone, oldCode, newCode, ForgetPwdActivity.resultCallBack(this), this);
    }
}
