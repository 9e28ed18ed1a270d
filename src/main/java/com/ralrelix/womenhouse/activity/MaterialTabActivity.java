/*
 * Builds a pager of material list pages, one MaterialItemTabFragment per tag, and hands each tag's
 * id and name to its fragment. getExtra picks the tag set. When isSingleList is true it uses one
 * tag taken from the Intent; otherwise it uses only the leading catch-all tag added by setTagAll.
 * initTabData, when run, fills the tags from a server list and then also goes through setTagAll.
 * Every path ends in initView, which builds the pages and selects the one whose name matches
 * tabNameSelect.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.MaterialItemTabFragment;
import com.ralrelix.womenhouse.http.HttpMaterial;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaterialTabActivity extends BaseActivity {

    /**
     * Bound by MaterialTabActivity_ViewBinding; onCreate hides the strip, so pages are reached by
     * swiping the pager.
     */
    TabLayout tablayout;
    ViewPager viewPager;
    private Unbinder bind;
    /**
     * tags and tagNames are parallel: index i in each describes the same page. initView reads
     * tags.get(i) for every name, so both lists must grow and shrink together.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * Name of the page to open first; initView matches it against tagNames by exact text.
     */
    private String tabNameSelect = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab,
                1,
                0);
        setTitle("政策法规", "", 0);
        bind = ButterKnife.bind(this);
        tablayout.setVisibility(View.GONE);

        getExtra();
    }

    private void getExtra() {
        Intent intent = getIntent();
        boolean isSingleList = intent.getBooleanExtra("isSingleList", false);
        if (isSingleList) {
            String tabName = intent.getStringExtra("tabName");
            tabNameSelect = CommonUtils.replaceNull(tabName);
            // tabId may be null; it goes into the model unchanged and later reaches the fragment
            // as its id argument.
            String tabId = intent.getStringExtra("tabId");
            MaterialTagModle model = new MaterialTagModle(tabId, tabNameSelect);
            tags.add(model);
            tagNames.add(tabNameSelect);
            tablayout.setVisibility(View.GONE);
            if (!tabNameSelect.isEmpty()) {
                setTitle(tabNameSelect, "", 0);
            }
            initView();
        } else {
            tabNameSelect = intent.getStringExtra("tabName");
            // A missing extra falls back to the same label that setTagAll gives its first entry,
            // so that page is selected.
            if (tabNameSelect == null) {
                tabNameSelect = "全部";
            }
            setTagAll();
        }
    }

    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On failure both lists are emptied, so the pager still gets the single catch-all
                // entry.
                tagNames.clear();
                tags.clear();
                setTagAll();
            }
        };
        myStringCallBack.setActivity(this);
        HttpMaterial.getSort("3", myStringCallBack);
    }

    private void setTagAll() {
        // Inserts at index 0 of both lists, which keeps them aligned; the catch-all entry has an
        // empty id. Example: parsed titles [A, B] become [全部, A, B].
        tagNames.add(0, "全部");
        MaterialTagModle model = new MaterialTagModle();
        model.setId("");
        model.setTitle("全部");
        tags.add(0, model);
        initView();
    }

    private void parseTag(String json) {
        tagNames.clear();
        tags.clear();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                MaterialTagModle model = new MaterialTagModle();
                // getString throws JSONException when id or title is absent, which jumps to the
                // catch below.
                JSONObject object = array.getJSONObject(i);
                String id = object.getString("id");
                String title = object.getString("title");
                model.setId(id);
                model.setTitle(title);
                tags.add(model);
                tagNames.add(title);
            }
        } catch (JSONException e) {
            // finish() only asks the activity to close; setTagAll still runs after it, together
            // with whatever entries were added before the failing element.
            e.printStackTrace();
            finish();
        }
        setTagAll();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            MaterialItemTabFragment fragment = new MaterialItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            // Each page receives its tag's name as text and its id as id; the catch-all page sends
            // an empty id.
            bundle.putString("id", tags.get(i).getId());
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragmentList, tagNames, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
        // Example: with names [全部, A, B] and tabNameSelect B, page 2 is selected; a name not in
        // the list leaves the pager on its first page.
        if (tagNames.contains(tabNameSelect)) {
            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
