/*
 * Lists the attachments passed in the launching intent and downloads the tapped one into a
 * WomenDownload folder on external storage. getExtra reads the list and either shows the no-data
 * panel or calls initView to fill the list. An item click checks the attachment and its URL.
 * downloadFile then creates the folder, uses isInsideFolder to confirm the file name stays inside
 * it, and fetches the file asynchronously with OkHttpUtils, opening it once it is saved.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.DownloadAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.util.OpenFileTipDialog;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 功能：附件下载
 */

public class AttachmentDownloadActivity extends BaseActivity {

    RecyclerView rclvCintent;
    ImageView ivNoData;
    ImageView ivReload;
    RelativeLayout rlReload;
    private Unbinder bind;

    //数据
    private List<InformationDetailModle.AttachmentBean> attachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_notice, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("附件下载","",0);
        getExtra();
    }

    public void getExtra(){
        // Unchecked cast of the serializable extra; the result is null when the intent carries no
        // such extra.
        attachments = (List<InformationDetailModle.AttachmentBean>) getIntent().getSerializableExtra("attachmentsDownload");
        // When there is nothing to download, only the no-data image is shown and the list is never
        // given an adapter.
        if (attachments == null || attachments.isEmpty()){
            rlReload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
        }else {
            initView();
        }
    }

    private void initView() {
        //设置适配器
        final DownloadAdapter mDownloadAdapter = new DownloadAdapter(this,attachments);

        //设置列表布局
        rclvCintent.setLayoutManager(new LinearLayoutManager(this));

        rclvCintent.setAdapter(mDownloadAdapter);

        //下载
        mDownloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                InformationDetailModle.AttachmentBean attachmentBean = (InformationDetailModle.AttachmentBean) mDownloadAdapter.getData().get(i);
                if (attachmentBean == null){
                    Tips.showToast(AppContext.getContext(),"下载失败");
                    return;
                }

                String url = attachmentBean.getUrl();
                // An empty or missing URL stops before any folder is created or any request is
                // sent.
                if (url == null || url.isEmpty()){
                    Tips.showToast(AppContext.getContext(),"链接异常");
                    return;
                }

                downloadFile(attachmentBean.getName(),url);
            }
        });
    }

    /**
     * 下载文件
     */
    void downloadFile(final String title, final String url) throws IllegalArgumentException {

        final File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                "WomenDownload");

        if (!file.exists()){
            // mkdirs returns false on failure, which ends the download with a toast instead of
            // writing into a missing folder.
            if(!file.mkdirs()){
                //不能创建目录的处理
                Tips.showToast(AppContext.getContext(),"下载失败");
                return;
            }
        }

        // The attachment name becomes the file name, so a name such as ../x.pdf that resolves
        // outside the folder is refused before any request.
        if (title != null && !isInsideFolder(file, title)) {
            Tips.showToast(AppContext.getContext(),"下载失败");
            return;
        }

        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), title)
                {

                    @Override
                    public void inProgress(float progress) {
                        // Progress arrives as a fraction, for example 0.42, which is logged as 42.
                        Tips.e("inProgress"+(int) (100 * progress));

                    }

                    @Override

                    public void onError(Request request, Exception e) {

                        Tips.e(url + "onError :" + e.getMessage());
                        Tips.showToast(AppContext.getContext(),"下载失败");

                    }

                    @Override

                    public void onResponse(File response) {
                        String path = response.getAbsolutePath();
                        Tips.e("onResponse :" + path);

                        Tips.showToast(AppContext.getContext(),"下载成功"+path);

                        OpenFileTipDialog.openFiles(path,AppContext.getContext());

                    }

                });
    }
    
    /**
     * Resolves both paths canonically, which removes .. segments and follows symlinks, then
     * requires the base plus a separator as a prefix. A name that resolves to the folder itself,
     * or to a sibling such as WomenDownloadX, fails. Any IOException during resolution counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, String name) {
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }

}
