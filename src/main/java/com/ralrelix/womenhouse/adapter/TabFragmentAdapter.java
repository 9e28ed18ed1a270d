/*
 * Supplies a ViewPager with prebuilt fragments and their tab titles from two parallel lists. Index
 * i in each list belongs to the same page.
 */
package com.ralrelix.womenhouse.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter{
	
	/**
	 * These empty starting lists are replaced in the constructor by the caller's lists, which are
	 * kept by reference.
	 */
	private List<Fragment> fragments  = new ArrayList<>();
	private List<String> tagNames = new ArrayList<>();

	private Context context;
	
	public TabFragmentAdapter(List<Fragment> fragments, List<String> tagNames,
							  FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
		this.fragments = fragments;
		this.tagNames = tagNames;
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}



	@Override
	public int getCount() {
		// The page count comes from the titles list. fragments must hold at least as many entries
		// as tagNames, or getItem throws IndexOutOfBoundsException for the extra positions.
		return tagNames.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tagNames.get(position);
	}


}
