/*
 * Lists the current member's activities in three swipeable pages grouped by status, and offers a
 * button that opens the screen for publishing a new one. getTagNames fills two parallel lists, tab
 * labels and status code strings. initView then turns each index into a
 * FunctionCommunityLstFragment page. resources has to be set before getTagNames reads the labels
 * from it.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionCommunityLstFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFunctionTabActivity extends BaseActivity {

    /*
    已发布,待审核,草稿箱
     */
    TabLayout tablayout;
    ViewPager viewPager;
    TextView txtBtn;
    private Unbinder unbinder;
    /**
     * Parallel to tagIds: label i goes with status string i, so reordering one list alone gives a
     * tab the wrong filter.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.layout_lst_tab_btn,
                1,
                0);
        resources = getResources();
        setTitle(resources.getString(R.string.my_function), "", R.drawable.ic_search_black);
        unbinder = ButterKnife.bind(this);
        getTagNames();
        initView();
    }

    private void getTagNames() {
        //已发布:2;待审核:0,1,5;草稿箱:4
        tagNames.add(resources.getString(R.string.published));
        tagNames.add(resources.getString(R.string.function_check));
        tagNames.add(resources.getString(R.string.draft_box));

        tagIds.add("2");
        // One tab can cover several statuses as a comma-separated string, which is passed to the
        // fragment as is.
        tagIds.add("0,1,5");
        tagIds.add("4");
    }

    private void initView() {
        txtBtn.setText("发布活动");
        tablayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tagNames.size(); i++) {
            FunctionCommunityLstFragment fragment = new FunctionCommunityLstFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            // memId is read through getSpStringByName under the name uuid, once for each page.
            bundle.putString("memId", getSpStringByName("uuid"));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragmentList, tagNames, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with this activity before the views are
        // released.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Called from the click listener that MyFunctionTabActivity_ViewBinding sets on txt_btn.
     */
    public void onViewClicked() {
        Intent intent = new Intent(this, AddFunctionActivity.class);
        startActivity(intent);
    }
}
