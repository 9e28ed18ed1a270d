/*
 * Base fragment with static shortcuts to PreferenceManager's string preference methods, and a
 * cached host activity taken in onCreate. The overloads that take a Context ignore it, because
 * PreferenceManager always uses the application context.
 */
package com.ralrelix.womenhouse.fagment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralrelix.womenhouse.db.PreferenceManager;

public class BaseFragment extends Fragment {
	/**
	 * Assigned from getActivity() in onCreate; null before then.
	 */
	private Activity mActivity;
	/**
	 * Canonical name of the runtime subclass, so each subclass gets its own tag; getCanonicalName
	 * returns null for anonymous classes.
	 */
	protected final String TAG = getClass().getCanonicalName();

	protected static String getSpStringByName(String name) {
		return PreferenceManager.getStringByName(name);
	}

	protected static String getSpStringByName(String name,String def) {
		return PreferenceManager.getStringByName(name,def);
	}

	/**
	 * The context argument is ignored.
	 */
	protected static String getSpStringByName(Context context, String name,String def) {
		return PreferenceManager.getStringByName(name,def);
	}

	protected static void putSpString(String name, String value) {
		PreferenceManager.putStringByName(name, value);
	}

	/**
	 * The context argument is ignored; the value is saved synchronously through PrefUtils.
	 */
	protected static void putSpString(Context context, String name, String value) {
		PreferenceManager.putStringByName(name, value);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
