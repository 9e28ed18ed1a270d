/*
 * Hosts two child list fragments in fl_content and switches between them with the tab layout: tab
 * 0 shows the history list and tab 1 the live list, with history shown at start. Once added, both
 * fragments stay added and are toggled with hide and show, so each keeps its loaded rows and page
 * when the user switches back. initFragment must run before initTabLayout, since the tab listener
 * uses the child fragment manager and both fragment fields that it sets. Tapping tab_service_org
 * opens ServiceTabWithSelectActivity.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.ServiceTabWithSelectActivity;

public class ServiceLiveOrgFragment extends Fragment {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private Unbinder unbinder;
    private View view;
    private ServiceLiveLstFragment serviceLiveLstFragment;
    private ServiceLiveLstHistoryFragment serviceLiveLstFragmentHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.view_tablayout_contaner, null);
        unbinder = ButterKnife.bind(this, view);
        initFragment();

        initTabLayout();

        return view;
    }

    private void initTabLayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                FragmentTransaction transaction = childFragmentManager.beginTransaction();
                // This is the fragment most recently added to fl_content, which the add branches
                // hide before adding the other one.
                Fragment fragment = childFragmentManager.findFragmentById(R.id.fl_content);
                // Positions other than 0 and 1 leave the container unchanged.
                switch (position) {
                    case 0:
                        history(transaction, fragment);
                        break;
                    case 1:
                        live(transaction, fragment);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void history(FragmentTransaction transaction, Fragment fragment) {
        // Example: after tab 1 has been visited both fragments are added, so returning to tab 0
        // hides live and shows history.
        if (!serviceLiveLstFragmentHistory.isAdded()) {
            transaction
                    .hide(fragment)
                    .add(R.id.fl_content, serviceLiveLstFragmentHistory)
                    .show(serviceLiveLstFragmentHistory)
                    .commit();
        } else {  //add和hide
            if (serviceLiveLstFragment.isAdded()) {
                transaction
                        .hide(serviceLiveLstFragment)
                        .show(serviceLiveLstFragmentHistory)
                        .commit();
            } else {
                transaction.show(serviceLiveLstFragmentHistory).commit();
            }
        }
    }

    private void live(FragmentTransaction transaction, Fragment fragment) {
        // Example: the first switch to tab 1 hides the history fragment found in fl_content and
        // adds live.
        if (!serviceLiveLstFragment.isAdded()) {
            transaction
                    .hide(fragment)
                    .add(R.id.fl_content, serviceLiveLstFragment)
                    .show(serviceLiveLstFragment)
                    .commit();
        } else {  //add和hide
            if (serviceLiveLstFragmentHistory.isAdded()) {
                transaction
                        .hide(serviceLiveLstFragmentHistory)
                        .show(serviceLiveLstFragment)
                        .commit();
            } else {
                transaction.show(serviceLiveLstFragment).commit();
            }
        }
    }

    /**
     * Set in initFragment and used later by the tab listener.
     */
    private FragmentManager childFragmentManager;

    private void initFragment() {
        serviceLiveLstFragmentHistory = new ServiceLiveLstHistoryFragment();
        serviceLiveLstFragment = new ServiceLiveLstFragment();
        childFragmentManager = getChildFragmentManager();
        // Fragments restored after a recreation are removed synchronously with commitNow, so only
        // the two new instances created above end up in fl_content.
        for (Fragment restored : childFragmentManager.getFragments()) {
            childFragmentManager.beginTransaction().remove(restored).commitNow();
        }

        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.fl_content, serviceLiveLstFragmentHistory);
        transaction.show(serviceLiveLstFragmentHistory);
        // commit is asynchronous, so the history fragment is attached later on the main thread,
        // not before this method returns.
        transaction.commit();        // 提交生效
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.tab_service_org)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), ServiceTabWithSelectActivity.class);
        startActivity(intent);
    }
}
