/*
 * Shows the sign-up notes for an event as a list of media items. The items come from a JSON string
 * passed under the "appApplyContent" extra. getExtra parses that string with Gson and accepts it
 * only when the code equals "200" and the result data is present. Otherwise it shows a toast and
 * leaves the list empty. initViews then hands the list to InformationDetailAdapter, so getExtra
 * must run first.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.modle.CommunityFunctionDetailModle;
import com.ralrelix.womenhouse.modle.CommunityFunctionModle;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class CommunityFunctionSignUpDetailActivity extends BaseActivity {

    /**
     * Starts as an empty list so that the adapter still receives a list when getExtra rejects the
     * data and returns early.
     */
    private List<InformationDetailModle.MediaBean> appApplyContent = new ArrayList<>();//活动报名详情
    private String result = "";
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private InformationDetailAdapter informationDetailAdapter;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_only_lst, 1, 0);
        setTitle("报名须知", "", 0);
        bind = ButterKnife.bind(this);
        getExtra();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    private void getExtra() {
        result = getIntent().getStringExtra("appApplyContent");
        Gson gson = new Gson();
        // Gson returns null for a null JSON string, so a missing extra falls into the model ==
        // null branch below.
        CommunityFunctionDetailModle model = gson.fromJson(result, CommunityFunctionDetailModle.class);
        // The code is compared as a string, so a parsed code of "200" is the only value accepted.
        if (model == null || !"200".equals(model.getCode())) {
            Tips.showToast(CommunityFunctionSignUpDetailActivity.this, "数据异常");
            return;
        }
        CommunityFunctionModle codeContent = model.getResultData();
        if (codeContent == null) {
            Tips.showToast(CommunityFunctionSignUpDetailActivity.this, "数据异常");
            return;
        }
        // Replaces the empty default only when both checks pass. initViews reads this field
        // afterwards.
        appApplyContent = codeContent.getAppApplyContent();
    }

    private void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        informationDetailAdapter = new InformationDetailAdapter(CommunityFunctionSignUpDetailActivity.this, appApplyContent);
        rvList.setAdapter(informationDetailAdapter);
        adapterSetSpan();
    }

    /**
     * 设置span的宽度
     */
    public void adapterSetSpan() {
        // Every position asks for 2 spans, whatever its index.
        informationDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 2;
            }
        });
    }
}
