/*
 * Shows an activity page as tabs, one per category from the server except the second, each page
 * being a FunctionHighlightStyle4SortTabFragment. onCreate reads the id from the Intent and then
 * sends a detail request, which loads the icon into imgLogo, and a category request, whose reply
 * fills the parallel lists tags and tagNames. showGrid builds one fragment per entry in list order
 * and hands fragments and titles to the pager adapter. onDestroy cancels pending requests and
 * clears the bindings.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionHighlightStyle4SortTabFragment;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStyle4Activity extends BaseActivity {
    /**
     * Taken from the Intent extra "id" and left empty when that extra is missing. Both requests
     * and each tab's "projectId" argument use it.
     */
    public String idActive = "";
    ImageView imgLogo;
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    private Unbinder bind;
    /**
     * Parallel to tagNames: entry i holds the id of the tab titled tagNames.get(i), and showGrid
     * relies on the two having equal size.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    TabLayout tablayout;
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_4, 1, 1);
        setTitle("活动", "", R.drawable.ic_share_white_24dp);

        // Fills imgLogo, tablayout and viewPager through the decor view, so it must follow the
        // content view setup.
        bind = ButterKnife.bind(this);

        //分享
        share();


        // getExtro must precede the two requests, since both read idActive.
        getExtro();
        getFunctionIntroNotice();
        initTabData();
    }

    private void share() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareContent shareContent = new ShareContent();
                shareContent.shareApp(ActivityStyle4Activity.this);
            }
        });
    }


    /**
     * 获取Tab
     */
    private void initTabData() {
        // The dialog is dismissed in both callbacks, whether the request succeeds or fails.
        Tips.showProgress(ActivityStyle4Activity.this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On failure the lists are emptied and the pager keeps whatever adapter it already
                // had.
                tagNames.clear();
                tags.clear();
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getMomentCategorySort(idActive, myStringCallBack);
    }

    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                // the second category is left out in this style
                if (i == 1) {
                    continue;
                }
                // Both lists receive each entry in the same step, so skipping index 1 keeps them
                // aligned. Example: 4 categories yield tabs from indices 0, 2 and 3, three in all;
                // a list of one category gives one tab.
                MaterialTagModle materialTagModle = new MaterialTagModle();
                JSONObject jo = jsonArray.getJSONObject(i);
                // getString throws on an entry without "id" or "name", which ends parsing with
                // only the earlier entries kept.
                String id = jo.getString("id");
                String tagName = jo.getString("name");
                materialTagModle.setId(id);
                materialTagModle.setTitle(tagName);
                tags.add(materialTagModle);
                tagNames.add(tagName);
            }
            // Runs only after the whole list parsed, so the adapter never sees a partly filled
            // list.
            showGrid();
        } catch (JSONException e) {
            // On malformed JSON the trace is printed and no pages are built.
            e.printStackTrace();
        }
    }

    private void showGrid() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> objects = new ArrayList<>();
        // One page per title, in the same order, so page i's title and id come from index i of
        // both lists.
        for (int i = 0; i < tagNames.size(); i++) {
            FunctionHighlightStyle4SortTabFragment tabFragment = new FunctionHighlightStyle4SortTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tags.get(i).getId());
            bundle.putString("projectId", idActive);
            tabFragment.setArguments(bundle);
            objects.add(tabFragment);
        }
        // The adapter matches fragments to titles by position.
        viewPager.setAdapter(new TabFragmentAdapter(objects, tagNames, getSupportFragmentManager(), this));
    }

    private void getFunctionIntroNotice() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Gson gson = new Gson();
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
                // If the icon fails to load, bg_default is shown; the application context ties the
                // load to the app rather than this activity.
                Glide.with(getApplicationContext()).load(functionIntroNoticeModel.getIcon())
                        .error(R.mipmap.bg_default).into(imgLogo);
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getProjectDetail(idActive, myStringCallBack, this);
    }

    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled before unbind below nulls the bound views.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    //Intent传值的信息
    public void getExtro() {
        Intent intent = getIntent();
        String extro_id = intent.getStringExtra("id");
        String extro_title = intent.getStringExtra("title");

        // A missing or empty id leaves idActive empty and shows a toast; the requests are still
        // sent with the empty id.
        if (extro_id == null || extro_id.isEmpty()) {
            idActive = "";
            Tips.showToast(this, "参数异常");
        } else {
            idActive = extro_id;
        }
        // A missing or empty title keeps the default title.
        if (extro_title == null || extro_title.isEmpty()) {
        } else {
            setTitle(extro_title);
        }
    }


}
