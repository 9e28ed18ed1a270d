/*
 * Shows one community activity's detail page and handles sign-up, sharing, attachment download and
 * owner actions for it. onCreate reads the intent extras first, then builds a RecyclerView whose
 * header holds the cover, times and a WebView and whose footer holds contacts and action buttons,
 * and only then requests the detail from the server. parseDetail fills the header and footer,
 * either loads web content or appends native media items, and finally decides the sign-up button
 * state. Members enroll with stored name and phone, while other roles go through an SMS-code
 * dialog before enrolling. A static instance reference lets closeCurrentPage finish the page from
 * elsewhere.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.HttpRealeaseFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.AttachmentModel;
import com.ralrelix.womenhouse.modle.CommunityFunctionDetailModle;
import com.ralrelix.womenhouse.modle.CommunityFunctionModle;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.OpenFileTipDialog;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class ActivityCommunityActivity extends BaseActivity {
    /**
     * Header and footer views are assigned in addHeader and addFooter from their inflated layouts,
     * so they stay null until initView has run.
     */
    ImageView imgAddImg;
    TextView txtTitle;
    TextView txtPublisher;
    TextView txtToHighlight;
    TextView txtActivityTime;
    TextView txtSignUpTime;
    TextView txtActivityPlace;
    WebView webViewInformationDetail;
    TextView txtName;
    TextView txtPhone;
    TextView txtSignUpCondition;
    TextView txtSignUpManager;
    TextView txtImg;
    TextView txtAudio;
    TextView txtVideo;
    TextView txtAttachment;
    Button btnSignUp;
    Button btnModify;
    Button btnWithdrawn;
    Button btnDelete;
    RecyclerView rvList;
    private InformationDetailAdapter informationDetailAdapter;
    /**
     * Set only by getExtro from the "id" extra, and empty when that extra is missing; every
     * request, share URL and outgoing extra uses it.
     */
    public String idActive = "";

    private Unbinder bind;
    /**
     * Assigned in onCreate and cleared in onDestroy only when it still points at this page, so
     * destroying an older page cannot drop a newer page's reference.
     */
    private static ActivityCommunityActivity instance = null;

    /**
     * The same list object is handed to the adapter at construction; setContentDetail later
     * replaces this field and appends its items to the adapter.
     */
    private List<InformationDetailModle.MediaBean> medias = new ArrayList<>();
    /**
     * Sent whole as a Serializable extra to the album screen; the cast holds because the field is
     * created as an ArrayList.
     */
    private List<String> imgUrls = new ArrayList<>();
    private String fileexplain = "";
    private List<InformationDetailModle.MediaBean> appApplyContent = new ArrayList<>();
    private String editorTool = "";
    /**
     * Shown as the attachment label and reused as the saved file name, after localFileName strips
     * any directory part.
     */
    private String fileOldName = "附件";
    /**
     * Raw detail JSON kept by getDetail and forwarded unchanged to the sign-up detail screen when
     * editorTool is "0".
     */
    private String result = "";
    private String title = "";
    /**
     * isApplyedLst and isMy hide the sign-up button; the three can* flags are already ANDed with
     * isMy in getExtro.
     */
    private boolean isApplyedLst = false;
    private String applyProgress = "";
    private boolean canModify;
    private boolean canDelete;
    private boolean canRevert;
    private boolean isMy;
    /**
     * Compared against the string "true" in signUp, where a match marks the button as already
     * enrolled.
     */
    private String isEnroll = "";
    private String icon = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtro must run before initView, because addFooter reads the can* flags once to fix
        // button visibility. getDetail runs last, since its parse writes into views that initView
        // creates.
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_only_lst,
                1,1);
        setTitle("活动详情", "", R.drawable.ic_share_white_24dp);
        bind = ButterKnife.bind(this);
        rvList = findViewById(R.id.rv_list);
        instance = this;
        getExtro();
        initView();
        getDetail();
    }

    /**
     * The adapter has to exist before addHeader and addFooter, because both attach their views to
     * it.
     */
    private void initView() {
        informationDetailAdapter = new InformationDetailAdapter(this, medias);
        addHeader();
        addFooter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(informationDetailAdapter);
        informationDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPlay(adapter, position);
            }
        });
        // The share button builds the public page URL from idActive and shares it with the current
        // title. That title is empty if the intent had none and the detail has not loaded yet.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = idActive;
                String url = Urls.URL_API_HOST + "wohomeweb/Communityactivedetail.html" + "?id=" + id;
                Tips.e(url);
                ShareContent shareContent = new ShareContent();
                shareContent.showShare(ActivityCommunityActivity.this, url, title);
            }
        });
    }

    /**
     * Only items whose type is "audio" or "video" open a player; null items, empty types and any
     * other type are ignored.
     */
    private void toPlay(BaseQuickAdapter adapter, int position) {
        InformationDetailModle.MediaBean item = (InformationDetailModle.MediaBean) adapter.getItem(position);
        if(item == null){
            return;
        }
        if(item.getType()==null || item.getType().isEmpty()){
            return;
        }
        switch (item.getType()){
            case "audio":
                Intent audioIntent = new Intent(this, RedioActivity.class);
                audioIntent.putExtra("url", item.getMediaContent());
                audioIntent.putExtra("type", item.getType());
                startActivity(audioIntent);
                break;
            case "video":
                Intent intent = new Intent(this, VideoActivity.class);
                intent.putExtra("url",item.getMediaContent());
                // The video screen gets the cover chosen in setHeaderView, which is still empty if
                // the detail response has not arrived.
                intent.putExtra("img",icon);
                startActivity(intent);
                break;
        }


    }

    /**
     * 添加头部view
     */
    private void addHeader() {
        // Inflated without a parent because the adapter, not this activity, adds it to the list.
        View headerView = getLayoutInflater().inflate(R.layout.view_header_community_function, null);
        imgAddImg = headerView.findViewById(R.id.img_add_img);
        txtTitle = headerView.findViewById(R.id.txt_title);
        txtPublisher = headerView.findViewById(R.id.txt_publisher);
        txtToHighlight = headerView.findViewById(R.id.txt_to_highlight);
        txtActivityTime = headerView.findViewById(R.id.txt_activity_time);
        txtSignUpTime = headerView.findViewById(R.id.txt_sign_up_time);
        txtActivityPlace = headerView.findViewById(R.id.txt_activity_place);
        webViewInformationDetail = headerView.findViewById(R.id.webView_information_detail);
        // The WebView settings are applied here so they are in place before webSet loads content.
        initWeb();
        txtToHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tohighlight();
            }
        });
        informationDetailAdapter.addHeaderView(headerView);
    }

    /**
     * 跳转精彩瞬间
     */
    private void tohighlight() {
        Intent intent = new Intent(this, CommunityHighlightLstActivity.class);
        // Edit rights on the highlight list follow canRevert, which is true only for the owner's
        // own activity.
        intent.putExtra("canModifyHighlight", canRevert);
        intent.putExtra("projectId",idActive);
        startActivity(intent);
    }

    /**
     * 添加尾部view
     */
    private void addFooter() {
        // Click listeners are attached before the detail arrives. The visibility of delete,
        // modify, withdraw and sign-up management is fixed here from the intent flags and is not
        // revisited after the response.
        View footerView = getLayoutInflater().inflate(R.layout.view_footer_community_function, null);
        txtName = footerView.findViewById(R.id.txt_name);
        txtPhone = footerView.findViewById(R.id.txt_phone);
        txtSignUpCondition = footerView.findViewById(R.id.txt_sign_up_condition);
        txtSignUpManager = footerView.findViewById(R.id.txt_sign_up_manager);
        txtImg = footerView.findViewById(R.id.txt_img);
        txtAudio = footerView.findViewById(R.id.txt_audio);
        txtVideo = footerView.findViewById(R.id.txt_video);
        txtAttachment = footerView.findViewById(R.id.txt_attachment);
        btnDelete = footerView.findViewById(R.id.btn_delete);
        btnModify = footerView.findViewById(R.id.btn_modify);
        btnWithdrawn = footerView.findViewById(R.id.btn_withdrawn);
        btnSignUp = footerView.findViewById(R.id.btn_sign_up);
        informationDetailAdapter.addFooterView(footerView);
        call();
        toSignUpDetail();
        toImgs();
        download();
        delete();
        modify();
        withdrawn();
    }

    /**
     * 报名
     */
    private void signUp() {
        // Decides the sign-up button once the detail is parsed. For example, isApplyedLst false,
        // isMy false, isEnroll "false" and applyProgress "1" give a visible button that opens
        // toSignUp. Any other progress value disables it with an out-of-period label, and isEnroll
        // "true" marks it enrolled before progress is checked.
        if (!isApplyedLst && !isMy) {
            btnSignUp.setVisibility(View.VISIBLE);
            if ("true".equals(isEnroll)) {
                memberApplyed();
                return;
            }
            Tips.e("applyProgress==" + applyProgress);
            if ("1".equals(applyProgress)) {
                btnSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSignUp();
                    }
                });
            } else {
                btnSignUp.setText("不在活动报名时间");
                btnSignUp.setEnabled(false);
            }
        } else {
            btnSignUp.setVisibility(View.GONE);
        }
    }

    private void toSignUp() {
        // The "wfMember" role enrolls directly with the name and phone stored in preferences and
        // an empty verification code. Every other role must enter details and verify a code in a
        // dialog.
        String currentRole = getSpStringByName("currentRole");
        if ("wfMember".equals(currentRole)) {
            String phoneNum = getSpStringByName("MEM_PHONE");
            String name = getSpStringByName("MEM_NAME");
            if (name.isEmpty() || phoneNum.isEmpty()) {
                Tips.showToast(ActivityCommunityActivity.this, "请先完善手机号码和姓名再进行报名");
                return;
            }
            signUpHttp(name, phoneNum, "");
        } else {
            showInfoDialog();
        }
    }

    /**
     * Reassigned each time showInfoDialog inflates a new view, so getCode and visitorSignUp always
     * read the dialog that was opened last.
     */
    private EditText edtName;
    private EditText edtPhoneNum;
    private EditText edtGetVerificationCode;
    private CountdownView countDown;
    private Button btnGetVerificationCode;

    private void showInfoDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_info_sign_up, null);
        edtName = view.findViewById(R.id.edt_name);
        edtPhoneNum = view.findViewById(R.id.edt_phone_num);
        edtGetVerificationCode = view.findViewById(R.id.edt_get_verification_code);
        countDown = view.findViewById(R.id.count_down);
        btnGetVerificationCode = view.findViewById(R.id.btn_get_verification_code);
        btnGetVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        // AlertDialog closes itself after either button is pressed, so a validation toast from
        // visitorSignUp appears after the dialog is gone and the user has to open it again.
        new AlertDialog.Builder(this).setView(view).setPositiveButton("报名", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                visitorSignUp();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void getCode() {
        // Requires 11 digits starting with 1 whose second digit is 3, 4, 5, 7 or 8. For example,
        // "15500000000" passes, while "16000000000" is rejected because of the 6.
        String phone = edtPhoneNum.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!phone.matches("^1[34578][0-9]{9}$")) {
            Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Swaps the button for a countdown of 60000 milliseconds before sending, so the code
        // cannot be requested twice while the timer is visible.
        btnGetVerificationCode.setVisibility(View.GONE);
        countDown.setVisibility(View.VISIBLE);
        countDown.start(60000);
        toVerificationCode(phone);
    }

    private void toVerificationCode(String phone) {
        // The send counts as successful only when "result" is the string "true"; unparsable JSON
        // is reported the same way as a failed send.
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String optString = jsonObject.optString("result");
                    if ("true".equals(optString)) {
                        Tips.showToast(getApplicationContext(), "验证码发送成功");
                    } else {
                        Tips.showToast(getApplicationContext(), "验证码发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tips.showToast(getApplicationContext(), "验证码发送失败");
                }
            }
        };
        callBack.setActivity(this);
        new HttpMem(ActivityCommunityActivity.this).sendMsg(phone, "60000", callBack);
    }

    /**
     * 游客报名
     */
    private void visitorSignUp() {
        // Only the phone and the code are validated here; the name may be empty and is passed on
        // as typed.
        String name = edtName.getText().toString().trim();
        String phone = edtPhoneNum.getText().toString().trim();
        String code = edtGetVerificationCode.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!phone.matches("^1[34578][0-9]{9}$")) {
            Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            return;
        } else if (code.isEmpty()) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        toCheckVerification(name, phone, code);
    }

    /**
     * Enrollment starts only after the server confirms the code, and the confirmed code is
     * forwarded to signUpHttp; a rejected code or unparsable JSON shows the same retry toast.
     */
    private void toCheckVerification(final String name, final String phone, final String code) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.optString("result");
                    if ("true".equals(result)) {
                        signUpHttp(name, phone, code);
                    } else {
                        Tips.showToast(getApplicationContext(), "验证码有误，请重新填写");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Tips.showToast(getApplicationContext(), "验证码有误，请重新填写");
                }
            }
        };
        callBack.setActivity(this);
        new HttpMem(ActivityCommunityActivity.this).validateSmsCode(phone, code, callBack);
    }

    private void signUpHttp(final String name, final String phone, final String code) {
        Tips.showProgress(ActivityCommunityActivity.this, "报名中...");
        // The user id comes from the "uuid" preference and is sent with the activity id, the
        // contact details and the code.
        String userId = getSpStringByName("uuid");
        HttpRealeaseFunction.enroll(idActive, userId, name, phone, code, "",
                new MyStringCallBack() {
                    @Override
                    public void onResponseM(String response) throws JSONException {
                        parseSignUp(response);
                    }
                }, this);
    }

    /**
     * Success is read from "state" and the message from "result". The message is toasted whether
     * or not the sign-up succeeded, and a JSONException is thrown back to the callback.
     */
    private void parseSignUp(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String result = jsonObject.optString("state");
        String msg = jsonObject.optString("result");
        Tips.showToast(ActivityCommunityActivity.this, msg);
        if ("true".equals(result)) {
            memberApplyed();
        }
    }

    /**
     * 已报名
     */
    private void memberApplyed() {
        // Disabling the button is enough to stop further sign-ups, so its click listener is left
        // in place.
        btnSignUp.setText("已报名");
        btnSignUp.setEnabled(false);
    }

    /**
     * 撤回
     */
    private void withdrawn() {
        // Withdrawal sends no request; the dialog only offers to call the number shown in its
        // text.
        btnWithdrawn.setVisibility(canRevert?View.VISIBLE:View.GONE);
        btnWithdrawn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog();
            }
        });
    }

    private void dialog() {
        new AlertDialog.Builder(this).setTitle("请拨打：12338  联系妇联工作人员进行撤回。")
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        CommonUtils.callPhone(ActivityCommunityActivity.this, "12338");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    /**
     * 删除活动
     */
    private void delete() {
        // Visible only for the owner with delete rights; a click goes straight to the request with
        // no confirmation step.
        btnDelete.setVisibility(canDelete?View.VISIBLE:View.GONE);

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHttp();
            }
        });
    }

    private void deleteHttp() {
        Tips.showProgress(ActivityCommunityActivity.this, "删除中...");
        HttpRealeaseFunction.removeProject(idActive, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseDelete(response);
            }
        });
    }

    /**
     * Success means the "code" field equals the string "200"; the page then finishes, and any
     * other value keeps it open with a failure toast.
     */
    private void parseDelete(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String result = jsonObject.optString("code");
        if ("200".equals(result)) {
            Tips.showToast(ActivityCommunityActivity.this, "删除成功");
            finish();
        } else {
            Tips.showToast(ActivityCommunityActivity.this, "删除失败");
        }
    }

    /**
     * 修改活动
     */
    private void modify() {
        btnModify.setVisibility(canModify?View.VISIBLE:View.GONE);
        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentModify();
            }
        });
    }

    /**
     * 下载附件
     */
    private void download() {
        txtAttachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDownload();
            }
        });
    }

    private void toDownload() {
        // Null or empty fileexplain means the response had no attachment, so there is nothing to
        // download.
        if (fileexplain == null || fileexplain.isEmpty()) {
            Tips.showToast(AppContext.getContext(), "没有可供下载的附件");
            return;
        }
        Tips.e("fileexplain:" + fileexplain);
        downloadFile(fileOldName, fileexplain);
    }

    private void downloadFile(String fileName, String url) throws IllegalArgumentException {
        // Files go into a "WomenDownload" folder at the root of external storage. The folder is
        // created on first use, and the download is abandoned with a toast if it cannot be
        // created.
        File wearFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "WomenDownload");
        if (!wearFile.exists()) {
            if (!wearFile.mkdirs()) {
                Tips.showToast(AppContext.getContext(), "下载失败");
                return;
            }
        }
        // The saved name comes from localFileName, so a server-supplied name cannot point outside
        // the download folder.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(wearFile.getAbsolutePath(), localFileName(fileName)) {
            @Override
            public void inProgress(float progress) {
                // Progress arrives as a fraction and is logged as a percentage, so 0.42 is logged
                // as 42.
                Tips.e("inProgress" + (int) (100 * progress));
            }

            @Override
            public void onError(Request request, Exception e) {
                Tips.e(url + "onError :" + e.getMessage());
                Tips.showToast(AppContext.getContext(), "下载失败");
            }

            @Override
            public void onResponse(File response) {
                String filePath = response.getAbsolutePath();
                Tips.e("onResponse :" + filePath);
                Tips.showToast(AppContext.getContext(), "下载成功" + filePath);
                // Once saved, the file is handed straight to OpenFileTipDialog using the
                // application context.
                OpenFileTipDialog.openFiles(filePath, AppContext.getContext());
            }
        });
    }

    /**
     * Keeps only the last path element. For example, "docs/plan.pdf" becomes "plan.pdf", while
     * null, empty, "." or ".." fall back to "附件".
     */
    private static String localFileName(String fileName) {
        String name = fileName == null ? "" : new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return "附件";
        }
        return name;
    }

    /**
     * 查看图片
     */
    private void toImgs() {
        txtImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentImgs();
            }
        });
    }

    private void intentImgs() {
        Intent intent = new Intent(this, AlbumActivity.class);
        // The album screen receives type 2 together with the URL list; the meaning of the type is
        // decided by that screen.
        intent.putExtra("type", 2);
        intent.putExtra("imgUrls", (Serializable) imgUrls);
        startActivity(intent);
    }

    private void intentModify() {
        // The editor receives only the activity id and is expected to reload everything else
        // itself.
        Intent intent = new Intent(this, AddFunctionActivity.class);
        intent.putExtra("id", idActive);
        startActivity(intent);
    }

    private void toSignUpDetail() {
        txtSignUpCondition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentSignUpDetail();
            }
        });
        // The management link needs both isMy and canRevert, and canRevert already implies isMy.
        txtSignUpManager.setVisibility((isMy&&canRevert)? View.VISIBLE:View.GONE);
        txtSignUpManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentSignUpManager();
            }
        });
    }

    private void intentSignUpDetail() {
        // For "0", the raw detail JSON goes to a native screen; for "1", a web page keyed by
        // idActive opens. Any other value, including the empty default before loading, does
        // nothing.
        switch (editorTool) {
            case "0":
                Intent intent = new Intent(this, CommunityFunctionSignUpDetailActivity.class);
                intent.putExtra("appApplyContent", result);
                startActivity(intent);
                break;
            case "1":
                String url = Urls.URL_API_HOST + "wohomeweb/CommunityactivedetailSignUpContent.html"
                        + "?id=" + idActive;
                Tips.e(url);
                WebViewActivity.navToWebView(this, url, "报名须知");
                break;
        }

    }

    private void intentSignUpManager() {
        Intent intent = new Intent(this, CommunityFunctionSendMessage.class);
        intent.putExtra("idActive", idActive);
        // The sign-up management screen gets the current title, which may still be the intent
        // title if the detail has not loaded.
        intent.putExtra("activeName", title);
        startActivity(intent);
    }

    private void call() {
        txtPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the view at click time, so it is empty until parseDetail
                // fills it, and nothing is dialled then.
                String phone = txtPhone.getText().toString().trim();
                if (!phone.isEmpty()) {
                    CommonUtils.callPhone(ActivityCommunityActivity.this, phone);
                }
            }
        });
    }

    /**
     * 填充webView
     */
    private void initWeb() {
        // JavaScript is enabled for the loaded page. Wide viewport with overview mode scales it to
        // screen width, and a plain WebViewClient keeps link navigation inside this view.
        WebSettings ws = webViewInformationDetail.getSettings();
        // 设置WebView属性，能够执行Javascript脚本
        ws.setJavaScriptEnabled(true);
        webViewInformationDetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webViewInformationDetail.getSettings().setSupportZoom(false);
        webViewInformationDetail.getSettings().setBuiltInZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true); //缩放至屏幕的大小
        webViewInformationDetail.getSettings().setSaveFormData(true);
        webViewInformationDetail.setWebViewClient(new WebViewClient());
        //缓存
        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        // With LOAD_NO_CACHE, the page is fetched from the network on every load.
        webViewInformationDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewInformationDetail.getSettings().setAppCachePath(cacheDirPath);
        webViewInformationDetail.getSettings().setAppCacheEnabled(true);
    }

    private void getDetail() {
        // The raw response is stored in result before parsing, so intentSignUpDetail can pass the
        // original JSON on.
        Tips.showProgress(ActivityCommunityActivity.this, "数据加载中...");
        HttpRealeaseFunction.getProjectdetailById(idActive, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                result = response;
                parseDetail(response);
            }
        });
    }

    /**
     * editorTool must be set before setHeaderView and setContentDetail, which branch on it.
     * isEnroll and applyProgress must be set before the final signUp call. An early return on a
     * missing result or a non-"200" code leaves the sign-up button in its layout default.
     */
    private void parseDetail(String response) {
        Gson gson = new Gson();
        CommunityFunctionDetailModle modle = gson.fromJson(response, CommunityFunctionDetailModle.class);
        if (modle == null || !"200".equals(modle.getCode())) {
            Tips.showToast(ActivityCommunityActivity.this, "数据加载失败");
            return;
        }
        CommunityFunctionModle resultData = modle.getResultData();
        if (resultData == null) {
            Tips.showToast(this, "数据加载失败");
            return;
        }
        editorTool = CommonUtils.replaceNull(resultData.getEditorTool());
        Tips.e("editorTool---" + editorTool);
        setHeaderView(resultData);
        setContentDetail(resultData);
        isEnroll = resultData.getIsEnroll();
        applyProgress = resultData.getApplyProgress();
        txtName.setText(CommonView.replaceNull(resultData.getLinkman()));
        txtPhone.setText(CommonView.replaceNull(resultData.getContact()));
        appApplyContent = resultData.getAppApplyContent();
        AttachmentModel wfattament = resultData.getWfattament();
        // Without an attachment object, fileexplain stays empty and the label keeps its layout
        // text.
        if (wfattament != null) {
            fileOldName = wfattament.getFileOldName();
            txtAttachment.setText(fileOldName);
            fileexplain = wfattament.getFileexplain();
        }
        signUp();
    }

    private void setHeaderView(CommunityFunctionModle resultData) {
        // The thumbnail is preferred, and the plain icon is used only when the thumbnail is empty.
        // The chosen value is also shared with the adapter and the video screen.
        icon = CommonView.replaceNull(resultData.getThumbUrl());
        if(icon.isEmpty()){
            icon = CommonView.replaceNull(resultData.getIcon());
        }
        // Glide shows a fallback drawable when the image cannot be loaded, including when both
        // URLs are empty.
        Glide.with(this).load(icon).error(R.mipmap.tpcw).into(imgAddImg);
        informationDetailAdapter.setIcon(icon);
        title = CommonView.replaceNull(resultData.getTitle());
        txtTitle.setText(title);
        txtPublisher.setText("发布人："+CommonView.replaceNull(resultData.getMemberName()));
        // The publisher line gets a mobile suffix for "0" and a PC suffix for "1"; any other value
        // keeps the plain name.
        if("0".equals(editorTool)){
            txtPublisher.setText("发布人："+CommonView.replaceNull(resultData.getMemberName())+"(移动端发布)");
        }else if("1".equals(editorTool)){
            txtPublisher.setText("发布人："+CommonView.replaceNull(resultData.getMemberName())+"(PC发布)");
        }
        txtActivityTime.setText("活动时间："
                +CommonView.replaceNull(resultData.getStartTime())
                +"~"+CommonView.replaceNull(resultData.getEndTime()));
        txtSignUpTime.setText("报名时间："
                +CommonView.replaceNull(resultData.getApplyStartTime())
                +"~"+CommonView.replaceNull(resultData.getApplyEndTime()));
        txtActivityPlace.setText("活动地址："
                +CommonView.replaceNull(resultData.getProjectAddress()));
    }

    private void setContentDetail(CommunityFunctionModle resultData) {
        // For "0", the content is the web page loaded into the header WebView; for "1", the native
        // media items are appended below the header. Any other value shows neither.
        switch (editorTool) {
            case "0":
                webSet();
                break;
            case "1":
                medias = resultData.getAppContent();
                informationDetailAdapter.addData(medias);
                break;
        }

    }

    private void webSet() {
        // Content is loaded by activity id from a fixed host, unlike the share and sign-up URLs,
        // which use Urls.URL_API_HOST.
        String url = "http://www.app-host.example/wohomeweb/CommunityactivedetailContent.html" + "?id=" + idActive;
        Tips.e(url);
        webViewInformationDetail.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with this activity, so a late callback
        // cannot write into views of a destroyed page.
        OkHttpUtils.getInstance().cancelTag(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        bind.unbind();
    }


    public void getExtro() {
        // A missing id shows a toast but still lets the page continue with an empty idActive. Each
        // permission flag is ANDed with isMy, so canDelete true with isMy false yields false.
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        if (id == null || id.isEmpty()) {
            idActive = "";
            Tips.showToast(this, "参数异常");
        } else {
            idActive = id;
        }
        if (title == null || title.isEmpty()) {
            title = "";
        } else {
            // The action bar title is replaced only when the intent carries a non-empty title;
            // otherwise the default set in onCreate stays.
            setTitle(title);
        }
        isMy = intent.getBooleanExtra("isMy",false);
        isApplyedLst = intent.getBooleanExtra("isApplyedLst", false);
        canRevert = intent.getBooleanExtra("canRevert", false)&&isMy;
        canDelete = intent.getBooleanExtra("canDelete", false)&&isMy;
        canModify = intent.getBooleanExtra("canModify", false)&&isMy;

    }

    /**
     * Lets other screens close the open detail page without holding a reference; it does nothing
     * when no page is alive.
     */
    public static void closeCurrentPage() {
        if (instance != null) {
            instance.finish();
        }
    }
}
