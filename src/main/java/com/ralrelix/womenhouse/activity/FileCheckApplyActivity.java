/*
 * Lets a reviewer record a decision on one file: choose approve, reject or forward in a radio
 * group, optionally pick the next checker on another screen, type a remark and submit. onCreate
 * reads the file id and the "NoChecker" flag from the Intent, and the radio listener keeps cState
 * in step with the checked button. onViewClicked, wired by the binding class, either starts the
 * checker picker for a result or calls apply. apply validates the choices and posts them through
 * HttpFileTransfer.addDataContentCheck, and the screen closes only when the reply's statusCode is
 * "200".
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpFileTransfer;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FileCheckApplyActivity extends BaseActivity {

    /**
     * Request code for the checker picker; onActivityResult only reads the returned data when this
     * code comes back.
     */
    private static final int REQUEST_CODE_CHECKER_ID = 1;

    /**
     * 本次审核的文件id
     */
    private String id = "";
    /**
     * 本次审核的结果 5是通过，2是拒绝，3是给下一个审核人
     */
    private String cState = "";

    /**
     * Binding created in onCreate and released in onDestroy; unbinding twice throws.
     */
    private Unbinder bind;
    EditText etContent;
    RadioGroup rgResult;
    RadioButton rbToNextChecker;
    /**
     * Checker id returned by the picker, "" until one is chosen; it is sent with every submission,
     * not only when forwarding.
     */
    private String selectedChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_file_check_apply, 1, 0);

        setTitle(getString(R.string.file_check),"", 0);
        // Binding must come before getExtra and initView, because both dereference bound views
        // that are null until then.
        bind = ButterKnife.bind(this);
        selectedChecker = "";
        getExtra();
        initView();
    }

    private void initView() {
        // cState stays "" until any button is checked, and apply refuses that; for example
        // checking rb_reject sets "2", which is then submitted.
        rgResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_agree:
                        cState = "5";
                        break;
                    case R.id.rb_reject:
                        cState = "2";
                        break;
                    case R.id.rb_to_next_checker:
                        cState = "3";
                        break;
                }
            }
        });
    }

    private void getExtra() {
        Intent intent = getIntent();
        // The id extra is put by FileDetailHtmlActivity.toCheck.
        id = CommonUtils.replaceNull(intent.getStringExtra("id"));
        // When the detail screen reported no further checker, the forward option is hidden, so
        // cState can only become "5" or "2".
        if (intent.getBooleanExtra("NoChecker", false)) {
            rbToNextChecker.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_CODE_CHECKER_ID:
                // A picker closed without returning data keeps the earlier selection and skips the
                // super call; resultCode is not checked.
                if (data == null) {
                    return;
                } else {
                    // getStringExtra can return null here, which apply's null check covers.
                    selectedChecker = data.getStringExtra("selectedChecker");
                    Tips.e("selectedChecker----" + selectedChecker);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_select_checker:
                Intent intent = new Intent(FileCheckApplyActivity.this, SelectFileCheckerActivity.class);
                intent.putExtra("selectedChecker", (Serializable) selectedChecker);
                startActivityForResult(intent, REQUEST_CODE_CHECKER_ID);
                break;
            case R.id.btn_apply:
                apply();
                break;
        }
    }

    /**
     * 提交到服务器
     */
    private void apply() {
        // Checks run in order: a decision is required first, then a checker only for the forward
        // case "3".
        if (cState.isEmpty()) {
            Tips.showToast(this, "请选择审核处理方案");
            return;
        }
        if ("3".equals(cState)) {
            if (selectedChecker == null || selectedChecker.isEmpty()) {
                Tips.showToast(this, "请选择审核人");
                return;
            }
        }
        String cDesr = etContent.getText().toString();
        Tips.showProgress(FileCheckApplyActivity.this, "上传中...");
        // The server message is toasted whatever the outcome, so a failed submission leaves the
        // user on this screen with the reason.
        HttpFileTransfer.addDataContentCheck(id, selectedChecker, cState, cDesr, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                String cResult = jsonObject.optString("statusCode");
                String message = jsonObject.optString("message");
                Tips.showToast(FileCheckApplyActivity.this, message);
                // optString returns "" for a missing statusCode, so a reply without one keeps the
                // screen open.
                if ("200".equalsIgnoreCase(cResult)) {
                    finish();
                }
            }

        }, this);
    }
}
