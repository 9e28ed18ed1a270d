/*
 * Check-in screen: it reads a text passed in the starting intent and fills the name and phone
 * boxes from values stored under MEM_NAME and MEM_PHONE. Clicks on the sign button go through
 * onViewClicked, and parse disables the button and changes its label to show that check-in is
 * done.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

/**
 * 签到
 */

public class SignActivity extends BaseActivity {

    EditText userName;
    LinearLayout rlName;
    EditText userPhonenum;
    LinearLayout rlPhonenum;
    TextView txtProjectInfo;
    Button btnSign;
    ScrollView activitySign;
    private Unbinder bind;
    private String rawResultText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_sign, 1, 0);
        setTitle("签到", "", 0);
        bind = ButterKnife.bind(this);

        // getExtro must run before initView, which writes rawResultText into txtProjectInfo; if
        // the intent lacks the extra, rawResultText becomes null.
        getExtro();
        initView();
    }

    private void initView() {

        String phone = getSpStringByName("MEM_PHONE");
        String name = getSpStringByName("MEM_NAME");
        userPhonenum.setText(phone);
        userName.setText(name);
        txtProjectInfo.setText(rawResultText);
    }

    private void getExtro() {

        Intent intent = getIntent();
        rawResultText = intent.getStringExtra("rawResultText");
    }

    public void onViewClicked(View view) {

        if (view.getId() == R.id.btn_sign) {
            toSign();
        }
    }

    private void toSign() {

    }

    public void parse(String response) {
        btnSign.setEnabled(false);
        btnSign.setText("已签到");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so no view may be touched after this point.
        bind.unbind();
    }

}
