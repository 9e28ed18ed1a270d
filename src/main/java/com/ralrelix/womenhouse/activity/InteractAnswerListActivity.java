/*
 * Shows the answers to one question, identified by the "id" extra, in pages of 20. A logged-in
 * user can like the question and post an answer made of text and uploaded images. onCreate reads
 * the extras, builds the list, loads page 1 and fetches the question's like count and state.
 * Images picked from the gallery are uploaded one by one and their URLs collect in picurls.
 * sendAnswer turns the text and those URLs into HTML paragraphs, and a successful post clears the
 * input and reloads from page 1.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InteractAnswerLstAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.modle.InteractQAndAModle;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.UploadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题的回答列表：列出回答（commentId 为问题 id 的问答），可点赞问题、写回答（文字加图片）
 */
public class InteractAnswerListActivity extends BaseActivity {
    TextView txtLike;
    TextView txtCollection;
    EditText edtComment;
    LinearLayout llSendComment;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    LinearLayout llBottomContainer;
    ImageView imgAddImg;
    RecyclerView rlvInformationDetail;

    private static final int REQUESTCODE_PICK = 1;
    private Unbinder bind;
    private InteractAnswerLstAdapter adapter;
    /**
     * The adapter is created over this list, but each response replaces the field with the latest
     * page. The adapter gets its rows through addData or refresh, not through this reference.
     */
    private List<InteractModle.ResultDataBean> resultData = new ArrayList<>();
    private String id = "";
    private String title = "";
    /**
     * When true, the answer box starts visible.
     */
    private boolean isExpertLst;
    /**
     * Starts at 1. It is incremented before each load-more and decremented when that load fails,
     * so the same page is retried.
     */
    private int page = 1;
    /**
     * Id of the last uploaded picture; it is passed to the next upload call.
     */
    private String fileId = "";
    private List<String> picurls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_interact_answer_list, 1, 0);
        bind = ButterKnife.bind(this);
        getExtra();
        // Falls back to a default heading when no title extra is given. The title is also sent
        // with each answer.
        setTitle(title.isEmpty() ? "全部回答" : title, "", 0);
        initViews();
        initDate();
        getLike();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = CommonUtils.replaceNull(intent.getStringExtra("title"));
        isExpertLst = intent.getBooleanExtra("isExpertLst", false);
    }

    private void initViews() {
        adapter = new InteractAnswerLstAdapter(this, resultData);
        rlvInformationDetail.setLayoutManager(new LinearLayoutManager(this));
        rlvInformationDetail.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initDate();
            }
        }, rlvInformationDetail);
        // 专家从收件箱进入，直接打开回答框
        llSendComment.setVisibility(isExpertLst ? View.VISIBLE : View.GONE);
    }

    private void initDate() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // Example: a failed request for page 3 sets page back to 2, so the next load-more
                // asks for page 3 again. A failure on page 1 leaves page at 1.
                if (page > 1) page--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponseM(String response) {
                InteractModle interactModle = new Gson().fromJson(response, InteractModle.class);
                resultData = interactModle.getResultData();
                // A non-empty page allows more loading; a null or empty page ends paging.
                if (resultData != null && resultData.size() > 0) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
                // Page 1 replaces the adapter's rows (with an empty list if there was no data),
                // and later pages are appended.
                if (page > 1) {
                    if (resultData != null) adapter.addData(resultData);
                } else {
                    adapter.refresh(resultData == null ? new ArrayList<InteractModle.ResultDataBean>() : resultData);
                }
            }
        };
        myStringCallBack.setActivity(this);
        // Asks for 20 answers on the current page for this question id.
        new HttpInteractionAskQuestion().getInteractLst(20, page, 0, "", id, "", "", myStringCallBack);
    }

    public void onViewClicked(View view) {
        // For a logged-out user, any of these clicks opens login instead of acting.
        if (!LoginIf.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.txt_like:
                zan();
                break;
            case R.id.txt_comment:
                llSendComment.setVisibility(llSendComment.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.img_add_img:
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, REQUESTCODE_PICK);
                break;
            case R.id.btn_send_comment:
                sendAnswer();
                break;
        }
    }

    private void getLike() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String s) {
                // A null question leaves the like view unchanged. The view is selected only when
                // zanState is "true".
                InteractQAndAModle.ResultQuestionBean question = new Gson().fromJson(s, InteractQAndAModle.class).getResultQuestion();
                if (question == null) return;
                txtLike.setText(question.getZanCount() + "");
                txtLike.setSelected("true".equals(question.getZanState()));
            }
        };
        myStringCallBack.setActivity(this);
        // The uuid is read from preferences and is an empty string when none is stored.
        new HttpInteractionAskQuestion().getQuestionDetail("4", id, PrefUtils.getString(this, "uuid", ""), myStringCallBack);
    }

    private void zan() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The reply carries the updated count and state. If it cannot be parsed, the
                    // view is left unchanged.
                    txtLike.setText(jsonObject.optInt("zanCount") + "");
                    txtLike.setSelected("true".equals(jsonObject.optString("state")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        myStringCallBack.setActivity(this);
        HttpInteractionAskQuestion.dzQuestion("4", id, "dz", PrefUtils.getString(this, "uuid", ""), myStringCallBack);
    }

    private void sendAnswer() {
        String text = edtComment.getText().toString().trim();
        // An answer needs text or at least one uploaded image.
        if (text.isEmpty() && picurls.isEmpty()) {
            Tips.showToast(this, "请填写回答");
            return;
        }
        StringBuilder sb = new StringBuilder();
        // Example: the text "Hi" with one URL u gives "<p>Hi</p>" followed by a centred paragraph
        // holding <img src="u"/>. Without text, only the image paragraphs are sent.
        if (!text.isEmpty()) sb.append("<p>").append(text).append("</p>");
        for (String url : picurls) {
            sb.append("<p style=\"text-align: center\"> <img src=\"").append(url).append("\"/></p>");
        }
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                // The progress dialog is closed before parsing so it goes away whatever the reply.
                // An unparseable reply returns without a message.
                Tips.dismissProgress();
                JSONObject j;
                try {
                    j = new JSONObject(response);
                } catch (JSONException e) {
                    return;
                }
                if ("true".equals(j.optString("state"))) {
                    Tips.showToast(getApplicationContext(), "回答成功");
                    edtComment.setText("");
                    picurls.clear();
                    // Going back to page 1 and reloading makes the new answer appear through
                    // refresh instead of being appended.
                    page = 1;
                    initDate();
                } else {
                    Tips.showToast(getApplicationContext(), j.optString("result"));
                }
            }
        };
        myStringCallBack.setActivity(this);
        Tips.showProgress(this, "提交中...");
        String uuid = PrefUtils.getString(this, "uuid", "");
        new HttpInteractionAskQuestion().sendQuestionAnswer(id, title, uuid, sb.toString(), "", "-1", "", myStringCallBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful gallery pick that has a URI goes on to upload.
        if (requestCode != REQUESTCODE_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String path = new UploadUtil().afterSelectData(this, data);
        if (path == null) {
            Tips.showToast(this, "图片上传失败");
            return;
        }
        File file = new File(path);
        Tips.showProgress(this, "上传中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                UploadPicModel uploadPicModel = new Gson().fromJson(response, UploadPicModel.class);
                // A successful upload only queues the image URL for the next answer; nothing is
                // posted until send is tapped.
                if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())) {
                    fileId = uploadPicModel.getFileInfo().getFileId();
                    picurls.add(uploadPicModel.getFileInfo().getUrl());
                    Tips.showToast(getApplicationContext(), "图片上传成功");
                } else {
                    Tips.showToast(getApplicationContext(), "图片上传失败");
                }
            }
        };
        myStringCallBack.setActivity(this);
        new HttpMem(this).uploadPic(file, "questionContentImg", fileId, myStringCallBack);
    }
}
