/*
 * Shows two tabs in a ViewPager linked to a TabLayout; both are MyInteractTabFragment and they
 * differ only in the id argument, myAsk or myAnswer. onCreate sets the layout and title and binds
 * the views. It then calls getTagNames, which fills the parallel name and id lists and calls
 * initView. initView builds one fragment per name and passes the fragments and titles to
 * TabFragmentAdapter.
 */
package com.ralrelix.womenhouse.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.MyInteractTabFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInteractListTabActivity extends BaseActivity {

    private Resources						resources;
    private					List<String>				tagNames		= new ArrayList<String>();
    private					List<String>				tagIds			= new ArrayList<String>();
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_tab, 1, 0);
        resources = getResources();

        String interact = resources.getString(R.string.my_interact);
        setTitle(interact, "", 0);
        // Binding must come before getTagNames, because its initView uses tablayout and viewPager.
        unbinder = ButterKnife.bind(this);
        getTagNames();

    }

    private void getTagNames() {
        tagNames.add(resources.getString(R.string.my_interact_answer));
        tagNames.add(resources.getString(R.string.my_interact_question));
        tagIds.add("myAsk");
        tagIds.add("myAnswer");
        initView();
    }



    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        // The loop runs over tagNames, so every name needs an entry in tagIds at the same index.
        for (int i = 0; i < tagNames.size(); i++) {
            MyInteractTabFragment fragment = new MyInteractTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(fragmentList, tagNames, getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
