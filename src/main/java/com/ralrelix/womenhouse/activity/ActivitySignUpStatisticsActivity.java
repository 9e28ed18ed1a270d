/*
 * Lists the members signed up for one activity and lets the user send a text message to those they
 * tick. onCreate reads the activity id and SMS filter from the intent, wires the list to a
 * checkable adapter and the title bar's right button to onClick, then loads the members.
 * resultData is replaced on each load and shared with onClick, which joins the ticked members' ids
 * and, when the server reports success, reloads the list. onDestroy cancels OkHttp requests tagged
 * with this activity, the object passed last to each request.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.CheckMemberAdapter;
import com.ralrelix.womenhouse.http.HttpRealeaseFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.CheckModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报名统计：报名成员列表（idSendSMS ""全部 "1"已发短信 "0"未发短信），勾选成员发送短信
 */
public class ActivitySignUpStatisticsActivity extends BaseActivity implements View.OnClickListener {

    private String idActive = "";
    private String idSendSMS = "";
    private List<CheckModle> resultData = new ArrayList<>();
    private CheckMemberAdapter adapter;
    private TextView txtCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_sign_up_statistics, 1, 1);
        setTitle("报名统计", "发送短信", 0);
        idActive = CommonUtils.replaceNull(getIntent().getStringExtra("idActive"));
        idSendSMS = CommonUtils.replaceNull(getIntent().getStringExtra("idSendSMS"));
        txtCount = findViewById(R.id.txt_count);
        RecyclerView rvMember = findViewById(R.id.rv_member);
        // The adapter starts with the empty list; getMembers later hands it the parsed list
        // through refresh.
        adapter = new CheckMemberAdapter(this, resultData, false);
        rvMember.setLayoutManager(new LinearLayoutManager(this));
        rvMember.setAdapter(adapter);
        getRightBtn().setOnClickListener(this);
        getMembers();
    }

    private void getMembers() {
        Tips.showProgress(this, "加载中...");
        HttpRealeaseFunction.getProjectMemberList("1", "100", idActive, idSendSMS, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                // A response without resultData falls back to "[]", giving an empty list; a body
                // that is not JSON throws JSONException out of onResponseM.
                String list = new JSONObject(response).optString("resultData", "[]");
                // resultData is replaced, not filled, so the adapter is given the new list through
                // refresh and onClick reads the same new list.
                resultData = new Gson().fromJson(list, new TypeToken<List<CheckModle>>() {
                }.getType());
                adapter.refresh(resultData);
                // Example: three parsed members give the label 共3人.
                txtCount.setText("共" + resultData.size() + "人");
            }
        }, this);
    }

    @Override
    public void onClick(View v) {
        // Example: ticked members with ids 7 and 12 give "7,12"; the comma is only added before
        // the second and later ids.
        StringBuilder ids = new StringBuilder();
        for (CheckModle member : resultData) {
            if (member.isCheck()) {
                ids.append(ids.length() == 0 ? "" : ",").append(member.getId());
            }
        }
        // Nothing ticked: only a toast is shown and no request is sent.
        if (ids.length() == 0) {
            Tips.showToast(this, "请选择成员");
            return;
        }
        Tips.showProgress(this, "发送中...");
        HttpRealeaseFunction.sendSMStoMember(idActive, ids.toString(), "1", new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Tips.showToast(ActivitySignUpStatisticsActivity.this, json.optString("result"));
                // Only a state equal to the string "true" reloads the list; the result text is
                // shown either way.
                if ("true".equals(json.optString("state"))) {
                    getMembers();
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the tagged requests keeps their callbacks from touching the views of a
        // finished screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
