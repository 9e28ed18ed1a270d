/*
 * Information screen that loads its tabs from the server. initTabData requests the category tree;
 * on success parseTag flattens the children of each top-level category into the parallel lists
 * tags and tagNames. setTagAll then builds one InformationItemTabFragment per entry plus a popup
 * grid for jumping between tabs. On a request error both lists are cleared and an empty pager is
 * built. Until a response arrives, fragments and popupWindow are null, so the search and more-icon
 * handlers check them first.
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

import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯
 */
public class InfoTabActivity extends BaseActivity implements View.OnClickListener {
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

    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    private String tabNameSelect = "";
    /**
     * Never reassigned in this class; it is sent as is to getInfoSort.
     */
    private String rootCategoryId = "";
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab, 1, 0);
        setTitle("资讯", "", R.drawable.ic_search_black);
        bind = ButterKnife.bind(this);

        getExtro();
        initViewSearch();
        // Tabs load asynchronously, so the search and page listeners are already in place when
        // setTagAll runs in a callback.
        initTabData();
    }

    private void getExtro() {
        tabNameSelect = getIntent().getStringExtra("tabName");
    }

    private void initTabData() {
        // The progress dialog is dismissed in both callbacks.
        Tips.showProgress(InfoTabActivity.this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
                // An empty pager and popup are still built, so the more icon and popup work with
                // zero tabs.
                setTagAll();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        callBack.setActivity(this);
        // The activity is passed along with the callback. onDestroy cancels OkHttpUtils requests
        // tagged with this activity.
        new HttpInfo().getInfoSort(rootCategoryId, callBack, this);

    }

    private void setTagAll() {
        initView();
        initPopupWindow();
    }

    private void initViewSearch() {
        getRightBtn().setOnClickListener(this);
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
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
        // Guards the window before the tag response arrives, when fragments is still null.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        InformationItemTabFragment fragment = (InformationItemTabFragment) fragments.get(viewPager.getCurrentItem());
        fragment.setBundle(bundle);
    }

    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        try {
            // The response must be a JSON array. Anything else throws and ends in finish() in the
            // catch.
            JSONArray resArray = new JSONArray(response);
            // Returns before setTagAll, so no pager adapter or popup is created for an empty
            // array.
            if (resArray.length() < 1) {
                Tips.showToast(this, "暂无数据");
                return;
            }
            for (int i = 0; i < resArray.length(); i++) {
                JSONObject resObj = (JSONObject) resArray.get(i);
                // the category with id -3 is not shown as a tab
                if ("-3".equals(resObj.optString("id"))) {
                    continue;
                }
                // A top-level category without a "children" array adds nothing.
                JSONArray array = resObj.optJSONArray("children");
                if (array == null) {
                    continue;
                }
                // For
                // [{"id":"1","children":[{"id":"11","infoCategoryName":"A"},{"id":"12","infoCategoryName":"B"}]}],
                // tags gets ids 11 and 12 and tagNames gets "A" and "B". Any top-level entry with
                // id "-3" would add nothing.
                for (int j = 0; j < array.length(); j++) {
                    InfoTagModle tabModle = new InfoTagModle();
                    JSONObject obj = array.getJSONObject(j);
                    // getString throws if a child lacks "id" or "infoCategoryName". That leads to
                    // finish(), but setTagAll still runs with the entries added so far.
                    String id = obj.getString("id");
                    String infoCategoryName = obj.getString("infoCategoryName");
                    tabModle.setId(id);
                    tabModle.setName(infoCategoryName);

                    tags.add(tabModle);
                    tagNames.add(infoCategoryName);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            finish();
        }
        setTagAll();

    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            InformationItemTabFragment fragment = new InformationItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tags.get(i).getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabFragmentAdapter(fragments, tagNames, getSupportFragmentManager(), this));
        // A null or unmatched requested name leaves the pager on its first page.
        if (tagNames.contains(this.tabNameSelect)) {
            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
            svSearch.setVisibility(View.GONE);
            svSearch.setQuery("", false);
        }
        // For example, 5 loaded tags show the more icon and 4 hide it.
        if (tags.size() > 4) {
            imgMoreTab.setVisibility(View.VISIBLE);
        } else {
            imgMoreTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        popuDismiss();
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first, so their callbacks do not touch this screen's
        // views once it is torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    @OnClick(R.id.img_more_tab)
    public void onViewClicked() {
        // the popup only exists once the tabs have been loaded
        if (popupWindow == null) {
            return;
        }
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
                // The grid lists tagNames in order, so cell i is tab i.
                viewPager.setCurrentItem(i);
                svSearch.setVisibility(View.GONE);
                svSearch.setQuery("", false);
                popuDismiss();
            }
        });
    }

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
        // The more icon's visibility follows the loaded tag count. Before any response the list is
        // empty, so the icon stays hidden.
        imgMoreTab.setVisibility(tags.size() > 4 ? View.VISIBLE : View.GONE);
        imgLessTab.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                if (svSearch.isShown()) {
                    svSearch.setVisibility(View.GONE);
                } else {
                    svSearch.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
