/*
 * Shows a single-choice list of teachers fetched from the chatroom service and returns the chosen
 * one's id to the calling activity. onCreate sets the layout, binds the views, reads the incoming
 * teacher id, builds the list and then starts the request. The response is parsed with Gson and
 * fed into the adapter. Tapping a row records its position and shows the name in the text box. The
 * title bar's right button turns that position into an id and finishes with RESULT_OK and a
 * teacher extra.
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
import com.ralrelix.womenhouse.adapter.SelectSingleAdapter;
import com.ralrelix.womenhouse.http.HttpChatroom;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.TeacherModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.List;

import org.json.JSONException;

public class InviteTeacherActivity extends BaseActivity {

    private String orgId = "5";
    /**
     * Replaced on each response; the row positions the adapter reports index into this list.
     */
    private List<TeacherModle.ResultDataBean> resultData;
    private SelectSingleAdapter mSelectSingleAdapter;
    private Unbinder bind;
    /**
     * 没有数据
     */
    ImageView ivNoData;
    /**
     * 点击重试
     */
    ImageView ivReload;
    /**
     * 刷新
     */
    RelativeLayout rlReload;
    EditText edtSelected;
    RecyclerView rclvCintent;
    private String teacher = "";
    /**
     * Stays at minus one until a row is tapped, which tells the confirm button to keep the id that
     * was passed in.
     */
    private int positionSelected=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_lst_select, 1,1);
        // Binding comes after the content view call so the lookups under the decor view can find
        // the list and the text box.
        bind = ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.invite_teacher), "完成", 0);
        getExtra();
        // initView runs before getData so the adapter exists by the time parseResult calls refresh
        // on it.
        initView();
        getData();
    }

    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String result) throws JSONException {
                // The progress dialog is dismissed before parsing, so it closes even if parsing
                // throws.
                Tips.dismissProgress();
                parseResult(result);
            }
        };
        myStringCallBack.setActivity(this);
        new HttpChatroom().getManagerList(myStringCallBack);
    }

    private void parseResult(String result) {
        TeacherModle teacherModle = new Gson().fromJson(result,TeacherModle.class);
         resultData = teacherModle.getResultData();
        mSelectSingleAdapter.refresh(resultData);
    }

    private void initView() {

        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: tapping row 2 and then confirming sends resultData.get(2)'s id.
                // Confirming without tapping sends the teacher extra this activity was started
                // with, which may be null.
                if(positionSelected>=0){
                    teacher = resultData.get(positionSelected).getId();
                }
                Tips.e("teacher========="+teacher);
                Intent intent = new Intent();
                intent.putExtra("teacher",teacher);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mSelectSingleAdapter = new SelectSingleAdapter(this, resultData);
        rclvCintent.setLayoutManager(new LinearLayoutManager(this));
        rclvCintent.setAdapter(mSelectSingleAdapter);
        mSelectSingleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                positionSelected=position;
                edtSelected.setText(resultData.get(position).getName());

            }
        });
    }

    public void getExtra() {
        // getStringExtra gives null when the caller passed no teacher extra.
        teacher = getIntent().getStringExtra("teacher");
    }

    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }


}
