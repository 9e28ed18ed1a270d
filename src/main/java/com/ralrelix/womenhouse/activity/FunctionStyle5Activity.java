/*
 * Shows a project's activity content as a swipeable tab set whose tabs come from a server category
 * list. onCreate reads the intent extras first, because projectId and tabNameSelect feed both
 * network requests and the later tab selection. Two requests then run: one fills
 * functionIntroNoticeModel from the project detail, and the other fetches categories, which
 * parseTag turns into the parallel lists tags and tagNames. setTagAll puts a catch-all entry at
 * index 0 of both lists and calls initView, which builds one fragment per entry and selects the
 * requested tab.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionHighlightStyle5Fragment;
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

public class FunctionStyle5Activity extends BaseActivity {
    /**
     * Parallel with tagNames: index i in both lists describes the same tab, and initView relies on
     * their sizes matching.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * Name of the tab to open first; it is matched against tagNames once the tabs exist.
     */
    private String tabNameSelect = "全部";
    private String projectId = "";
    private Unbinder bind;
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    TabLayout tablayout;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab, 1, 1);
        setTitle("活动内容", "", R.drawable.ic_share_white_24dp);
        // Binding must happen before initTabData so that tablayout and viewPager are set when a
        // response reaches initView.
        bind = ButterKnife.bind(this);
        getExtro();
        getFunctionIntroNotice();
        initTabData();
        // setTitle above gave the right title button a share icon; tapping it shares the app.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareContent().shareApp(FunctionStyle5Activity.this);
            }
        });
    }

    private void getExtro() {
        // projectId is null if the extra is absent; it is passed as-is to both requests and to
        // every fragment.
        projectId = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // An empty or missing title keeps the title set in onCreate.
        if (title != null && title.length() > 0) {
            setTitle(title);
        }
        tabNameSelect = getIntent().getStringExtra("tabName");
        // A missing extra falls back to the same label that setTagAll inserts, so by default the
        // first tab is selected.
        tabNameSelect = tabNameSelect == null ? "全部" : tabNameSelect;
    }

    private void getFunctionIntroNotice() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Gson gson = new Gson();
                // Gson maps the whole response body onto FunctionIntroNoticeModel and stores the
                // result in the field.
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
            }
        };
        callBack.setActivity(this);
        new HttpFunction().getProjectDetail(projectId, callBack, this);
    }

    private void initTabData() {
        // Both callback paths below dismiss this progress dialog.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On a failed request both lists are emptied, so the screen still shows the single
                // catch-all tab.
                tagNames.clear();
                tags.clear();
                setTagAll();

            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        callBack.setActivity(this);
        new HttpFunction().getMomentCategorySort(projectId, callBack);
    }

    private void setTagAll() {
        // Inserting at index 0 of both lists keeps them aligned; this tab carries an empty
        // category id.
        tagNames.add(0, "全部");
        MaterialTagModle materialTagModle = new MaterialTagModle();
        materialTagModle.setId("");
        materialTagModle.setTitle("全部");
        tags.add(0, materialTagModle);
        // After unbind clears tablayout and viewPager, initView throws NullPointerException; the
        // catch keeps a response that arrives after destruction from crashing the app.
        try {
            initView();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void parseTag(String response) {
        // Clearing first means a repeated response replaces the tabs instead of appending to them.
        tagNames.clear();
        tags.clear();
        try {
            // Expects {"list":[{"id":..,"name":..},...]}, and getString throws JSONException if
            // either key is missing. For example, two items give tags and tagNames a size of two,
            // and setTagAll then makes three tabs with the catch-all first.
            JSONArray list = new JSONObject(response).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                MaterialTagModle materialTagModle = new MaterialTagModle();
                JSONObject jsonObject = list.getJSONObject(i);
                String id = jsonObject.getString("id");
                String name = jsonObject.getString("name");
                materialTagModle.setId(id);
                materialTagModle.setTitle(name);
                tags.add(materialTagModle);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            // finish() ends the screen, yet setTagAll below still runs with whatever entries were
            // added before the failure.
            e.printStackTrace();
            finish();
        }
        setTagAll();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its tab label, category id and the project id; fragments and
        // tagNames share indexes, so the adapter pairs each page with its title.
        for (int i = 0; i < tagNames.size(); i++) {
            FunctionHighlightStyle5Fragment functionHighlightStyle5Fragment = new FunctionHighlightStyle5Fragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tags.get(i).getId());
            bundle.putString("projectId", projectId);
            functionHighlightStyle5Fragment.setArguments(bundle);
            fragments.add(functionHighlightStyle5Fragment);
        }

        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
        // indexOf returns the first match; if the requested name is absent, the pager stays on
        // page 0.
        if (tagNames.contains(tabNameSelect)) {
            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
        }

    }


    @Override
    protected void onDestroy() {
        // Pending OkHttpUtils calls tagged with this activity are cancelled before the views are
        // unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }
}
