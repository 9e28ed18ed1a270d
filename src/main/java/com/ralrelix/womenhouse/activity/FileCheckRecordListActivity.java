/*
 * Lists the review history of one file. onCreate binds views, reads the file id, and builds the
 * adapter around the empty resultData before getData runs, because parseResult needs the adapter.
 * getData shows progress and calls HttpFileTransfer.showCheckdetailsApp; its callback dismisses
 * progress and hands the reply to parseResult. parseResult maps the JSON with Gson, refreshes the
 * adapter and shows the no-data image if the adapter ends up empty.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.FileTransferCheckRecordAdapter;
import com.ralrelix.womenhouse.http.HttpFileTransfer;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FileTransferCheckRecordLstModel;
import com.ralrelix.womenhouse.modle.FileTransferCheckRecordModel;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FileCheckRecordListActivity extends BaseActivity {

    RecyclerView rvList;
    ImageView ivNoData;
    RelativeLayout rlReload;
    ImageView ivReload;
    private Unbinder bind;

    /**
     * Starts empty so the adapter can be built before any data arrives; parseResult replaces it
     * with the server list.
     */
    private List<FileTransferCheckRecordModel> resultData = new ArrayList<>();
    private FileTransferCheckRecordAdapter mFileTransferCheckRecordAdapter;

    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_only_lst, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle(getString(R.string.check_record), "", 0);
        getExtra();
        initView();
        // Runs last, after initView has created the adapter the callback will use.
        getData();
    }

    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack stringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                Tips.dismissProgress();
                parseResult(response);
            }
        };
        stringCallBack.setActivity(this);
        HttpFileTransfer.showCheckdetailsApp(id, stringCallBack, this);
    }


    private void parseResult(String result) {
        FileTransferCheckRecordLstModel model = new Gson().fromJson(result, FileTransferCheckRecordLstModel.class);
        resultData = model.getData();
        // The request carries no page parameter and the whole history comes in one reply, so the
        // adapter's load-more state is ended before the refresh.
        mFileTransferCheckRecordAdapter.loadMoreEnd();
        mFileTransferCheckRecordAdapter.refresh(resultData);
        // The adapter's own data is checked after the refresh. The reload area is shown holding
        // only the no-data image, and the reload icon is hidden.
        if (mFileTransferCheckRecordAdapter.getData().isEmpty()) {
            rlReload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
        }
    }


    private void initView() {
        mFileTransferCheckRecordAdapter = new FileTransferCheckRecordAdapter(this, resultData);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mFileTransferCheckRecordAdapter);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy here.
        bind.unbind();
        super.onDestroy();
    }

    public void getExtra() {
        // Put by FileDetailHtmlActivity.toCheckRecord; there is no default if the extra is
        // missing.
        id = getIntent().getStringExtra("id");
    }
}
