/*
 * Reuses the phone, password and verification-code form of ForgetPwdActivity for registration,
 * overriding only the title and the request that is sent.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;

import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.util.CommonUtils;

/**
 * 注册（第三方登录未绑定时带上第三方的id、昵称和头像）
 */
public class RegisterActivity extends ForgetPwdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("注册", "", 0);
    }

    @Override
    protected void request(String phone, String password, String code) {
        String loginType = CommonUtils.replaceNull(getIntent().getStringExtra("loginType"));
        // Only an empty loginType, after replaceNull, selects plain phone registration. Any other
        // value sends the third-party id, nickname and avatar from the intent along with it, each
        // passed through replaceNull the same way.
        if (loginType.isEmpty()) {
            new HttpMem(this).memRegister(phone, password, code, resultCallBack(this));
        } else {
            new HttpMem(this).memRegisterThird(phone, password, code, loginType,
                    CommonUtils.replaceNull(getIntent().getStringExtra("userIdThird")),
                    CommonUtils.replaceNull(getIntent().getStringExtra("userNickThird")),
                    CommonUtils.replaceNull(getIntent().getStringExtra("userIconThird")), resultCallBack(this), this);
        }
    }
}
