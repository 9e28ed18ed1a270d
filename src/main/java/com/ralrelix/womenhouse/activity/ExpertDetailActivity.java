/*
 * Loads and shows one expert's profile. The expert id and category id come from intent extras.
 * getData sends the detail request with a callback that parses the JSON reply and fills the image
 * and text views, or shows the reply's "result" text as a toast when "state" is not "true". The
 * ask-question button opens the question list addressed to this expert.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ExpertModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpertDetailActivity extends BaseActivity {
    ImageView ivExpertImg;
    TextView tvExpertName;
    TextView tvExpertArea;
    TextView tvExpertField;
    TextView tvExpertIntroduce;


    private Unbinder bind;
    private String currentSort = "";
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_expert_content_head, 1, 0);
        setTitle("专家详情", "", 0);
        bind = ButterKnife.bind(this);
        // getExtra must run before getData, because the request uses id.
        getExtra();
        getData();
    }

    private void getData() {
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                ExpertDetailActivity.this.parse(response);
            }
        };
        callback.setActivity(this);
        HttpExpert httpExpert = new HttpExpert();
        // The class name passed here is the same string that onDestroy gives to cancelTag, so a
        // pending request can be dropped when the screen closes.
        httpExpert.getExpertDetail(id, callback, getLocalClassName());
    }

    private void parse(String response) throws JSONException {
        JSONObject json = new JSONObject(response);
        String state = json.optString("state");
        // state is compared as a string, so only the exact text "true" counts as success.
        if ("true".equals(state)) {
            JSONObject infoList = json.optJSONObject("expertInfo");
            Gson gson = new Gson();
            // The expertInfo object is turned back into text and mapped by Gson onto the same bean
            // type the list screen uses.
            ExpertModel.ResultDataBean info = gson.fromJson(infoList.toString(), ExpertModel.ResultDataBean.class);
            setViewData(info);
        } else {
            Tips.showToast(ExpertDetailActivity.this, json.optString("result"));
        }
    }

    private void setViewData(ExpertModel.ResultDataBean info) {
        if (info == null) {
            return;
        }
        // If the picture fails to load, the bg_default drawable is shown instead.
        Glide.with(this).load(info.getPicUrl()).error(R.mipmap.bg_default).into(ivExpertImg);
        tvExpertName.setText(info.getName());
        tvExpertArea.setText(info.getAppellation());
        tvExpertField.setText("擅长领域：" + info.getAdept());
        tvExpertIntroduce.setText(info.getIntroduce());
    }

    private void getExtra() {
        id = CommonUtils.replaceNull(getIntent().getStringExtra("id"));
        currentSort = CommonUtils.replaceNull(getIntent().getStringExtra("currentSort"));
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(getLocalClassName());
        super.onDestroy();
        bind.unbind();
    }


    @OnClick(R.id.btn_ask_question)
    public void onViewClicked() {
        toRequireLst();
    }

    private void toRequireLst() {
        Intent intent = new Intent(this, InteractListActivity.class);
        intent.putExtra("commentType", "7");
        intent.putExtra("objId", currentSort);
        // The list screens send an empty receiveId, but this one passes the expert id so the
        // question is tied to this expert.
        intent.putExtra("receiveId", id);
        startActivity(intent);
    }

}
