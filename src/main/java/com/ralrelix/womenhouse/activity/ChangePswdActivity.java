/*
 * Changes the logged-in user's password. It checks that the old and new passwords are filled in
 * and that the new one was typed the same twice. It then sends both passwords with the stored
 * "uuid" value, and the shared resultCallBack shows the reply and closes the page on stateCode
 * "0".
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.util.Tips;

/**
 * 修改密码
 */
public class ChangePswdActivity extends BaseActivity {
    private EditText edtOldPassword;
    private EditText edtPassword;
    private EditText edtPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_change_pswd, 1, 0);
        setTitle("修改密码", "", 0);
        edtOldPassword = findViewById(R.id.edt_old_password);
        edtPassword = findViewById(R.id.edt_password);
        edtPasswordAgain = findViewById(R.id.edt_password_again);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePwd();
            }
        });
    }

    private void changePwd() {
        String oldPassword = edtOldPassword.getText().toString().trim();
        String password = edtPassword.getText().toString().trim();
        if (oldPassword.isEmpty() || password.isEmpty()) {
            Tips.showToast(this, "请输入原密码和新密码");
            return;
        }
        // Both sides are trimmed before comparing, so leading and trailing spaces are ignored. An
        // empty repeat field fails here because the new password is already known to be non-empty.
        if (!password.equals(edtPasswordAgain.getText().toString().trim())) {
            Tips.showToast(this, "两次输入的密码不一致");
            return;
        }
        Tips.showProgress(this, "提交中...");
        new HttpMem(this).changePwd(oldPassword, password, getSpStringByName("uuid"), ForgetPwdActivity.resultCallBack(this));
    }
}
