/*
 * Shows an event home screen with nine entry tiles and fills it from two requests keyed by the
 * project id from the launching intent. onCreate reads the extras before starting either request,
 * so both send the passed id rather than the empty default. One request yields the detail model:
 * its icon goes into the logo, and its content, notices and coordinates feed the last four tiles.
 * The other yields a category list whose ids the first five tiles open by position. Clicks arrive
 * through onViewClicked, which the generated binding wires to every tile.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.live.LiveListActivity;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CAFActivity extends BaseActivity {

    /**
     * Filled by the generated binding during ButterKnife.bind, so it is null before that call in
     * onCreate and again after unbind.
     */
    ImageView imgLogo;
    private Unbinder bind;

    /**
     * Stays empty until getExtro copies a non-empty "id" extra; both requests and every launched
     * screen send this value.
     */
    public String idCAF = "";//详情ID
    /**
     * Null until the detail response is parsed; while it is null, onViewClicked refuses every
     * tile, including the five category tiles that do not read it.
     */
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    /**
     * Kept in step with tagNames: parseTag clears both and adds one entry to each per list
     * element, so index i names the same category in both.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_caf, 1, 1);
        bind = ButterKnife.bind(this);

        setTitle("农高会", "", R.drawable.ic_share_white_24dp);

        initView();
        // Must run before the two requests below, since they read idCAF when they are started.
        getExtro();
        //获取功能介绍及活动公告
        getFunctionIntroNotice();

        initTabData();
    }

    private void initView() {

        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareContent content = new ShareContent();
                content.shareApp(CAFActivity.this);
            }
        });
    }

    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // After a failed request there are no categories, so the first five tiles open the
                // list screen with an empty category id.
                tagNames.clear();
                tags.clear();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getMomentCategorySort(idCAF, myStringCallBack);
    }

    /**
     * Expects an object with a "list" array whose elements carry string "id" and "name". Both
     * lists are cleared first so a repeated response does not add duplicate entries.
     */
    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();

        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray list = jsonObject.getJSONArray("list");

            for (int i = 0; i < list.length(); i++) {
                MaterialTagModle msg = new MaterialTagModle();
                JSONObject o = list.getJSONObject(i);
                String id = o.getString("id");
                String name = o.getString("name");

                msg.setId(id);
                msg.setTitle(name);
                tags.add(msg);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSON error, including a missing key in a single element, closes the screen;
            // entries parsed before the error remain in the lists.
            finish();
        }
    }

    //获取功能介绍及活动公告
    private void getFunctionIntroNotice() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Gson gson = new Gson();
                // Stored in the field so later clicks read content, notices and coordinates from
                // this same response.
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
                String icon = functionIntroNoticeModel.getIcon();

                // With the application context, Glide ties the load to the application rather than
                // to this activity's start and stop.
                Glide.with(getApplicationContext()).load(icon).into(imgLogo);
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getProjectDetail(idCAF, myStringCallBack, this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with this activity; unbinding, which nulls
        // imgLogo, happens after super.onDestroy.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }


    /**
     * Dispatches tile clicks by view id. Tiles one to five map to category positions 0 to 4; the
     * others open the live list, the intro text, the notice list or the map, each fed from the
     * detail model.
     */
    public void onViewClicked(View view) {

        List<String> list = new ArrayList<>();
        List<FunctionIntroNoticeModel.WfnoticesBean> wfnoticesBeen = new ArrayList<>();
        Intent intent;

        if (functionIntroNoticeModel != null) {
            String content = functionIntroNoticeModel.getContent();//活动介绍
            wfnoticesBeen = functionIntroNoticeModel.getWfnotices();//活动公告

            switch (view.getId()) {
                case R.id.tv_caf1:

                    intentByTag(0);

                    break;
                case R.id.tv_caf2:
                    intentByTag(1);

                    break;
                case R.id.tv_caf3:
                    intentByTag(2);
                    break;
                case R.id.tv_caf4:
                    intentByTag(3);
                    break;
                case R.id.tv_caf5:
                    intentByTag(4);
                    break;
                case R.id.tv_caf6:
                    intent = new Intent(this, LiveListActivity.class);
                    intent.putExtra("projectId", idCAF);
                    intent.putExtra("type", "0");
                    startActivity(intent);
                    break;
                case R.id.tv_caf7:
                    intent = new Intent(this, FunctionIntroActivity.class);
                    intent.putExtra("title", "活动介绍");
                    intent.putExtra("intro", content);
                    startActivity(intent);
                    break;
                case R.id.tv_caf8:
                    intent = new Intent(this, FunctionGonggaoActivity.class);
                    intent.putExtra("title", "活动公告");
                    // The cast only succeeds when the list object returned by the model implements
                    // Serializable; otherwise it throws ClassCastException.
                    intent.putExtra("projectNotice", (Serializable) wfnoticesBeen);
                    startActivity(intent);
                    break;
                case R.id.tv_caf9:
                    intent = new Intent(this, MapOnlyActivity.class);

                    intent.putExtra("latitude", functionIntroNoticeModel.getLatitude());
                    intent.putExtra("longitude", functionIntroNoticeModel.getLongitude());
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        } else {
            Tips.showToast(getApplicationContext(), "数据异常！");
        }
    }

    /**
     * Falls back to an empty category id when fewer categories arrived than the position needs:
     * with three parsed tags, tile four asks for position 3, 3 > 3 is false, so toIntent("") runs.
     */
    private void intentByTag(int position) {
        if (tags != null && tags.size() > position) {
            String id = tags.get(position).getId();
            toIntent(id);
        } else {
            toIntent("");
        }
    }

    /**
     * The list screen reads these two extras as its category and project filters.
     */
    private void toIntent(String id) {
        Intent intent = new Intent(this, CAFInfoListListActivity.class);
        intent.putExtra("currentType", id);
        intent.putExtra("projectId", idCAF);
        startActivity(intent);
    }

    /**
     * Only non-empty extras override the defaults, so a missing "id" keeps idCAF empty and a
     * missing "title" keeps the title set in onCreate.
     */
    public void getExtro() {
        String id = getIntent().getStringExtra("id");
        if (id != null && id.length() > 0) {
            idCAF = id;
        }
        String title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            setTitle(title);
        }
    }

}
