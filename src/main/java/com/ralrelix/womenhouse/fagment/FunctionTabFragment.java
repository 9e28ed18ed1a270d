/*
 * Builds a five-tab pager: four FunctionItemTabFragment pages and one LiveListFragment page,
 * titled from string resources. getTagNames fills two parallel lists, tagNames and tagIds, whose
 * entries must stay in the same order, and then calls initView. initView gives each page its title
 * under "text" and its code under "id", or under "type" for the live page.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.live.LiveListFragment;

import java.util.ArrayList;
import java.util.List;

public class FunctionTabFragment extends Fragment {
    TabLayout tablayout;
    ViewPager viewPager;
    private Resources resources;
    private Unbinder unbinder;
    private View view;
    /**
     * Runs parallel to tagIds: index i of both lists describes tab i.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_function_tab, null);
        // Views must be bound before getTagNames, because it ends by calling initView, which uses
        // tablayout and viewPager.
        unbinder = ButterKnife.bind(this, view);
        resources = getResources();
        getTagNames();
        return view;
    }

    private void getTagNames() {
        tagNames.add(resources.getString(R.string.all_activity));
        tagNames.add(resources.getString(R.string.ing_activity));
        tagNames.add(resources.getString(R.string.new_activity));
        tagNames.add(resources.getString(R.string.old_activity));
        tagNames.add(resources.getString(R.string.live_activity));
        // The codes "5", "2", "1", "3" match what FunctionItemTabInFindFragment.sort assigns to
        // positions 0 to 3.
        tagIds.add("5");
        tagIds.add("2");
        tagIds.add("1");
        tagIds.add("3");
        tagIds.add("0");
        initView();
    }

    private void initView() {
        // Links the tab strip to the pager; the tabs are filled from the pager's adapter once it
        // is set below.
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        // Indexes 0–3 become item lists; index 4 alone becomes the live list, built by the second
        // loop.
        for (int i = 0; i < 4; i++) {
            Fragment tabFragment = new FunctionItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            tabFragment.setArguments(bundle);
            fragmentList.add(tabFragment);
        }
        for (int i = 4; i < 5; i++) {
            Fragment tabFragment = new LiveListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("type", tagIds.get(i));
            tabFragment.setArguments(bundle);
            fragmentList.add(tabFragment);
        }
        // The child fragment manager makes the pages owned by this fragment.
        viewPager.setAdapter(new TabFragmentAdapter(fragmentList, tagNames, getChildFragmentManager(), getActivity()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
