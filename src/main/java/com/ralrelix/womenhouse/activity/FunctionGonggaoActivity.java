/*
 * Shows a project's notice list, which the caller passes in the Intent under "projectNotice", with
 * a no-data placeholder when that list is missing or empty. onCreate sets the titled layout and
 * binds the views, then reads the extra, then builds the RecyclerView. getExtra must run before
 * initView, because initView hands the list that getExtra stores to the adapter.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.FunctionNoticeAdapter;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;

import java.util.List;

public class FunctionGonggaoActivity extends BaseActivity {
    private Unbinder bind;
    @BindView(R.id.rclv_cintent)
    RecyclerView rclvCintent;

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    private List<FunctionIntroNoticeModel.WfnoticesBean> projectNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_notice, 1, 0);
        // Binding comes after the content view is set, since the binder searches the window's
        // views.
        bind = ButterKnife.bind(this);
        setTitle("活动公告", "", 0);
        getExtra();
        initView();
    }

    private void initView() {


        FunctionNoticeAdapter noticeAdapter = new FunctionNoticeAdapter(this, projectNotice);
        rclvCintent.setLayoutManager(new LinearLayoutManager(this));
        rclvCintent.setAdapter(noticeAdapter);

    }


    public void getExtra() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The cast is unchecked, so the element type rests entirely on what the sender put in the
        // extra.
        projectNotice = (List<FunctionIntroNoticeModel.WfnoticesBean>) intent.getSerializableExtra("projectNotice");
        // For a null or empty list the reload area shows only the no-data image, and the reload
        // icon stays hidden.
        if (projectNotice == null || projectNotice.size() <= 0) {
            rlReload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Unbinding nulls the bound views before the superclass tears the activity down.
        bind.unbind();
        super.onDestroy();
    }
}
