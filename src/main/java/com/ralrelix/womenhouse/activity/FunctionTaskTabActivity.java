/*
 * Shows a project's task lists as three fixed tabs. onCreate binds views and reads projectId from
 * the intent; getTagNames then fills parallel name and id lists before initView creates one
 * FunctionTaskTabFragment per name. Every fragment receives the same projectId plus its own tab
 * label and id, and the adapter pairs each fragment with the name at the same index. It reuses the
 * activity_function_tab layout, so it binds the same tablayout and view_pager ids.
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
import com.ralrelix.womenhouse.fagment.FunctionTaskTabFragment;

import java.util.ArrayList;
import java.util.List;

public class FunctionTaskTabActivity extends BaseActivity {
    private Unbinder unbinder;
    TabLayout tablayout;
    ViewPager viewPager;
    private Resources resources;
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_tab, 1, 0);
        resources = getResources();
        setTitle(resources.getString(R.string.lst_task), "", 0);
        unbinder = ButterKnife.bind(this);
        getExtro();
        getTagNames();
    }

    private void getExtro() {
        // Null when the extra is missing; that null is passed on unchanged to each fragment.
        projectId = getIntent().getStringExtra("projectId");
    }

    private void getTagNames() {

        tagNames.add(resources.getString(R.string.new_task));
        tagNames.add(resources.getString(R.string.task_ing));
        tagNames.add(resources.getString(R.string.finished));
        // Ids line up with the names above by position; initView indexes tagIds inside the loop
        // over tagNames, so both lists must stay the same length.
        tagIds.add("5");
        tagIds.add("2");
        tagIds.add("1");
        initView();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            FunctionTaskTabFragment functionTaskTabFragment = new FunctionTaskTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            bundle.putString("projectId", projectId);
            functionTaskTabFragment.setArguments(bundle);
            fragments.add(functionTaskTabFragment);
        }

        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind runs after super.onDestroy and clears tablayout and viewPager; a second call
        // would throw.
        unbinder.unbind();
    }
}
