/*
 * Hosts a two-tab pager in which each tab is an InfoImgLstFragment. Tab labels come from string
 * resources, and each label is paired by index with a category id. Every child fragment receives
 * its label as "text" and its id as "id" in its arguments bundle. The pager uses the child
 * fragment manager, so the tab fragments belong to this fragment.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

public class InfoTabFragment extends Fragment {


    TabLayout tablayout;
    ViewPager viewPager;
    private Unbinder unbinder;
    private Resources resources;
    private View view;
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_tablayout_and_viewpager_2, null);
        unbinder = ButterKnife.bind(this, view);
        resources = getResources();

        getTagNames();

        return view;
    }

    private void getTagNames() {

        // Clearing first keeps a recreated view from adding the tabs twice.
        tagNames.clear();
        tagIds.clear();
        tagNames.add(resources.getString(R.string.home_information));
        tagNames.add(resources.getString(R.string.home_fgkd));

        // Ids pair with names by index, so both lists must stay the same length, since initView
        // reads both with the same i.
        tagIds.add("-1");
        tagIds.add("-4");

        initView();
    }


    private void initView() {

        tablayout.setupWithViewPager(viewPager);

        List<Fragment> fragments = new ArrayList<>();

        // Builds one list fragment for each name.
        for (int i = 0; i < tagNames.size(); i++) {
            InfoImgLstFragment fragmentTab = new InfoImgLstFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            fragmentTab.setArguments(bundle);

            fragments.add(fragmentTab);
        }

        // getChildFragmentManager nests the tab fragments under this fragment rather than under
        // the activity.
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getChildFragmentManager(), getActivity()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
