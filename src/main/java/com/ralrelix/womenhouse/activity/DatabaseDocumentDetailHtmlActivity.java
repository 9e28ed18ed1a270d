/*
 * Shows one library document: the title, creation time and creator come from a detail request,
 * while the body is a WebView page loaded by the document id. onCreate binds views, reads the id
 * and ownership flag from the intent, and builds the list header that holds the text views and the
 * WebView. Only then does it request data, because parse writes into those header views. The
 * parsed file list is kept for the download button, and a confirmed delete posts a request and
 * closes the screen on success.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpDatabase;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.DocumentDetailModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe: 资料库文档详情
 */

public class DatabaseDocumentDetailHtmlActivity extends BaseActivity {

    private Unbinder bind;
    /**
     * Document id from the intent; it is sent in both requests and appended to the page URL.
     */
    private String id = "";
    /**
     * Ownership flag from the intent; only the value "2" reveals the delete row.
     */
    private String dataOwn = "";
    private TextView txtTitleInformationDetail;
    private TextView txtSubtitleInformationDetail;
    private TextView txtTitleShoulderDetail;
    private TextView txtTimeInformationDetail;
    private TextView txtPublisherInformationDetail;
    private WebView webViewInformationDetail;
    private InformationDetailAdapter informationDetailAdapter;
    private List<DocumentDetailModel.DataBean.FilesBean> files;
    /**
     * Package-private so the generated binding class can assign these views.
     */
    RecyclerView rlvInformationDetail;
    TextView txtDownload;
    RelativeLayout rlDownload;
    TextView txtDelete;
    RelativeLayout rlDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_database_detail, 1, 0);
        // Binding must come before getExtra, which touches rlDelete.
        bind = ButterKnife.bind(this);
        setTitle(getString(R.string.file_des), "", 0);
        getExtra();
        initViews();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Drops pending requests tagged with this activity, so their callbacks do not touch views
        // after they are unbound below.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    private void getExtra() {
        id = getIntent().getStringExtra("id");
        dataOwn = CommonUtils.replaceNull(getIntent().getStringExtra("dataOwn"));
        if ("2".equals(dataOwn)) {
            rlDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures the header WebView, so initHeader must have run first. Wide viewport with
     * overview mode scales the page to the screen width, and the plain WebViewClient keeps link
     * navigation inside this view.
     */
    private void initWeb() {
        WebSettings webSettings = webViewInformationDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webViewInformationDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewInformationDetail.getSettings().setSupportZoom(false);
        webViewInformationDetail.getSettings().setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否保存表单数据
        webViewInformationDetail.getSettings().setSaveFormData(true);
        webViewInformationDetail.setWebViewClient(new android.webkit.WebViewClient());


        String dir = this.getFilesDir().getAbsolutePath() + "/webcache";
        // Serves a cached copy whenever one exists, even a stale one, and goes to the network only
        // on a miss. The app cache lives under the private files directory.
        webViewInformationDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewInformationDetail.getSettings().setAppCachePath(dir);
        webViewInformationDetail.getSettings().setAppCacheEnabled(true);
    }


    private void getData() {
        // The progress dialog is dismissed only in the success callback, before parsing.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        callback.setActivity(this);
        HttpDatabase.getDataContentDetails(id, callback, this);
    }

    /**
     * A null model or null data leaves the header blank and files null. Otherwise three text
     * fields are filled, with replaceNull guarding missing values. The page is loaded by id rather
     * than from the response, and the attachment list is stored.
     */
    private void parse(String string) {
        DocumentDetailModel documentDetailModel = new Gson().fromJson(string, DocumentDetailModel.class);
        if (documentDetailModel == null || documentDetailModel.getData() == null) {
            return;
        }
        DocumentDetailModel.DataBean dataBean = documentDetailModel.getData();
        txtTitleInformationDetail.setText(CommonView.replaceNull(dataBean.getName()));
        txtTimeInformationDetail.setText(CommonView.replaceNull(dataBean.getCreatTime()));
        txtPublisherInformationDetail.setText(CommonView.replaceNull(dataBean.getCreatman()));
        setContentDetail();
        files = dataBean.getFiles();
    }

    private void setContentDetail() {
        webSet();
    }

    private void webSet() {
        // For id "42" the query ends in ?id=42; the URL is logged before loading.
        String webValue = "http://www.app-site.example/wohomeweb/DatabaseDocumentDetailApp.html?id=" + id;
        Tips.e(webValue);
        webViewInformationDetail.loadUrl(webValue);
    }

    /**
     * The header view holding the text views and the WebView is attached to the adapter, whose
     * item list starts empty, in a two-column grid.
     */
    private void initViews() {
        View header = initHeader();
        initWeb();
        informationDetailAdapter = new InformationDetailAdapter(this, new ArrayList<>());
        informationDetailAdapter.addHeaderView(header);
        rlvInformationDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rlvInformationDetail.setAdapter(informationDetailAdapter);
    }

    private View initHeader() {
        // Inflated with no parent, so the root's own layout params are not applied.
        View view = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
        txtTitleInformationDetail = view.findViewById(R.id.txt_title_information_detail);
        txtSubtitleInformationDetail = view.findViewById(R.id.txt_subtitle_information_detail);
        txtTitleShoulderDetail = view.findViewById(R.id.txt_title_shoulder_detail);
        txtTimeInformationDetail = view.findViewById(R.id.txt_time_information_detail);
        txtPublisherInformationDetail = view.findViewById(R.id.txt_publisher_information_detail);
        webViewInformationDetail = view.findViewById(R.id.webView_information_detail);

        return view;
    }

    /**
     * Sends the delete for the current id; a JSONException from parsing passes up to
     * MyStringCallBack.
     */
    private void deleteHttp() {
        Tips.showProgress(this, "删除中...");
        HttpDatabase.delDataContent(id, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseDelete(response);
            }
        }, this);
    }

    /**
     * A true success flag confirms the delete and closes the screen; otherwise the server's msg is
     * shown. A reply that is not a JSON object throws.
     */
    private void parseDelete(String response) throws JSONException {
        JSONObject object = new JSONObject(response);
        if (object.optBoolean("success")) {
            Tips.showToast(this, "删除成功");
            finish();
        } else {
            Tips.showToast(this, object.optString("msg"));
        }
    }


    /**
     * Click target wired by the binding class for the download and delete text views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_download:
                toDownload();
                break;
            case R.id.txt_delete:
                toDelete();
                break;
        }
    }

    /**
     * Deletion runs only from the confirm button; cancel just dismisses the dialog.
     */
    private void toDelete() {
        new AlertDialog.Builder(this).setMessage("确认删除此文件？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteHttp();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Hands the attachment list to FileDownloadActivity as a Serializable extra. The cast succeeds
     * when the runtime list is serializable, as the ArrayList Gson builds by default is.
     */
    private void toDownload() {
        if (files == null || files.isEmpty()) {
            Tips.showToast(this, "没有可下载文件");
            return;
        }
        Intent intent = new Intent(this, FileDownloadActivity.class);
        intent.putExtra("files", ((Serializable) files));
        startActivity(intent);
    }
}
