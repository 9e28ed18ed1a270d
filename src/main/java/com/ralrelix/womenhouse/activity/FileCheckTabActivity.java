/*
 * Shows a tabbed pager with four FileCheckFragment pages, one for each file review state.
 * getTagNames fills two parallel lists, a label and a state id at each index, and then calls
 * initView. initView ties the TabLayout to the ViewPager and sets a TabFragmentAdapter. Each
 * fragment receives its label as "text" and its state id as "id"; "5", "3" and "2" are the same
 * codes FileCheckApplyActivity submits.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FileCheckFragment;

import java.util.ArrayList;
import java.util.List;

public class FileCheckTabActivity extends BaseActivity {

    /**
     * 标签item的名称和Id
     */
    private List<String> tagNames = new ArrayList<>();
    /**
     * Parallel to tagNames: index i pairs label i with state id i, for example file_passed with
     * "5".
     */
    private List<String> tagIds = new ArrayList<>();

    TabLayout tabLayout;
    ViewPager viewPager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.layout_tab_viewpager, 1, 0);
        setTitle(getString(R.string.file_check),"", 0);
        unbinder = ButterKnife.bind(this);
        // getTagNames also triggers initView, so the tabs are built only after both lists are
        // filled.
        getTagNames();

    }

    private void getTagNames() {
        tagNames.add(getString(R.string.file_to_be_checked));
        tagNames.add(getString(R.string.file_passed));
        tagNames.add(getString(R.string.file_post));
        tagNames.add(getString(R.string.file_rejected));

        tagIds.add("4");
        tagIds.add("5");
        tagIds.add("3");
        tagIds.add("2");
        initView();
    }

    private void initView() {
        // The tabs are tied to the pager before its adapter is set; TabLayout then takes its tab
        // titles from the adapter once it is attached.
        tabLayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        addFragment(fragments);
        viewPager.setAdapter(new TabFragmentAdapter(fragments,tagNames, getSupportFragmentManager(), this));
    }

    private void addFragment(List<Fragment> fragments) {
        // The loop is bounded by tagNames, so tagIds must hold at least as many entries.
        for (int i = 0; i < tagNames.size(); i++) {
            FileCheckFragment fragment = new FileCheckFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
