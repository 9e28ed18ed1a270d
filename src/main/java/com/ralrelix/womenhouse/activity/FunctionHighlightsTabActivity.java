/*
 * Shows a project's content as tabs, one fragment per category, with a popup menu of project
 * actions behind the title bar's right button. onCreate reads the project id, optional title and
 * preselected tab name from the Intent. It then starts two independent requests: one loads the
 * project detail into functionIntroNoticeModel, and the other loads the category list that
 * parseTag turns into the parallel lists tags and tagNames. On the error path and after parseTag,
 * setTagAll prepends a "全部" entry and initView builds the pager from those lists. The popup reads
 * functionIntroNoticeModel, so it opens only after the detail response has been parsed.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.MenuAdapter;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.adapter.holder.MenuViewHolder;
import com.ralrelix.womenhouse.fagment.FunctionHighlightSortTabFragment;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionHighlightsTabActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Popup menu labels, reassigned on every setPopu call; the adapter's getItemCount and
     * onBindView read it, so its length decides how many rows show.
     */
    String menus[];
    private Unbinder bind;
    /**
     * Kept index-aligned with tagNames: position i in both lists describes the same tab, and
     * initView reads them together.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * Name of the tab to open first; getExtro replaces it with the Intent value or falls back to
     * "全部".
     */
    private String tabNameSelect = "全部";
    private String projectId = "";
    /**
     * Null until the project detail response is parsed; setPopu checks it before building the
     * menu.
     */
    private FunctionIntroNoticeModel functionIntroNoticeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_info_tab, 1, 1);
        setTitle("活动内容", "", R.drawable.ic_more_vert_black);
        bind = ButterKnife.bind(this);
        getExtro();
        // The two requests are not ordered against each other, and building the tabs does not
        // depend on the project detail.
        getFunctionIntroNotice();
        initTabData();

        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopu();
            }
        });
    }

    private void getExtro() {
        Intent intent = getIntent();
        projectId = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        if (title != null&&title.length()>0) {
            setTitle(title);
        }
        tabNameSelect = intent.getStringExtra("tabName");
        // The fallback names the tab that setTagAll inserts, so initView can still find a tab to
        // select.
        tabNameSelect = (tabNameSelect == null) ? "全部" : tabNameSelect;
    }

    private void getFunctionIntroNotice() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String body) {
                Gson gson = new Gson();
                // Only the success path sets the model; if no response is parsed it stays null,
                // and setPopu shows a toast instead of the menu.
                functionIntroNoticeModel = gson.fromJson(body, FunctionIntroNoticeModel.class);
            }
        };
        callBack.setActivity(this);
        new HttpFunction().getProjectDetail(projectId, callBack, this);
    }


    private void initTabData() {
        // The progress dialog is dismissed in both the error and the success callback.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On error both lists are emptied, so the pager ends up with just the "全部" tab.
                tagNames.clear();
                tags.clear();
                setTagAll();
            }

            @Override
            public void onResponseM(String body) {
                Tips.dismissProgress();
                parseTag(body);
            }
        };
        callBack.setActivity(this);
        new HttpFunction().getMomentCategorySort(projectId, callBack);
    }

    private void setTagAll() {
        // Inserted at index 0 in both lists so they stay aligned and the catch-all tab comes
        // first; its empty id becomes that fragment's "id" argument. Example: categories A and B
        // yield tabs 全部, A, B with ids "", idA, idB.
        tagNames.add(0, "全部");
        MaterialTagModle tabAll = new MaterialTagModle();
        tabAll.setId("");
        tabAll.setTitle("全部");
        tags.add(0, tabAll);
        initView();
    }

    private void parseTag(String projectBody) {
        tagNames.clear();
        tags.clear();
        // Expects a JSON object whose "list" array holds objects with string "id" and "name" keys;
        // a missing key throws JSONException.
        try {
            JSONObject jsonObject = new JSONObject(projectBody);
            JSONArray dataListArr = jsonObject.getJSONArray("list");

            for (int i = 0; i < dataListArr.length(); i++) {
                MaterialTagModle tag = new MaterialTagModle();
                JSONObject itemObj4 = dataListArr.getJSONObject(i);
                String tabId = itemObj4.getString("id");
                String tabTitle = itemObj4.getString("name");
                tag.setId(tabId);
                tag.setTitle(tabTitle);
                tags.add(tag);
                tagNames.add(tabTitle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // finish only schedules the activity to close; execution continues to setTagAll with
            // whatever tags were parsed before the failing entry.
            finish();
        }
        setTagAll();
    }

    private void initView() {
        // Linking the tabs to the pager first lets the tab strip fill itself from the adapter's
        // page titles once setAdapter runs.
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            FunctionHighlightSortTabFragment tabFragment = new FunctionHighlightSortTabFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its tab name, category id and the project id as arguments, so
            // it can load its own content.
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tags.get(i).getId());
            bundle.putString("projectId", projectId);
            tabFragment.setArguments(bundle);
            fragmentList.add(tabFragment);
        }
        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(fragmentList, tagNames, getSupportFragmentManager(), this);
        viewPager.setAdapter(tabAdapter);

        // Preselects only on an exact name match; otherwise the pager stays on page 0, the "全部"
        // tab.
        if (tagNames.contains(tabNameSelect)) {

            viewPager.setCurrentItem(tagNames.indexOf(tabNameSelect));
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels any OkHttp requests tagged with this activity before teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    private void setPopu() {
        // The project detail may not have arrived yet
        String roomId = functionIntroNoticeModel != null ? functionIntroNoticeModel.getChatRoomId() : null;
        Drawable drawable1 = getResources().getDrawable(R.drawable.ic_assignment_black);
        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_content_paste_black);
        Drawable drawable3 = getResources().getDrawable(R.drawable.ic_record_voice_over_black);
        Drawable drawable4 = getResources().getDrawable(R.drawable.ic_folder_black);
        Drawable drawable5 = getResources().getDrawable(R.drawable.ic_place_black_20);
        Drawable drawable6 = getResources().getDrawable(R.drawable.ic_share_black);
        Drawable drawable7 = getResources().getDrawable(R.drawable.ic_chat_bubble_outline_black_24dp);

        final List<Drawable> drawables = new ArrayList<>();
        drawables.add(drawable1);
        drawables.add(drawable2);
        drawables.add(drawable3);
        drawables.add(drawable4);
        drawables.add(drawable5);
        drawables.add(drawable6);
        // A chat room id adds a seventh item and its icon; without one the menu has six. drawables
        // has the same length as menus in both branches, so onBindView's index stays in range.
        if (roomId != null && !roomId.isEmpty()) {
            String menus1[] = {"活动介绍", "活动公告", "活动报名", "直播列表", getResources().getString(R.string.caf9), "应用分享", "活动聊天室"};
            menus = menus1;
            drawables.add(drawable7);
        } else {
            String menus1[] = {"活动介绍", "活动公告", "活动报名", "直播列表", getResources().getString(R.string.caf9), "应用分享"};
            menus = menus1;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        if (functionIntroNoticeModel != null) {
            String intro = functionIntroNoticeModel.getContent();
            List<FunctionIntroNoticeModel.WfnoticesBean> projectNotice = functionIntroNoticeModel.getWfnotices();

            // Passes the intro, notices, coordinates and chat room id from the project detail to
            // MenuAdapter, whose onItemClick handles the row taps.
            MenuAdapter adapter = new MenuAdapter(this, intro, projectId, projectNotice, functionIntroNoticeModel.getLatitude(), functionIntroNoticeModel.getLongitude(),roomId) {

                @Override
                public int getItemCount() {
                    return menus.length;
                }

                @Override
                public int getLayoutID(int type) {
                    return R.layout.item_menu;
                }

                @Override
                public void onBindView(MenuViewHolder holder, int position) {
                    TextView title = (TextView) holder.getView(R.id.tv_menu_title);
                    title.setText(menus[position]);
                    title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables.get(position), null, null, null);
                    // The divider under the last row is hidden so the list ends without a line.
                    if (position == menus.length - 1) {
                        holder.setVisibility(R.id.tv_line, View.GONE);
                    } else {
                        holder.setVisibility(R.id.tv_line, View.VISIBLE);
                    }
                }

                @Override
                public boolean clickable() {
                    return true;
                }

                @Override
                public void onBindViewHolder(MenuViewHolder holder, final int position) {
                    if (clickable()) {
                        holder.getConvertView().setClickable(true);
                        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClick(v, position);
                            }
                        });
                    }
                    onBindView(holder, holder.getLayoutPosition());
                }
            };

            // The popup is 35% of the screen width; on a 1080-pixel-wide screen, (int) (1080 *
            // 0.35) = 378 pixels.
            IndicatorDialog indicatorDialog = new IndicatorBuilder(this)
                    .width((int) (screenWidth * 0.35))
                    .height(-1)
                    .ArrowDirection(12)
                    .bgColor(Color.parseColor("#ffffff"))
                    .gravity(689)
                    .ArrowRectage(0.8f)
                    .radius(9)
                    .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                    .adapter(adapter)
                    .create();
            // Tapping outside dismisses the popup; show anchors it to the right title button.
            indicatorDialog.setCanceledOnTouchOutside(true);
            indicatorDialog.show(getRightBtn());
        } else {
            // Reached when the project detail has not been parsed yet.
            Tips.showToast(getApplicationContext(), "数据异常！");

        }


    }

}
