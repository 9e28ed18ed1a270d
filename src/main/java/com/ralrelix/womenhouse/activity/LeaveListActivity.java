/*
 * Shows a two-tab list of leave requests. Tab titles come from string resources and tab ids come
 * from the launching Intent's "bundle" extra. Each tab is a LeaveLstFragment whose arguments hold
 * its title, its id and the shared type. TabFragmentAdapter hands these fragments to the
 * ViewPager, and the TabLayout follows it. The title bar's right button opens LeaveActivity,
 * except when type is "check", where the button is hidden.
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
import com.ralrelix.womenhouse.fagment.LeaveLstFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaveListActivity extends BaseActivity{

	/**
	 * tagNames and tagIds line up by index: index 0 pairs the first title with firstId, and index
	 * 1 pairs the second title with secondId.
	 */
	private List<String> tagNames = new ArrayList<String>();
	private List<String> tagNamesUse = new ArrayList<String>();
	private List<String> tagIds = new ArrayList<String>();

	private Unbinder unbinder;
	TabLayout tablayout;
	ViewPager viewPager;
	private Resources resources;
	private String type="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_leave_tab,1,1);
		resources = getResources();
		setTitle("请假列表","",R.drawable.ic_add_black);
		unbinder = ButterKnife.bind(this);
		getExtra();
		getTagNames();
		initView();
	}

	private void getExtra() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// A missing id defaults to 1, so both tabs get "1" when the bundle carries neither key.
		int myId = bundle.getInt("firstId",1);
		int teamId = bundle.getInt("secondId",1);
		// type may be null. initView compares it with "check".equals, which handles null.
		type = bundle.getString("type");
		tagIds.add(String.valueOf(myId));
		tagIds.add(String.valueOf(teamId));
	}

	private void getTagNames() {
		tagNames.add(resources.getString(R.string.to_check));
		tagNames.add(resources.getString(R.string.have_checked));
	}
	private void initView() {
		if ("check".equals(type)){
			getRightBtn().setVisibility(View.GONE);
		}
		// The listener is attached even when the button is hidden, but a GONE view cannot be
		// tapped.
		getRightBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(LeaveListActivity.this,LeaveActivity.class));
			}
		});
		// The TabLayout follows the ViewPager, and its tabs appear once the adapter below is set.
		tablayout.setupWithViewPager(viewPager);
		List<Fragment> fragments = new ArrayList<>();
		// The loop length comes from tagNames, so tagIds must have at least as many entries. Both
		// lists hold two.
		for (int i=0;i<tagNames.size();i++){
			LeaveLstFragment fragment = new LeaveLstFragment();
			Bundle bundle = new Bundle();
			bundle.putString("text",tagNames.get(i));
			bundle.putString("id",tagIds.get(i));
			bundle.putString("type",type);
			fragment.setArguments(bundle);
			fragments.add(fragment);
			// tagNamesUse gets a title only when its fragment is built, so the adapter's titles
			// and fragments stay aligned.
			tagNamesUse.add(tagNames.get(i));
		}
		viewPager.setAdapter(new TabFragmentAdapter(fragments,tagNamesUse, getSupportFragmentManager(),this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}
}
