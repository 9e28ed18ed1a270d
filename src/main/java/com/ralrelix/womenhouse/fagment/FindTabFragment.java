/*
 * Builds a pager with seven tabs. Each tab is a child fragment that gets its title under "text"
 * and an identifier under "id", "type" or "mediaType". getTagNames fills two parallel lists of
 * titles and identifiers, then calls initView, which links the TabLayout to the ViewPager and
 * creates the fragments in the same index order. Titles come from string resources, and the
 * identifiers are fixed strings.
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

public class FindTabFragment extends Fragment {

    TabLayout tablayout;
    ViewPager viewPager;

    /**
     * Tab titles; index i lines up with tagIds and with the i-th fragment added in initView.
     */
    private List<String> tagNames = new ArrayList<>();
    /**
     * Identifiers handed to each child fragment, kept parallel to tagNames.
     */
    private List<String> tagIds = new ArrayList<>();
    private Unbinder unbinder;
    private Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tablayout_and_viewpager, null);
        unbinder = ButterKnife.bind(this, view);
        // Cached for getTagNames, so it must be assigned before that call.
        resources = getResources();
        getTagNames();
        return view;
    }

    //获取导航的顶部导航
    private void getTagNames() {
        // Clearing first keeps both lists at exactly seven entries if the view is created again on
        // the same instance.
        tagNames.clear();
        tagIds.clear();
        tagNames.add(resources.getString(R.string.official_activity));
        tagNames.add(resources.getString(R.string.new_activity));
        tagNames.add(resources.getString(R.string.question_answer));
        tagNames.add(resources.getString(R.string.caf3));
        tagNames.add(resources.getString(R.string.listen));
        tagNames.add(resources.getString(R.string.MeetVideo));
        tagNames.add(resources.getString(R.string.infomationVideo));
        tagIds.add("5");
        tagIds.add("2");
        tagIds.add("qa");
        tagIds.add("0");
        tagIds.add("listen");
        tagIds.add("video");
        tagIds.add("infomationVideo");
        // initView reads both lists by index, so it must run after they are filled.
        initView();
    }

    private void initView() {
        //连接TabLayout和ViewPager，使得联动
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        // The add calls run in index order 0 to 6, so fragment i lines up with title i in the two
        // lists given to TabFragmentAdapter.
        addActive(fragmentList);
        addActiveCommunity(fragmentList);
        addAsk(fragmentList);
        addLive(fragmentList);
        addRedio(fragmentList);
        addActiveVideo(fragmentList);
        addInfoVideo(fragmentList);
        // The child fragment manager scopes the page fragments to this fragment.
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(fragmentList, tagNames, getChildFragmentManager(), getActivity());
        viewPager.setAdapter(tabFragmentAdapter);
    }

    private void addInfoVideo(List<Fragment> fragmentList) {
        Fragment informationItemTabFragment = new InformationItemTabFragment01();
        //加载数据源
        Bundle bundle = new Bundle();
        // Index 6 is the last tab, and it passes its identifier under "mediaType".
        bundle.putString("text", tagNames.get(6));
        bundle.putString("mediaType", tagIds.get(6));
        informationItemTabFragment.setArguments(bundle);
        fragmentList.add(informationItemTabFragment);
    }

    private void addActiveVideo(List<Fragment> fragmentList) {
        Fragment functionHL = new FunctionHighlightSortTabFragment();
        //加载数据源
        Bundle bundle = new Bundle();
        bundle.putString("text", tagNames.get(5));
        bundle.putString("mediaType", tagIds.get(5));
        functionHL.setArguments(bundle);
        fragmentList.add(functionHL);
    }

    private void addRedio(List<Fragment> fragmentList) {
        Fragment redio = new AudioListFragment();
        Bundle redioBundle = new Bundle();
        redioBundle.putString("text", tagNames.get(4));
        // AudioListFragment receives its identifier under "type", as LiveListFragment does.
        redioBundle.putString("type", tagIds.get(4));
        redio.setArguments(redioBundle);
        fragmentList.add(redio);
    }

    private void addLive(List<Fragment> fragmentList) {
        Fragment live = new LiveListFragment();
        //加载数据源
        Bundle bundle = new Bundle();
        bundle.putString("text", tagNames.get(3));
        bundle.putString("type", tagIds.get(3));
        live.setArguments(bundle);
        fragmentList.add(live);
    }

    private void addAsk(List<Fragment> fragmentList) {
        Fragment interactLst = new InteractTabFragment();
        Bundle interactBundle = new Bundle();
        interactBundle.putString("text", tagNames.get(2));
        // Uses the "id" key, as the first two tabs do.
        interactBundle.putString("id", tagIds.get(2));
        interactLst.setArguments(interactBundle);
        fragmentList.add(interactLst);
    }

    private void addActive(List<Fragment> fragmentList) {
        Fragment functionItemTab = new FunctionItemTabInFindFragment();
        Bundle activeBundle = new Bundle();
        activeBundle.putString("text", tagNames.get(0));
        activeBundle.putString("id", tagIds.get(0));
        functionItemTab.setArguments(activeBundle);
        fragmentList.add(functionItemTab);
    }

    private void addActiveCommunity(List<Fragment> fragmentList) {
        Fragment community = new FunctionCommunityLstFragment();
        Bundle communityBundle = new Bundle();
        communityBundle.putString("text", tagNames.get(1));
        communityBundle.putString("id", tagIds.get(1));
        community.setArguments(communityBundle);
        fragmentList.add(community);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, after the view itself has already been destroyed.
        unbinder.unbind();
    }
}
