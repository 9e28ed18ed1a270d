/*
 * Shows the items of a single category whose name and id arrive as intent extras. The startup
 * order is fixed: the extras are read, then one tag is stored in the parallel lists tags and
 * tagNames. From those lists one InformationItemTabFragment is built behind a ViewPager, along
 * with a popup grid of tag names. Text typed into the search view is handed to the fragment under
 * the current page. Paging, or picking from the popup, clears and hides the search. The more/less
 * icons open and close the popup and are reset by popuDismiss.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类 的list 展示
 */
public class InfoLstActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.sv_search)
    SearchView svSearch;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_more_tab)
    ImageView imgMoreTab;
    @BindView(R.id.img_less_tab)
    ImageView imgLessTab;
    private Unbinder bind;
    private List<Fragment> fragments;

    /**
     * tags and tagNames are parallel. Index i in both describes the same tab, pager page and popup
     * grid cell.
     */
    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    private String tabNameSelect = "";
    private String tabId = "";
    private PopupWindow popupWindow;
    /**
     * Forwarded unchanged to every fragment's arguments under "noTime".
     */
    private boolean noTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab, 1, 0);
        bind = ButterKnife.bind(this);
        // Hidden because this screen only ever holds the one tab built in initTabData.
        tablayout.setVisibility(View.GONE);
        getExtro();
        initViewSearch();
    }

    private void getExtro() {
        tabNameSelect = getIntent().getStringExtra("tabName");
        tabId = getIntent().getStringExtra("tabId");
        noTime = getIntent().getBooleanExtra("noTime",false);
        // finish() only schedules the close, so setTitle and initTabData below still run with the
        // values as received.
        if (tabNameSelect == null || tabNameSelect.isEmpty() || tabId == null || tabId.isEmpty()) {
            finish();
            Tips.showToast(this, "参数异常");
        }
        setTitle(tabNameSelect, "", R.drawable.ic_search_black);
        initTabData();
    }

    private void initTabData() {
        // Both lists get exactly one entry, so the pager has a single page.
        tagNames.add(tabNameSelect);
        InfoTagModle tabModle=new InfoTagModle(tabId,tabNameSelect);
        tags.add(tabModle);
        setTagAll();
    }

    /**
     * Both steps read tags and tagNames, so they must run after the lists are filled.
     */
    private void setTagAll() {
        initView();
        initPopupWindow();
    }

    private void initViewSearch() {
        // The right title button's clicks reach onClick below, which toggles the search view when
        // the id is ll_right.
        getRightBtn().setOnClickListener(this);
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Empty text is not forwarded. The setQuery("", false) resets elsewhere therefore
                // never push an empty key into a fragment.
                if (newText != null && newText.length() > 0) {
                    transKey(newText);
                }
                return false;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                svSearch.setVisibility(View.GONE);
                svSearch.setQuery("", false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void transKey(String newText) {
        Bundle bundle = new Bundle();
        bundle.putString("key", newText);
        // Fragment order matches the pager position because both were built from the same loop
        // over tagNames.
        InformationItemTabFragment fragment = (InformationItemTabFragment) fragments.get(viewPager.getCurrentItem());
        fragment.setBundle(bundle);
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            InformationItemTabFragment fragment = new InformationItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            // The id comes from tags at the same index, which relies on the parallel-list rule.
            bundle.putString("id", tags.get(i).getId());
            bundle.putBoolean("noTime",noTime);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
        // Selects the page whose title equals the requested name; here that is always index 0. The
        // search is reset so it starts hidden and empty.
        if (tagNames.contains(tabNameSelect)) {
            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
            svSearch.setVisibility(View.GONE);
            svSearch.setQuery("", false);
        }
        // The more icon only appears with more than four tabs. With the single tag built here it
        // stays hidden.
        if (tags.size() > 4) {
            imgMoreTab.setVisibility(View.VISIBLE);
        } else {
            imgMoreTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any open popup and resets both icons whenever the screen comes back to the
        // foreground.
        popuDismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick(R.id.img_more_tab)
    public void onViewClicked() {
        // Opens the grid 5 px right and below the icon, then swaps the more icon for the less
        // icon.
        popupWindow.showAsDropDown(imgMoreTab, 5, 5);
        imgMoreTab.setVisibility(View.GONE);
        imgLessTab.setVisibility(View.VISIBLE);
    }


    private void initPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tabs_all, null);
        popupWindow = new PopupWindow(this);
        GridView gv = view.findViewById(R.id.grd_tabs_all);
        final String[] from = {"text"};
        final int[] to = {R.id.tv1};
        SimpleAdapter sa = new SimpleAdapter(this, getData(), R.layout.item_text, from, to);
        gv.setAdapter(sa);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(false);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position i equals the pager index because getData lists tagNames in order.
                viewPager.setCurrentItem(i);
                svSearch.setVisibility(View.GONE);
                svSearch.setQuery("", false);
                popuDismiss();
            }
        });
    }

    /**
     * Each row is a one-key map whose "text" key matches the SimpleAdapter's from array, so each
     * name lands in tv1.
     */
    public List<Map<String, String>> getData() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        for (int i = 0; i < tagNames.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("text", tagNames.get(i));
            list.add(map);
        }
        return list;
    }

    @OnClick(R.id.img_less_tab)
    public void onViewClickedless() {
        popuDismiss();
    }

    private void popuDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Recomputes the more icon from the tag count instead of just restoring it, so it stays
        // hidden when there are four tabs or fewer.
        imgMoreTab.setVisibility(tags.size() > 4 ? View.VISIBLE : View.GONE);
        imgLessTab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                // isShown is also false when an ancestor is hidden, in which case this branch
                // makes the search visible.
                if (svSearch.isShown()) {
                    svSearch.setVisibility(View.GONE);
                } else {
                    svSearch.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
