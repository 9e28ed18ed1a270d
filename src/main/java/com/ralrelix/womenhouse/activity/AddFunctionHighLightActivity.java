/*
 * Creates or edits a highlight entry made of a title, lines of text and image URLs. When started
 * with a non-empty "id" extra, getDetail loads the entry and splits its media list: text items go
 * into the content box and image items into picurls, which AlbumActivity can then edit. On apply,
 * save() turns the content box and picurls into a JSON media array through getContent() and posts
 * it, with the first image as the icon. The page closes only when the reply's statusCode is "200",
 * and requests tagged with this activity are cancelled in onDestroy.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.modle.InformationDetailModleHtml;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加/修改活动精彩瞬间（id为空时新增）
 */
public class AddFunctionHighLightActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUESTCODE_IMGS = 1;
    /**
     * An empty value means a new entry. A non-empty value makes onCreate load the existing entry,
     * and save() sends it so that entry is updated.
     */
    private String id = "";
    private String projectId = "";
    /**
     * Image URLs in display order. The first becomes the icon in save(), and all of them follow
     * the text lines in getContent(). The whole list is replaced by the one AlbumActivity returns.
     */
    private List<String> picurls = new ArrayList<>();
    private EditText etTitle;
    private EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_function_high_light, 1, 0);
        setTitle("精彩瞬间", "", 0);
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.txt_upload_img).setOnClickListener(this);
        findViewById(R.id.btn_apply).setOnClickListener(this);
        id = CommonUtils.replaceNull(getIntent().getStringExtra("id"));
        projectId = CommonUtils.replaceNull(getIntent().getStringExtra("projectId"));
        if (!id.isEmpty()) {
            getDetail();
        }
    }

    private void getDetail() {
        HttpFunction.getDairyDetails(id, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                InformationDetailModleHtml modle = new Gson().fromJson(response, InformationDetailModleHtml.class);
                etTitle.setText(CommonView.replaceNull(modle.getTitle()));
                StringBuilder content = new StringBuilder();
                // Each text item adds one line and each image item adds its URL to picurls, in
                // order; items of any other type are skipped. Example: [text "a", image "u1", text
                // "b"] gives the content "a\nb" and picurls [u1].
                for (InformationDetailModle.MediaBean bean : CommonUtils.replaceNull(modle.getMedias())) {
                    if ("text".equals(bean.getType())) {
                        content.append(bean.getMediaContent()).append("\n");
                    } else if ("image".equals(bean.getType())) {
                        picurls.add(bean.getMediaContent());
                    }
                }
                // trim() drops the newline appended after the last text item.
                etContent.setText(content.toString().trim());
            }
        }, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_upload_img:
                Intent intent = new Intent(this, AlbumActivity.class);
                intent.putExtra("type", 1);
                // The current images are passed so the album screen starts from them. The cast is
                // needed because putExtra has no List overload; the list is either the initial
                // ArrayList or one read back with getSerializableExtra.
                intent.putExtra("imgUrls", (Serializable) picurls);
                startActivityForResult(intent, REQUESTCODE_IMGS);
                break;
            case R.id.btn_apply:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return that carries data replaces picurls.
        if (requestCode == REQUESTCODE_IMGS && data != null) {
            picurls = (List<String>) data.getSerializableExtra("imgUrls");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void save() {
        String title = etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            Tips.showToast(this, "请填写标题");
            return;
        }
        // If getContent throws, detail stays empty and the request is still sent.
        String detail = "";
        try {
            detail = getContent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With no images, the icon is sent as an empty string.
        String icon = picurls.isEmpty() ? "" : picurls.get(0);
        Tips.showProgress(this, "上传中...");
        HttpFunction.addwfmoments(id, projectId, title, "", "", detail, "", icon, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                Tips.showToast(AddFunctionHighLightActivity.this, json.optString("message"));
                // Any other statusCode only shows the server message, leaving the form open so the
                // user can retry.
                if ("200".equals(json.optString("statusCode"))) {
                    finish();
                }
            }
        }, this);
    }

    // [{"orderby":0,"type":"text","mediaContent":"内容文字1"},{"orderby":1,"type":"image","mediaContent":"url"}]
    private String getContent() throws JSONException {
        // Text lines get orderby 0..n-1 and images get n..n+m-1. Example: "hi\nthere" with two
        // images gives text at 0 and 1 and images at 2 and 3. An empty box still yields one empty
        // text item at orderby 0, because "".split("\n") returns [""]. Trailing empty lines are
        // dropped by split.
        JSONArray jsonArray = new JSONArray();
        String[] split = etContent.getText().toString().split("\n");
        for (int i = 0; i < split.length; i++) {
            jsonArray.put(new JSONObject().put("orderby", i).put("type", "text").put("mediaContent", split[i]));
        }
        for (int i = 0; i < picurls.size(); i++) {
            jsonArray.put(new JSONObject().put("orderby", split.length + i).put("type", "image").put("mediaContent", picurls.get(i)));
        }
        return jsonArray.toString();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity so their callbacks do not run after the page
        // is gone.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
