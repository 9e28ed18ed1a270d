/*
 * Lists system users twenty per page so one can be picked, and returns the choice to the caller.
 * getExtra seeds teacher from the "checker" extra, getData requests the current page using the
 * stored "uuid" preference, and parseResult replaces or appends adapter rows. Tapping a row stores
 * its position and copies the user's real name into edtSelected. The title's right button then
 * returns the id as "checker" and the edit text as "name" with RESULT_OK.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.SelectCheckAdapter;
import com.ralrelix.womenhouse.http.HttpOA;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.CheckerModel;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelctCheckerActivity extends BaseActivity {

    private Unbinder bind;

    private String teacher = "";
    private List<CheckerModel.ResultBean> resultData = new ArrayList<>();
    private SelectCheckAdapter mSelectCheckAdapter;
    RecyclerView rclvCintent;
    RelativeLayout rlReload;
    ImageView ivReload;
    ImageView ivNoData;
    /**
     * -1 means no row has been tapped, so the returned checker stays the value passed in.
     */
    private int positionSelected = -1;
    private int page = 1;
    EditText edtSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_lst_select, 1, 1);
        bind = ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.invite_teacher), "完成", 0);
        getExtra();
        initView();
        getData();
    }

    private void getData() {
        // The progress dialog is closed in onResponseM.
        Tips.showProgress(SelctCheckerActivity.this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String jsonObject) throws JSONException {
                Tips.dismissProgress();
                parseResult(jsonObject);
            }
        };
        myStringCallBack.setActivity(this);
        String userUuid = getSpStringByName("uuid");
        HttpOA.findSysuser(20, page, userUuid, myStringCallBack);
    }

    private void parseResult(String result) {
        CheckerModel checkerModel = new Gson().fromJson(result, CheckerModel.class);
        // Example: a first page of 20 users replaces the list. A third page that returns an empty
        // array adds nothing and calls loadMoreEnd, which stops further load-more requests. A null
        // result ends load-more the same way an empty one does.
        resultData = checkerModel.getResult();
        if (page == 1) {
            mSelectCheckAdapter.refresh(resultData);
        } else if (resultData != null) {
            mSelectCheckAdapter.addData(resultData);
        }
        if (resultData == null || resultData.isEmpty()) {
            mSelectCheckAdapter.loadMoreEnd();
        } else {
            mSelectCheckAdapter.loadMoreComplete();
        }
    }



    private void initView() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // teacher is overwritten only when a row was tapped; otherwise the caller's value
                // is returned, which is null if no extra was passed.
                if (positionSelected >= 0) {
                    teacher = mSelectCheckAdapter.getItem(positionSelected).getId();
                }
                Tips.e("checker=========" + teacher);
                Intent intent = new Intent();
                intent.putExtra("checker", teacher);
                // The name comes from the edit text, so any text typed after tapping a row is
                // returned as it stands.
                intent.putExtra("name", edtSelected.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSelectCheckAdapter = new SelectCheckAdapter(SelctCheckerActivity.this, resultData);
        rclvCintent.setLayoutManager(new LinearLayoutManager(SelctCheckerActivity.this));
        rclvCintent.setAdapter(mSelectCheckAdapter);
        mSelectCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored for the right-button handler, which reads the id of the row at this
                // position.
                positionSelected = position;
                CheckerModel.ResultBean resultBean = mSelectCheckAdapter.getItem(position);
                if (resultBean != null) {
                    edtSelected.setText(resultBean.getRealName());
                }

            }
        });
        recyclerOnScroll();
    }

    private void recyclerOnScroll() {
        mSelectCheckAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rclvCintent);
    }

    private void loadMore() {
        // Raises page before getData, so the request asks for the next page.
        page++;
        getData();
    }


    public void getExtra() {
        Intent intent = getIntent();
        // getStringExtra returns null when the caller passed no "checker".
        teacher = intent.getStringExtra("checker");
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views before the activity is torn down.
        bind.unbind();
        super.onDestroy();
    }


}
