/*
 * Builds a two-tab screen of all files and the user's own files. Tab titles in tagNames and the
 * fragments list are built in the same order and handed together to TabFragmentAdapter, which the
 * ViewPager uses while TabLayout shows the tabs.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FileCheckFragment;
import com.ralrelix.womenhouse.fagment.FileScanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件查阅：全部文件（FileScanFragment）和我发起的文件（FileCheckFragment，mine）
 */
public class FileReviewTabActivity extends BaseActivity {

    private List<String> tagNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.layout_tab_viewpager, 1, 0);
        setTitle(getString(R.string.file_review), "", 0);
        tagNames.add(getString(R.string.file_all));
        tagNames.add(getString(R.string.file_mine));

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FileScanFragment());
        FileCheckFragment fragment = new FileCheckFragment();
        Bundle bundle = new Bundle();
        // The second tab's fragment gets its tab title, an empty id and mine=true. Keep these
        // arguments in step with tagNames index 1 if the tabs are reordered.
        bundle.putString("text", tagNames.get(1));
        bundle.putString("id", "");
        bundle.putBoolean("mine", true);
        fragment.setArguments(bundle);
        fragments.add(fragment);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
    }
}
