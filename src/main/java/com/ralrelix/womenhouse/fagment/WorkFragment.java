/*
 * Shows the works screen: it inflates fragmen_work, binds views with ButterKnife and releases the
 * bindings when the view is destroyed.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.common.AppContext;

/**
 * 作品
 */

public class WorkFragment extends Fragment {
    private BaseActivity baseActivity;
    private AppContext mAppContext;
    private View view;
    Unbinder unbinder;

    public WorkFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the application is an AppContext and the host
        // activity is a BaseActivity.
        mAppContext = (AppContext) activity.getApplicationContext();
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_work, null);
        initViews();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, and not in onDestroy, pairs with the bind done in each onCreateView,
        // since a fragment's view can be recreated while the fragment lives on.
        unbinder.unbind();
    }

    public void initViews() {

    }
}
