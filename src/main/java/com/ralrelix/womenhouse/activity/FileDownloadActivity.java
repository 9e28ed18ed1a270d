/*
 * Lists the files attached to a document, taken from the "files" extra, and downloads one when its
 * row is tapped, using the inherited downloadFile. With a null or empty list it falls back to the
 * parent's getExtra.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrelix.womenhouse.adapter.DownloadFileAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.modle.DocumentDetailModel;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

/**
 * 功能：资料库文档的文件下载（extra files），下载同附件下载
 */
public class FileDownloadActivity extends AttachmentDownloadActivity {

    @Override
    public void getExtra() {
        List<DocumentDetailModel.DataBean.FilesBean> files = (List<DocumentDetailModel.DataBean.FilesBean>) getIntent().getSerializableExtra("files");
        if (files == null || files.isEmpty()) {
            //没有附件：显示无数据
            super.getExtra();
            return;
        }
        final DownloadFileAdapter adapter = new DownloadFileAdapter(this, files);
        rclvCintent.setLayoutManager(new LinearLayoutManager(this));
        rclvCintent.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The item is read from the adapter by the tapped position, so the row and the
                // file always match.
                DocumentDetailModel.DataBean.FilesBean file = adapter.getData().get(i);
                String url = file.getFileUrl();
                // A null or empty URL shows a toast and skips the download. The toast uses the
                // application context.
                if (url == null || url.isEmpty()) {
                    Tips.showToast(AppContext.getContext(), "链接异常");
                    return;
                }
                downloadFile(file.getFileName(), url);
            }
        });
    }
}
