/*
 * Shows a page for the project whose id arrives in the launching intent, with a logo at the top
 * and a tabbed pager of content lists below it. onCreate reads that id first and then sends two
 * requests with it: one for project details, whose icon fills the logo, and one for category tags.
 * Tag parsing puts a live tab at index 0 and then appends the server's tags. This keeps tagNames
 * and tagIds parallel and in line with the fragment list that showGrid builds. The share button in
 * the title bar shares the app.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionHighlightStyle4SortTabFragment;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.live.LiveListFragment;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStyle8Activity extends BaseActivity {


    /**
     * Holds the bindings made in onCreate and is released in onDestroy.
     */
    private Unbinder bind;
    @BindView(R.id.img_logo)
    ImageView imgLogo;

    /**
     * Project id from the intent extra. It stays empty when the extra is missing, is sent with
     * both requests, and is passed to every tab fragment.
     */
    public String idActive = "";
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    /**
     * Tab titles and their ids, kept as parallel lists; after parsing, index 0 is the live tab
     * with id "0".
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_4, 1, 1);
        setTitle("活动", "", R.drawable.ic_share_white_24dp);
        // Binding comes before the requests so their callbacks find their views, and getExtro must
        // run before both requests because they read idActive.
        bind = ButterKnife.bind(this);
        share();
        getExtro();
        getFunctionIntroNotice();
        initTabData();

    }

    private void share() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareContent().shareApp(ActivityStyle8Activity.this);
            }
        });

    }

    private void initTabData() {
        // Both callbacks dismiss the progress dialog; on error the tag lists are only emptied.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tagIds.clear();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(this);
        new HttpFunction().getMomentCategorySort(idActive, myStringCallBack);
    }

    /**
     * Rebuilds both tag lists, live tag first, from a response shaped like
     * {"list":[{"id":..,"name":..}]}. Example: one entry with id "5" and name "A" gives tagNames
     * [live, A] and tagIds ["0", "5"], so two pages. On a JSONException the pager is still shown,
     * with the live tab plus any entries read before the failure.
     */
    private void parseTag(String response) {
        tagNames.clear();
        tagIds.clear();
        addLiveTag();
        try {
            JSONObject json = new JSONObject(response);

            JSONArray arrayState = json.getJSONArray("list");
            for (int i = 0; i < arrayState.length(); i++) {
                MaterialTagModle modle = new MaterialTagModle();
                JSONObject object = arrayState.getJSONObject(i);
                String id = object.getString("id");
                String tagName = object.getString("name");
                modle.setId(id);
                modle.setTitle(tagName);
                tagIds.add(id);
                tagNames.add(tagName);
            }
            showGrid();
        } catch (JSONException e) {
            e.printStackTrace();
            showGrid();
        }
    }
    private void addLiveTag(){
        // The live tab's title comes from string resources; its id "0" reaches the live fragment
        // as its type.
        tagNames.add(getResources().getString(R.string.live));
        tagIds.add("0");
    }

    /**
     * Builds one fragment per tag. Index 0 becomes the live list and the loop starts at 1 for the
     * category tabs, so list positions match tagNames, which goes to the adapter with the list.
     */
    private void showGrid() {
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> list = new ArrayList<>();
        addLiveFragment(list);
        for (int i = 1; i < tagNames.size(); i++) {
            FunctionHighlightStyle4SortTabFragment fragment = new FunctionHighlightStyle4SortTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            bundle.putString("projectId", idActive);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        viewPager.setAdapter(new TabFragmentAdapter(list, tagNames, getSupportFragmentManager(), this));
    }
    private void addLiveFragment(List<Fragment> list){
        Fragment fragment=new LiveListFragment();
        Bundle bundle=new Bundle();
        // The live fragment gets its id under the key "type", while category fragments get it
        // under "id".
        bundle.putString("text",tagNames.get(0));
        bundle.putString("type",tagIds.get(0));
        bundle.putString("projectId",idActive);
        fragment.setArguments(bundle);
        list.add(fragment);
    }

    /**
     * Parses the project detail with Gson and loads its icon into the logo, using a default image
     * if loading fails.
     */
    private void getFunctionIntroNotice() {

        MyStringCallBack stringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Gson gson = new Gson();
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
                Glide.with(getApplicationContext()).load(functionIntroNoticeModel.getIcon()).error(R.mipmap.bg_default).into(imgLogo);
            }
        };
        stringCallBack.setActivity(this);
        new HttpFunction().getProjectDetail(idActive, stringCallBack, this);

    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled before the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    /**
     * Reads the id and title extras. A null or empty id leaves idActive empty and shows a toast,
     * but onCreate still sends both requests with it. A non-empty title replaces the default title
     * set in onCreate.
     */
    public void getExtro() {
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        if (id == null || id.isEmpty()) {
            idActive = "";
            Tips.showToast(this, "参数异常");
        } else {
            idActive = id;
        }
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }

    }
}
