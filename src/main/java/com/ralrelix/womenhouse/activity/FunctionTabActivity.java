/*
 * Builds a fixed five-tab pager of activity listings with no network step. getTagNames fills two
 * parallel lists, display names from string resources and matching id strings, and then calls
 * initView. The first four pages are FunctionItemTabFragment instances that get their id under
 * "id"; the fifth is a LiveListFragment that gets it under "type". Views must be bound in onCreate
 * before getTagNames runs, since initView uses tablayout and viewPager directly.
 */
package com.ralrelix.womenhouse.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionItemTabFragment;
import com.ralrelix.womenhouse.live.LiveListFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FunctionTabActivity extends BaseActivity {
    private Unbinder unbinder;
    TabLayout tablayout;
    ViewPager viewPager;
    /**
     * Cached in onCreate before any getString call in getTagNames.
     */
    private Resources resources;
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_tab, 1, 0);
        resources = getResources();
        setTitle(resources.getString(R.string.main_tab3), "", 0);
        unbinder = ButterKnife.bind(this);
        getTagNames();
    }

    private void getTagNames() {

        // Order matters: name i pairs with id i below and with page i in initView.
        tagNames.add(resources.getString(R.string.all_activity));
        tagNames.add(resources.getString(R.string.ing_activity));
        tagNames.add(resources.getString(R.string.new_activity));
        tagNames.add(resources.getString(R.string.old_activity));
        tagNames.add(resources.getString(R.string.live_activity));

        // Ids are positional: "5" goes with the first name and "0" with the fifth, live tab.
        tagIds.add("5");
        tagIds.add("2");
        tagIds.add("1");
        tagIds.add("3");
        tagIds.add("0");
        initView();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        // The bounds are fixed at 4 and 5 rather than taken from the list sizes, so adding or
        // removing a tab means changing both loops as well as the lists.
        for (int i = 0; i < 4; i++) {
            FunctionItemTabFragment functionItemTabFragment = new FunctionItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            functionItemTabFragment.setArguments(bundle);
            fragments.add(functionItemTabFragment);
        }

        for (int i = 4; i < 5; i++) {
            LiveListFragment liveListFragment = new LiveListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            // LiveListFragment is given its id under the key "type", not "id".
            bundle.putString("type", tagIds.get(i));
            liveListFragment.setArguments(bundle);
            fragments.add(liveListFragment);
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
    }

    @Override
    protected void onDestroy() {
        // Cancels OkHttpUtils calls tagged with this activity before the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }
}
