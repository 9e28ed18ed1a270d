/*
 * Hosts two tabs of the user's articles, an article list and a submission box, each a fragment
 * given a display text and an id through its arguments. onCreate binds the ViewPager and
 * TabLayout, builds the tab lists and the pager, and wires the title bar's right button to open
 * AddArticleActivity. On destroy, HTTP requests tagged with this activity are cancelled.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.MyArticleTabFragment;
import com.ralrelix.womenhouse.fagment.MySubmitTabFragment;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleTabActivity extends BaseActivity {


    ViewPager viewPager;
    TabLayout tablayout;
    private Resources resources;
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_tab,1,1);
        resources = getResources();
        setTitle(resources.getString(R.string.my_article),getString(R.string.write_article),0);
        // Binding must come before getTagNames, which reaches initView and uses tablayout and
        // viewPager.
        unbinder = ButterKnife.bind(this);
        getTagNames();
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toAdd();
            }
        });
    }

    private void toAdd() {
        Intent intent = new Intent(ArticleTabActivity.this, AddArticleActivity.class);
        startActivity(intent);
    }

    private void getTagNames() {
        // tagNames and tagIds are parallel lists: index 0 feeds MyArticleTabFragment and index 1
        // feeds MySubmitTabFragment, so the add order must match.
        tagNames.add(resources.getString(R.string.my_article));
        tagNames.add(resources.getString(R.string.submit_box));
        tagIds.add("myAticle");
        tagIds.add("submitBox");
        initView();
    }

    private void initView() {
        // Linking the TabLayout before the adapter is set works because setupWithViewPager
        // rebuilds the tabs when the pager's adapter changes.
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragments = new ArrayList<>();
        MyArticleTabFragment myArticleTabFragment = new MyArticleTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text",tagNames.get(0));
        bundle.putString("id",tagIds.get(0));
        myArticleTabFragment.setArguments(bundle);
        fragments.add(myArticleTabFragment);

        MySubmitTabFragment mySubmitTabFragment = new MySubmitTabFragment();
        // Each fragment needs its own Bundle; reusing the first one would also change the first
        // fragment's arguments.
        bundle =new Bundle();
        bundle.putString("text",tagNames.get(1));
        bundle.putString("id",tagIds.get(1));
        mySubmitTabFragment.setArguments(bundle);
        fragments.add(mySubmitTabFragment);

        TabFragmentAdapter mFragmentPagerAdapter = new TabFragmentAdapter(fragments,tagNames,getSupportFragmentManager(),this);

        viewPager.setAdapter(mFragmentPagerAdapter);

    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled before super.onDestroy so that pending
        // calls do not complete for a finished screen.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }
}
