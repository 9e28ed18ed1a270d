/*
 * Hosts the four bottom tabs as fragments in one container, hiding and showing them instead of
 * replacing them so each keeps its views. TAB_IDS and fragments are parallel arrays: the radio
 * button at index i selects fragments[i]. onCreate first swaps in fragments restored after
 * recreation, found by their class-name tag. It then checks a radio button, and onCheckedChanged
 * passes the matching fragment to showTab, which records it in current.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.fagment.FindTabFragment;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;
import com.ralrelix.womenhouse.fagment.MyFragment;
import com.ralrelix.womenhouse.fagment.ServiceLiveOrgFragment;

/**
 * 主页面：首页、发现、直播间、我的 四个标签
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Order must match the fragments array, because onCheckedChanged maps a radio id to the
     * fragment at the same index.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_home, R.id.rb_main_find, R.id.rb_main_live, R.id.rb_main_my};
    private final Fragment[] fragments = {new HomeLstAndBannerFragment(), new FindTabFragment(),
            new ServiceLiveOrgFragment(), new MyFragment()};
    private RadioGroup rgMainTab;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager brings back the old fragments. Putting them in
        // place of the fresh instances and hiding them stops showTab from adding second,
        // overlapping copies under the same tags.
        if (savedInstanceState != null) {
            FragmentTransaction restoreTransaction = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(fragments[i].getClass().getName());
                if (restored != null) {
                    fragments[i] = restored;
                    restoreTransaction.hide(restored);
                }
            }
            restoreTransaction.commit();
        }
        setContentViewWithDefaultTitle(R.layout.activity_main, 0, 1);
        setTitle(getString(R.string.app_name), "搜索", 0);
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
        rgMainTab = findViewById(R.id.rg_main_tab);
        rgMainTab.setOnCheckedChangeListener(this);
        //被迫下线(logout)时打开"我的"，可重新登录
        rgMainTab.check(getIntent().getBooleanExtra("logout", false) ? R.id.rb_main_my : R.id.rb_main_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(fragments[i]);
            }
        }
    }

    private void showTab(Fragment fragment) {
        // Selecting the tab already shown commits no transaction.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment is added once, tagged with its class name so onCreate can find it after
        // recreation; later visits only show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_main_content, fragment, fragment.getClass().getName());
        }
        transaction.commit();
        current = fragment;
    }
}
