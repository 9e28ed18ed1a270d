/*
 * Shows service-provider categories as tabs, each backed by a ServiceItemTabFragment. initTabData
 * requests the category list, and parseTag fills the parallel lists tags and tagNames, where the
 * same index means the same category. initView builds one fragment per entry, attaches them to the
 * pager and selects the tab named in the launch intent. On a failed request both lists are
 * cleared, and the pager is set up with no tabs.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.ServiceItemTabFragment;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTabActivity extends BaseActivity {

    SearchView svSearch;
    TabLayout tablayout;
    ViewPager viewPager;
    ImageView imgMoreTab;
    ImageView imgLessTab;
    private Unbinder bind;
    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * getExtro replaces this with the intent extra, which can be null; initView checks for that.
     */
    private String tabNameSelect="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab, 1, 0);
        setTitle("服务机构", "", R.drawable.ic_search_black);
        bind = ButterKnife.bind(this);
        // Must run before initTabData, so tabNameSelect is set when the tabs are built.
        getExtro();
        initTabData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }


    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack back = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
                setTagAll();
            }
        };
        back.setActivity(this);
        new HttpServieProvider().getServiceProviderSort(back);
    }



    private void setTagAll() {
        initView();
    }
    private List<Fragment> fragments;
    private void initView() {
        // The tab layout takes its tabs from the pager, whose adapter is set below.
        tablayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            ServiceItemTabFragment fragment = new ServiceItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            // The lists are index-aligned, so tags entry i supplies the id that matches the name
            // at i.
            bundle.putString("id", tags.get(i).getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
        // Example: with tagNames [A, B, C] and tabNameSelect "C", the pager opens on index 2; an
        // unknown or empty name leaves it on the first tab.
        if (tabNameSelect != null && !tabNameSelect.isEmpty()&&tagNames.contains(tabNameSelect)){
            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
        }
    }

    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        // Malformed JSON, or a missing "resultData" array that leaves result null, ends parsing.
        // Entries read before the error stay in the lists, and setTagAll still runs, so a partial
        // list still produces tabs.
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray result = jsonObject.optJSONArray("resultData");
            for (int i = 0; i < result.length(); i++) {
                InfoTagModle modle = new InfoTagModle();
                JSONObject object = result.getJSONObject(i);
                // getString throws JSONException when id or name is absent, which stops the loop
                // at that entry.
                String id = object.getString("id");
                String name = object.getString("name");
                modle.setId(id);
                modle.setName(name);
                tags.add(modle);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        setTagAll();
    }

    public void getExtro() {
        tabNameSelect =getIntent().getStringExtra("tabNameSelect");
    }
}
