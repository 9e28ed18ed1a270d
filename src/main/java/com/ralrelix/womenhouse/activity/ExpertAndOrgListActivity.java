/*
 * Shows a two-tab pager for one service category: an expert list tab and an organization tab, both
 * scoped to the category id read from the launching intent's "sortServiceTag" extra. onCreate
 * binds the views, applies the extra to the title and ids, and then builds the fragments and their
 * adapter, so the extras must be read before the tabs are created. Header clicks, routed through
 * onViewClicked, open related materials, news, a question list or the phone dialer using the same
 * category values.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.ExpertListFragment;
import com.ralrelix.womenhouse.fagment.ServiceItemTabFragment;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertAndOrgListActivity extends BaseActivity {
    TabLayout tablayout;
    ViewPager viewPager;
    private Unbinder bind;
    /**
     * Category id taken from the tag, empty when no tag is passed. It is handed to both tabs and
     * to the news and question screens.
     */
    private String currentSort = "";
    /**
     * Separate type id, used only as the tab id for the materials screen.
     */
    private String dataTypeId = "";
    private String titleSortName = "服务";
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_expert_org_lst, 1, 0);
        // Binding must happen before initViews, because initView dereferences tablayout and
        // viewPager, which the binding fills.
        bind = ButterKnife.bind(this);
        setTitle(titleSortName, "", 0);
        getExtraData();
        initViews();
    }

    private void getExtraData() {
        InfoTagModle sortTag = (InfoTagModle) getIntent().getSerializableExtra("sortServiceTag");
        if (sortTag != null) {
            currentSort = CommonUtils.replaceNull(sortTag.getId());
            dataTypeId = CommonUtils.replaceNull(sortTag.getDataTypeId());
            titleSortName = CommonUtils.replaceNull(sortTag.getName());
            // An empty name leaves the default title set in onCreate in place.
            if (!titleSortName.isEmpty()) {
                setTitle(titleSortName, "", 0);
            }
        }
    }

    public void initViews() {
        getTagNames();
    }

    private void getTagNames() {
        // Clearing keeps the two lists index-aligned (position 0 is expert, 1 is organization) if
        // this runs again. addFragment and addFragmentOrg read both lists by that position.
        tagNames.clear();
        tagIds.clear();
        Resources res = getResources();
        tagNames.add(res.getString(R.string.expert));
        tagNames.add(res.getString(R.string.org_search));
        tagIds.add(currentSort);
        tagIds.add(currentSort);
        initView();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        addFragment(fragmentList, 0);
        addFragmentOrg(fragmentList, 1);
        // The adapter receives tagNames, so the tab labels follow the fragment order built just
        // above.
        TabFragmentAdapter adapter =
                new TabFragmentAdapter(fragmentList, tagNames,
                        getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
    }

    private void addFragment(List<Fragment> fragmentList, int position) {
        ExpertListFragment listFragment = new ExpertListFragment();
        Bundle data = new Bundle();
        data.putString("text", tagNames.get(position));
        data.putString("id", tagIds.get(position));
        listFragment.setArguments(data);//参数设置
        fragmentList.add(listFragment);
    }


    private void addFragmentOrg(List<Fragment> fragmentList, int position) {
        ServiceItemTabFragment orgListFragment = new ServiceItemTabFragment();
        Bundle data = new Bundle();
        data.putString("text", tagNames.get(position));
        // The organization tab gets an empty "id" and carries the category under "infoCategoryId"
        // instead, whereas the expert tab receives it as "id".
        data.putString("id", "");
        data.putString("infoCategoryId", tagIds.get(position));
        orgListFragment.setArguments(data);//参数设置
        fragmentList.add(orgListFragment);
    }

    private void toInfoLst() {
        Intent intent = new Intent(this, InfoLstActivity.class);
        intent.putExtra("tabName", titleSortName);
        intent.putExtra("tabId", currentSort);
        startActivity(intent);
    }

    private void toRequireLst() {
        Intent intent = new Intent(this, InteractListActivity.class);
        // These are the same extras that ExpertDetailActivity.toRequireLst sends, except that
        // receiveId is empty here instead of an expert id.
        intent.putExtra("commentType", "7");
        intent.putExtra("objId", currentSort);
        intent.putExtra("receiveId", "");
        startActivity(intent);
    }

    private void toMaterialLst() {
        Intent i = new Intent(this, MaterialTabActivity.class);
        i.putExtra("isSingleList", true);
        i.putExtra("tabName", titleSortName);
        i.putExtra("tabId", dataTypeId);
        startActivity(i);
    }

    private void callPhone() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:12338"));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound views and detaches the four click listeners before the
        // activity is torn down.
        bind.unbind();
        super.onDestroy();
    }

    /**
     * This method carries no annotation here; the binding class attaches it to four header views
     * and passes in the clicked view, whose id selects the target screen. Any other id falls
     * through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_phone_call:
                callPhone();
                break;
            case R.id.txt_require:
                toRequireLst();
                break;
            case R.id.exper_zefg:
                toMaterialLst();
                break;
            case R.id.exper_xgzx:
                toInfoLst();
                break;
        }
    }
}
