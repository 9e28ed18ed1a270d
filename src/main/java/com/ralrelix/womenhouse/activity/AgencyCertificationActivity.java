/*
 * Collects an organization's name and phone, two uploaded images and an agreement tick, then
 * submits them for membership verification. Clicks reach onViewClicked through the binding object
 * that ButterKnife.bind creates in onCreate, and it routes them to picking an image, downloading a
 * template document, opening the disclaimer screen or applying. Picking an image starts a system
 * chooser, and its request code is passed through onActivityResult, uploadFileHttp and parse,
 * which stores the returned URL in qualificationUrl or authorizationUrl. apply later sends both
 * URL fields, which stay empty strings until an upload succeeds. A success state code closes the
 * screen and records a verification status in preferences.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpMem;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.UploadPicModel;
import com.ralrelix.womenhouse.util.OpenFileTipDialog;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.UploadUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机构认证
 */
public class AgencyCertificationActivity extends BaseActivity {

    /**
     * Fields are package-visible rather than private so that the binding class in the same package
     * can assign them; they are null before bind and after unbind.
     */
    EditText edtName;
    EditText edtPhone;
    //上传资质
    TextView txtUploadQualification;
    //上传授权书
    TextView txtUploadAuthorizationLetter;
    //下载授权书模板
    TextView txtDownloadAuthorizationLetter;
    //上传信息申请审核
    TextView txtUploadToCheck;
    RadioButton rbCommunity;
    RadioButton rbChildrenOrg;

    RadioGroup rgOrgType;
    CheckBox cbAgree;

    /**
     * The request code tells onActivityResult, uploadFileHttp and parse which document was picked,
     * so the two values must stay distinct.
     */
    private static final int REQUESTCODE_PICK_QUALIFICATION = 1;// 资质
    private static final int REQUESTCODE_PICK_AUTHORIZATION = 2;// 授权书

    /**
     * Handle returned by ButterKnife.bind; calling unbind in onDestroy clears the bound views and
     * click listeners.
     */
    private Unbinder bind;

    /**
     * Empty until parse stores a server URL; a later successful upload of the same kind replaces
     * the earlier URL.
     */
    private String qualificationUrl="";// 资质
    private String authorizationUrl="";// 授权书

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_agency_certification, 1,
                0);
        setTitle(getString(R.string.agency_certification), "", 0);
        // Binding must come after the layout is set, because the binding looks up required views
        // by id and fails if they are missing.
        bind = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void initView() {
    }

    /**
     * Public because the binding's click listeners call it; an id not listed here falls through
     * with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_upload_qualification:// 上传资质
                uploadFile(REQUESTCODE_PICK_QUALIFICATION);
                break;
            case R.id.txt_upload_authorization_letter:// 上传授权书
                uploadFile(REQUESTCODE_PICK_AUTHORIZATION);
                break;
            case R.id.txt_download_authorization_letter:// 下载授权书模板
                toDownload();
                break;
            case R.id.txt_upload_to_check:// 上传信息申请审核
                apply();
                break;
            case R.id.txt_agreement:
                startActivity(new Intent(this,DisclaimerActivity.class));
                break;
        }
    }

    /**
     * 下载
     */
    private void toDownload() {
        // The template is always saved under this name in the download folder, so each download
        // goes to the same path.
        String MODEL_AUTHORIZATION="授权书.docx";// 授权书模板
        downloadFile(MODEL_AUTHORIZATION, Urls.MODEL_VERIFY);
    }

    /**
     * 文件下载
     *
     * @param fileName
     * @param url
     */
    private void downloadFile(String fileName, final String url) throws IllegalArgumentException {
        // Files go to a WomenDownload folder at the root of external storage; if the folder cannot
        // be created, a toast is shown and no request is sent.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WomenDownload");
        if (!folder.exists() && !folder.mkdirs()) {
            Tips.showToast(AppContext.getContext(), "下载失败");
            return;
        }

        // FileCallBack writes the response body into the folder under fileName; progress arrives
        // as a fraction and is logged as a whole percent, so 0.456 becomes 45.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(folder.getAbsolutePath(), fileName) {
            @Override
            public void inProgress(float progress) {
                Tips.e("inProgress" + (int) (100 * progress));
            }

            @Override
            public void onError(Request request, Exception e) {
                Tips.e(url + "onError :" + e.getMessage());
                Tips.showToast(AppContext.getContext(), "下载失败");

            }

            @Override
            public void onResponse(File file) {
                String absolutePath = file.getAbsolutePath();
                Tips.e("onResponse :" + absolutePath);
                Tips.showToast(AppContext.getContext(), "下载成功"+absolutePath);

                // The saved file's absolute path is handed to OpenFileTipDialog to open it.
                OpenFileTipDialog.openFiles(absolutePath, AppContext.getContext());

            }
        });
    }

    /**
     * 申请加入 *
     */
    private void apply() {

        // The agreement box is the only check before sending; name and phone are trimmed but may
        // be empty.
        if (!cbAgree.isChecked()) {
            Tips.showToast(this,"同意用户协议后才可以继续认证");
            return;
        }

        Tips.showProgress(this,"上传中...");
        // The user id comes from the "uuid" preference, defaulting to an empty string, and the
        // response body goes to parseApply.
        HttpMem.verifyMember(PrefUtils.getString(this, "uuid", ""), edtName.getText().toString().trim(), edtPhone.getText().toString().trim(), "", qualificationUrl, authorizationUrl, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseApply(response);
            }
        }, this);
    }
    /**
     * The server's result text is always shown as a toast; only stateCode "0" counts as success,
     * and a missing key gives an empty string from optString, which counts as failure.
     */
    private void parseApply(String jres) throws JSONException {
        JSONObject jsonObject = new JSONObject(jres);
        String stateCode = jsonObject.optString("stateCode");
        String result = jsonObject.optString("result");
        Tips.showToast(this, result);
        if ("0".equals(stateCode)) {
            // 申请成功后
            finish();
            // Runs after finish(), which only schedules the close, so the preference write still
            // happens.
            PrefUtils.putString(this,"verifyStatus","1");
        }
    }


    /********************
     * 上传文件
     ********************
     */

    private void uploadFile(int requestCode) {
        // Asks the system for an openable image; the request code comes back unchanged to
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置类型为图片类型
        intent.setType("image/*");
        // 设置类别，只显示可打开的内容
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //设置返回值
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns silently; an OK result with no data Uri, or whose path cannot
        // be resolved, shows the failure toast.
        if(resultCode != RESULT_OK) return;
        if (data != null && data.getData() != null) {
            // UploadUtil turns the picked data into a file path; null means it could not be
            // resolved.
            String name = new UploadUtil().afterSelectData(this, data);
            if (name == null) {
                Tips.showToast(this, "获取文件失败");
                return;
            }
            File file = new File(name);
            uploadFileHttp(file, requestCode);
        } else {
            Tips.showToast(this, "获取文件失败");
        }
    }

    private void uploadFileHttp(File file, final int requestCode) {

        Tips.e(file.getName());
        // The endpoint path is chosen by request code; a code other than the two constants leaves
        // it empty.
        String strServerUrl = "";
        switch (requestCode) {
            case REQUESTCODE_PICK_QUALIFICATION:// 资质
                strServerUrl = "CommunityFunction/aptitude";
                break;
            case REQUESTCODE_PICK_AUTHORIZATION:// 授权书
                strServerUrl = "CommunityFunction/authorizationLetter";
                break;
        }
        Tips.showProgress(this,"上传中...");
        // The upload response is handed to parse together with the same request code, captured as
        // final for the callback.
        HttpMem.singleUploadFile(file, file.getName(), strServerUrl, new MyStringCallBack() {
            @Override
            public void onResponseM(String response)throws JSONException {
                parse(response, requestCode);
            }
        });
    }

    private void parse(String response, int requestCode) {
        Gson gson = new Gson();
        UploadPicModel uploadPicModel = gson.fromJson(response, UploadPicModel.class);
        // Success needs a non-null model, a result equal to the string "true" and a data object;
        // otherwise the failure toast is shown and the stored URL is left as it was.
        if (uploadPicModel != null && "true".equals(uploadPicModel.getResult())&&uploadPicModel.getData()!=null) {

            Tips.showToast(getApplicationContext(), "图片上传成功");
            switch (requestCode) {
                case REQUESTCODE_PICK_QUALIFICATION:// 资质
                    qualificationUrl=uploadPicModel.getData().getUrl();
                    break;
                case REQUESTCODE_PICK_AUTHORIZATION:// 授权书
                    authorizationUrl=uploadPicModel.getData().getUrl();
                    break;
            }

        } else {
            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
        }
    }
}
