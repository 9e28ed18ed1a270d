/*
 * Lets the user pick a checker from a list fetched from the server and returns the chosen
 * checker's id to the caller. onCreate reads the preselected id from the launching intent, wires
 * the confirm button and the list adapter, then requests the list. parseResult either fills the
 * adapter or shows the empty state. Tapping a row stores its position and shows the name in the
 * text field. The confirm button turns that position into an id and finishes with RESULT_OK, so
 * positionSelected is the only state the two listeners share.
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
import com.ralrelix.womenhouse.http.HttpFileTransfer;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.CheckerModel;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SelectFileCheckerActivity extends BaseActivity {


    private Unbinder bind;

    EditText edtSelected;
    RecyclerView rclvCintent;
    ImageView ivNoData;
    ImageView ivReload;
    RelativeLayout rlReload;
    /**
     * getExtra overwrites this empty default with the intent extra, which is null if the caller
     * passed none; that value goes back unchanged when no row is picked.
     */
    private String selectedChecker="";
    private List<CheckerModel.ResultBean> resultData=new ArrayList<>();
    /**
     * -1 means no row has been tapped yet; the confirm handler skips the lookup while it stays
     * negative.
     */
    private int positionSelected=-1;
    private SelectCheckAdapter mSelectCheckAdapter;
    /**
     * Page number: at 1 parseResult replaces the adapter's contents, and at any higher value it
     * appends to them.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_lst_select, 1, 1);
        // Must run before initView, because the view fields stay null until the binding fills
        // them.
        bind = ButterKnife.bind(this);
        setTitle(getString(R.string.auditor_select), "完成", 0);
        getExtra();
        // initView has to come before getData, since parseResult uses the mSelectCheckAdapter
        // created there.
        initView();
        getData();
    }



    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack back = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                Tips.dismissProgress();
                parseResult(response);
            }
        };
        back.setActivity(this);
        // The result arrives in onResponseM, which closes the progress dialog before parsing.
        HttpFileTransfer.listChecker(back, this);
    }
    private void parseResult(String response) {
        CheckerModel checkerModel = new Gson().fromJson(response, CheckerModel.class);
        // Calling equals on the literal is null-safe: a missing noChecker field counts as checkers
        // being available.
        boolean checker = "true".equals(checkerModel.getNoChecker());
        // "true" means there is no valid checker
        if (checker){
            noData();
            return;
        }
        List<CheckerModel.ResultBean> resultBeen = checkerModel.getCheckerList();
        this.resultData = resultBeen;
        if (page == 1){
            mSelectCheckAdapter.refresh(resultBeen);
        }else {
            mSelectCheckAdapter.addData(resultBeen);
        }
        // resultData now holds the list just received, so an empty page ends load-more while a
        // non-empty page allows another load.
        if (resultData != null && !resultData.isEmpty()){

            mSelectCheckAdapter.loadMoreComplete();
        }else {
            mSelectCheckAdapter.loadMoreEnd();
        }
    }

    private void noData() {
        rlReload.setVisibility(View.VISIBLE);
        // Inside the reload area, the reload icon is hidden and the no-data icon is shown.
        ivReload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
        Tips.showToast(this,"不能继续上报");
    }



    private void initView() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's id replaces the preselected value only when a row was tapped;
                // otherwise the id the caller passed in is sent back.
                if (positionSelected>=0&&mSelectCheckAdapter.getItem(positionSelected)!=null){
                    CheckerModel.ResultBean item = mSelectCheckAdapter.getItem(positionSelected);
                    selectedChecker = item.getId();
                }
                // The result uses the same "selectedChecker" key that was read from the incoming
                // intent.
                Intent data = new Intent();
                data.putExtra("selectedChecker",selectedChecker);
                setResult(RESULT_OK,data);
                finish();
            }
        });
        // The adapter starts with the still-empty list; data arrives later through refresh or
        // addData.
        mSelectCheckAdapter = new SelectCheckAdapter(this, resultData);
        rclvCintent.setLayoutManager(new LinearLayoutManager(this));
        rclvCintent.setAdapter(mSelectCheckAdapter);
        mSelectCheckAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is kept so the confirm button can resolve the item later; the text
                // field shows only the name.
                positionSelected = position;
                CheckerModel.ResultBean item = mSelectCheckAdapter.getItem(position);
                if (item!=null){
                    edtSelected.setText(item.getRealName());
                }
            }
        });
        recyclerOnScroll();
    }

    private void loadMore() {
        page++;

        getData();
    }

    private void recyclerOnScroll() {
    }

    public void getExtra() {
        selectedChecker = getIntent().getStringExtra("selectedChecker");
    }

    @Override
    protected void onDestroy() {

        // Clears the view fields that the binding assigned.
        bind.unbind();
        super.onDestroy();
    }


}
