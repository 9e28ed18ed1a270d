/*
 * Shows one transferred file: a header with title, start time, sponsor and a WebView page,
 * followed by a list of attachments that download when tapped. onCreate reads the id and the
 * canCheck flag, builds the header and adapter, then sends two independent requests.
 * findDataContentById fills the header text, sets noChecker and loads the page, while getFileList
 * fills the attachments. The review button passes id and noChecker to FileCheckApplyActivity, and
 * a header link opens FileCheckRecordListActivity. Downloads are saved into a WomenDownload folder
 * on external storage through OkHttpUtils, after a check that the name stays inside that folder.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.AttcahmentAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpFileTransfer;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.AttachmentModel;
import com.ralrelix.womenhouse.modle.FileAttachmentModel;
import com.ralrelix.womenhouse.modle.FileTransferDetailModel;
import com.ralrelix.womenhouse.modle.FileTransferModel;
import com.ralrelix.womenhouse.util.OpenFileTipDialog;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileDetailHtmlActivity extends BaseActivity {

    /**
     * Header views are not bound by ButterKnife; initHeader finds them in the inflated header
     * layout.
     */
    private WebView webViewInformationDetail;
    private TextView txtTitleInformationDetail;
    private TextView txtTimeInformationDetail;
    private TextView txtPublisherInformationDetail;

    /**
     * The only ButterKnife-bound field in this screen.
     */
    RecyclerView recyclerView;

    private Unbinder bind;
    private AttcahmentAdapter mAttcahmentAdapter;
    /**
     * 文件的id
     */
    private String id = "";
    /**
     * 文件是否没有审核人
     */
    private boolean noChecker = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_only_lst, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle(getString(R.string.file_detail),"审核", 0);
        getExtra();
        // Views and adapter are built before either request starts, because both callbacks write
        // into them.
        initViews();
        getData();
        getLst();
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils requests tagged with this activity before teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Without canCheck the top-right button stays as it is and this screen offers no way to
        // the review screen.
        boolean canCheck = intent.getBooleanExtra("canCheck", false);
        if (canCheck) {
            LinearLayout topRightLayout = getRightBtn();
            topRightLayout.setVisibility(View.VISIBLE);
            topRightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCheck();
                }
            });
        }
    }

    private void toCheck() {
        Intent intent = new Intent(FileDetailHtmlActivity.this, FileCheckApplyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("NoChecker", noChecker);
        startActivity(intent);
        // Closes the detail screen, so it is not left beneath the review screen.
        finish();
    }

    private void initWeb() {
        WebSettings webSetting = webViewInformationDetail.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 滚动条覆盖在内容内侧
        webViewInformationDetail.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        webViewInformationDetail.getSettings().setSupportZoom(false);
        webViewInformationDetail.getSettings().setBuiltInZoomControls(false);

        // A wide viewport with overview mode lays the page out at screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webViewInformationDetail.getSettings().setSaveFormData(true);

        webViewInformationDetail.setWebViewClient(new WebViewClient());
        String appCachePath = getFilesDir().getAbsolutePath() + "/webcache";
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one, and goes to the
        // network only when nothing is cached.
        webViewInformationDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewInformationDetail.getSettings().setAppCachePath(appCachePath);
        webViewInformationDetail.getSettings().setAppCacheEnabled(true);
    }

    private void getData() {
        Tips.showProgress(FileDetailHtmlActivity.this, "加载中...");
        MyStringCallBack stringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                FileDetailHtmlActivity.this.parse(response);
            }
        };
        stringCallBack.setActivity(this);
        HttpFileTransfer.findDataContentById(id, stringCallBack, this);
    }

    /**
     * Starts empty and is handed to the adapter in initViews; parseLst later replaces it.
     */
    private List<AttachmentModel> files = new ArrayList<>();

    private void getLst() {
        Tips.showProgress(FileDetailHtmlActivity.this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                FileDetailHtmlActivity.this.parseLst(response);
            }
        };
        myStringCallBack.setActivity(this);
        HttpFileTransfer.getFileList(id, myStringCallBack, this);
    }

    private void parse(String result) {
        FileTransferDetailModel model = new Gson().fromJson(result, FileTransferDetailModel.class);
        // A null model leaves the header blank and the page unloaded; noChecker is set before
        // dataMap is checked.
        if (model == null) return;
        // Only the exact string "true" counts, so a missing flag leaves noChecker false and keeps
        // the forward option visible.
        noChecker = "true".equals(model.getNoChecker());
        FileTransferModel dataMap = model.getDataContentMap();
        if (dataMap == null) return;
        String title = CommonView.replaceNull(dataMap.getTitle());
        txtTitleInformationDetail.setText(title);
        String time = "发起时间：" + CommonView.replaceNull(dataMap.getStartTime());
        txtTimeInformationDetail.setText(time);
        String publisher = "发起人：" + CommonView.replaceNull(dataMap.getSponsor());
        txtPublisherInformationDetail.setText(publisher);
        // The page is loaded only after a detail reply with a non-null dataContentMap arrives.
        setContentDetail();
    }

    private void parseLst(String result) {
        FileAttachmentModel mode = new Gson().fromJson(result, FileAttachmentModel.class);
        // A null reply or list keeps whatever the adapter already shows.
        if (mode == null || mode.getList() == null) return;
        files = mode.getList();
        mAttcahmentAdapter.refresh(files);
    }

    private void setContentDetail() {
        webSet();
    }

    private void webSet() {
        // The page address carries the file id and the stored "uuid" preference, which is "" when
        // nothing is stored.
        String webUrl = "http://www.app-server.example/wohomeweb/FileTransferDetailApp.html" + "?id=" + id + "&appUserId=" + PrefUtils.getString(AppContext.getContext(), "uuid", "");
        Tips.e(webUrl);
        webViewInformationDetail.loadUrl(webUrl);
    }

    private void initViews() {
        View headView = initHeader();
        initWeb();
        mAttcahmentAdapter = new AttcahmentAdapter(this, files);
        // The header is added to the adapter, so it scrolls together with the attachment rows.
        mAttcahmentAdapter.addHeaderView(headView);
        // A grid with one span lays the attachments out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(mAttcahmentAdapter);
        toDownload();
    }

    private View initHeader() {
        View headView = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
        txtTitleInformationDetail = headView.findViewById(R.id.txt_title_information_detail);
        txtTimeInformationDetail = headView.findViewById(R.id.txt_time_information_detail);
        txtPublisherInformationDetail = headView.findViewById(R.id.txt_publisher_information_detail);
        webViewInformationDetail = headView.findViewById(R.id.webView_information_detail);
        TextView txtToCheckRecord = headView.findViewById(R.id.txt_to_check_record);
        txtToCheckRecord.setVisibility(View.VISIBLE);
        txtToCheckRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCheckRecord();
            }
        });
        return headView;
    }

    private void toCheckRecord() {
        Intent intent = new Intent(FileDetailHtmlActivity.this, FileCheckRecordListActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    /**
     * item点击监听，进行下载
     */
    private void toDownload() {
        mAttcahmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttachmentModel model = mAttcahmentAdapter.getData().get(position);
                if (model == null) {
                    Tips.showToast(AppContext.getContext(), "下载失败");
                    return;
                }
                String downloadPath = model.getFileexplain();
                if (downloadPath == null || downloadPath.isEmpty() || !downloadPath.startsWith("http")) {
                    Tips.showToast(AppContext.getContext(), "链接异常");
                    return;
                }
                // The name can be null; downloadFile refuses null or empty names through
                // isInsideFolder.
                String fileName = model.getFileOldName();
                FileDetailHtmlActivity.this.downloadFile(fileName, downloadPath);
            }
        });
    }

    /**
     * Makes sure the download folder exists, rejects names that escape it, then downloads into it
     * and opens the saved file.
     */
    private void downloadFile(final String fileName, final String url) throws IllegalArgumentException {
        final File cache = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), "WomenDownload");
        // The folder is created on first use; if that fails the download stops with a failure
        // toast.
        if (!cache.exists()) {
            boolean mkdirs = cache.mkdirs();
            if (!mkdirs) {
                Tips.showToast(AppContext.getContext(), "下载失败");
                return;
            }
        }
        // A name such as "../a.pdf" resolves to the folder's parent, fails the check and is not
        // downloaded.
        if (!isInsideFolder(cache, fileName)) {
            Tips.showToast(AppContext.getContext(), "下载失败");
            return;
        }
        OkHttpUtils//
                .get()//
                .url(url)//
                .build()//
                .execute(new FileCallBack(cache.getAbsolutePath(), fileName)//
                {
                    @Override
                    public void onError(Request request, Exception e) {
                        Tips.e(url + "onError :" + e.getMessage());
                        Tips.showToast(AppContext.getContext(), "下载失败");
                    }

                    @Override
                    public void onResponse(File response) {
                        String path = response.getAbsolutePath();
                        Tips.e("onResponse :" + path);
                        Tips.showToast(AppContext.getContext(), "下载成功" + path);

                        // The saved file is handed to OpenFileTipDialog.openFiles with the
                        // application context.
                        OpenFileTipDialog.openFiles(path, AppContext.getContext());
                    }

                    @Override
                    public void inProgress(float progress) {
                        // Progress runs from 0 to 1 and is only logged as a percentage; for
                        // example 0.42 logs 42.
                        Tips.e("inProgress" + (int) (progress * 100));
                    }
                });
    }

    /**
     * Canonicalises both paths and requires the target to start with the folder path plus a
     * separator. The separator stops a sibling match: "/sd/WomenDownloadX/a" does not start with
     * "/sd/WomenDownload/". Null or empty names and any IOException return false.
     */
    private static boolean isInsideFolder(File folder, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return new File(folder, name).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

}
