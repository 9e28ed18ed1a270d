/*
 * Resets a forgotten password in two requests. submit() first checks the SMS code with the server,
 * and only when its result is "true" does request() send the phone, new password and code. Views
 * are bound with ButterKnife in onCreate and released in onDestroy. Two static helpers are shared
 * with the phone and password screens: sendCode checks the number format and asks for a code, and
 * resultCallBack shows the server result and closes the page on stateCode "0".
 */
package com.ralrelix.womenhouse.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：手机号 + 短信验证码 + 新密码
 */
public class ForgetPwdActivity extends BaseActivity {
    EditText edtPhoneNum;
    EditText edtPassword;
    EditText edtPasswordAgain;
    TextView btnOk;
    EditText edtGetVerificationCode;
    CountdownView countDown;
    Button btnGetVerificationCode;
    LinearLayout llPassword;
    LinearLayout llPasswordAgain;

    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_forget_pwd, 1, 0);
        setTitle("找回密码", "", 0);
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before unbind() clears the views their
        // callbacks would touch.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                submit();
                break;
            case R.id.btn_reset:
                // Reset empties all four inputs but leaves any running countdown as it is.
                edtPhoneNum.setText("");
                edtGetVerificationCode.setText("");
                edtPassword.setText("");
                edtPasswordAgain.setText("");
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void onViewClicked() {
        // The button is swapped for a 60000 ms countdown only when sendCode accepted the number;
        // an invalid number leaves the button usable. The countdown starts once the request is
        // sent, whatever the reply.
        if (sendCode(this, edtPhoneNum.getText().toString().trim())) {
            btnGetVerificationCode.setVisibility(View.GONE);
            countDown.setVisibility(View.VISIBLE);
            countDown.start(60000);
        }
    }

    private void submit() {
        final String phone = edtPhoneNum.getText().toString().trim();
        final String code = edtGetVerificationCode.getText().toString().trim();
        final String password = edtPassword.getText().toString().trim();
        // The repeat field is checked separately below, by comparing it with the password.
        if (phone.isEmpty() || code.isEmpty() || password.isEmpty()) {
            Tips.showToast(this, "请填写手机号、验证码和密码");
            return;
        }
        if (!password.equals(edtPasswordAgain.getText().toString().trim())) {
            Tips.showToast(this, "两次输入的密码不一致");
            return;
        }
        Tips.showProgress(this, "提交中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                // Only a result of exactly "true" goes on to request(). The phone, password and
                // code are final so this callback can use them.
                if ("true".equals(new JSONObject(response).optString("result"))) {
                    request(phone, password, code);
                } else {
                    Tips.showToast(getApplicationContext(), "验证码有误，请重新填写");
                }
            }
        };
        callBack.setActivity(this);
        new HttpMem(this).validateSmsCode(phone, code, callBack);
    }

    /**
     * 验证码通过后提交
     */
    protected void request(String phone, String password, String code) {
        new HttpMem(this).findbackPwd(phone, password, code, resultCallBack(this));
    }

    /**
     * 发送验证码，号码不对时提示并返回false
     */
    static boolean sendCode(final Activity activity, String phone) {
        // The number must be 11 digits, start with 1 and have 3, 4, 5, 7 or 8 second. Example:
        // "13800000000" passes, while "12800000000" (wrong second digit) and "1380000000" (10
        // digits) fail.
        if (!phone.matches("^1[34578][0-9]{9}$")) {
            Tips.showToast(activity, "请输入正确的电话号码");
            return false;
        }
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                boolean sent = "true".equals(new JSONObject(response).optString("result"));
                Tips.showToast(activity.getApplicationContext(), sent ? "验证码发送成功" : "验证码发送失败");
            }
        };
        callBack.setActivity(activity);
        new HttpMem(activity).sendMsg(phone, "60000", callBack);
        // true means only that the request was sent; whether the code was delivered appears later
        // as a toast.
        return true;
    }

    /**
     * 提示服务器返回的result，stateCode为0时关闭页面
     */
    static MyStringCallBack resultCallBack(final Activity activity) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                // The "result" text is shown for every reply, and the page closes only when
                // stateCode is "0".
                JSONObject jsonObject = new JSONObject(response);
                Tips.showToast(activity, jsonObject.optString("result"));
                if ("0".equals(jsonObject.optString("stateCode"))) {
                    activity.finish();
                }
            }
        };
        callBack.setActivity(activity);
        return callBack;
    }
}
