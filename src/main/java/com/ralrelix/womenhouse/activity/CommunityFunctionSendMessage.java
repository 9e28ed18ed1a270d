/*
 * Shows a fixed sign-up confirmation text and offers three buttons. The text is built from the
 * activity name in the launching intent. Each button opens the sign-up statistics screen for the
 * same activity id, but with a different SMS flag. onCreate binds the views, then reads the
 * extras, which writes into a bound text view, then attaches a list adapter. onDestroy cancels
 * pending OkHttp requests tagged with this activity and releases the view bindings.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.CheckAdapter;
import com.ralrelix.womenhouse.modle.CheckModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class CommunityFunctionSendMessage extends BaseActivity {

    @BindView(R.id.rv_list_message)
    RecyclerView rvListMessage;
    @BindView(R.id.txt_sign_up)
    TextView txtSignUp;
    @BindView(R.id.txt_send)
    TextView txtSend;
    @BindView(R.id.txt_not_send)
    TextView txtNotSend;

    @BindView(R.id.txt_message_content)
    TextView txtMessageContent;

    /**
     * Passed to CheckAdapter in initViews as the rows for rvListMessage.
     */
    List<CheckModle> resultData = new ArrayList<>();

    Unbinder unbinder;
    CheckAdapter mCheckAdapter;

    /**
     * Defaults to "" until getExtra runs, and is forwarded unchanged by toSend as the "idActive"
     * extra.
     */
    private String idActive = "";

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_send_message, 1, 0);
        setTitle("统计详情", "", 0);
        // Must run before getExtra, which writes into txtMessageContent; calling getExtra first
        // would find that field still null.
        unbinder = ButterKnife.bind(this);
        getExtra();

        initViews();
    }

    private void getExtra() {
        Intent intent = getIntent();
        idActive = CommonUtils.replaceNull(intent.getStringExtra("idActive"));
        String activeName = CommonUtils.replaceNull(intent.getStringExtra("activeName"));
        // When the extra is missing or empty, the quoted name in the message falls back to the app
        // name resource.
        if (activeName.isEmpty())activeName = getString(R.string.app_name);
        txtMessageContent.setText("您好，感谢您参与 “"+activeName+" ”"+" 活动，您已成功报名。" +
                "请保留此短信，作为报名凭证。详细问题，请您随时登录秦女子之声平台。");

    }


    public void initViews() {
        mCheckAdapter = new CheckAdapter(this, resultData, true);
        rvListMessage.setLayoutManager(new LinearLayoutManager(this));
        rvListMessage.setAdapter(mCheckAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before teardown, so their callbacks do not
        // run against a destroyed screen. unbind then clears the bound view fields.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.txt_sign_up, R.id.txt_send, R.id.txt_not_send})
    public void onViewClicked(View view) {
        // Maps each button to the SMS flag sent on: sign-up sends "", send sends "1" and not-send
        // sends "0".
        switch (view.getId()) {
            case R.id.txt_sign_up:
                toSend("");
                break;
            case R.id.txt_send://发送短信
                toSend("1");
                break;
            case R.id.txt_not_send://不发送短信
                toSend("0");
                break;
        }
    }

    /**
     * Starts a new statistics screen on every click. Nothing calls finish, so this screen stays on
     * the back stack underneath it.
     */
    private void toSend(String sendSms){
        getMessage();
        Intent intent = new Intent(this, ActivitySignUpStatisticsActivity.class);
        intent.putExtra("idActive",idActive);
        intent.putExtra("idSendSMS",sendSms);
        startActivity(intent);
    }
    private void getMessage(){

    }
}
