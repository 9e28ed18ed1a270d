/*
 * Shows an activity page as tabs over a pager: a live-list page first, one page per category
 * returned by the server, and a picture page last. onCreate reads the activity id from the Intent
 * and sends two requests keyed by it. The first loads the detail, whose icon goes into imgLogo;
 * the second loads the category list. tagNames and tagIds are parallel lists, rebuilt on each
 * category reply, and showGrid turns them into fragments in the same order so page i gets title i.
 * onDestroy cancels pending requests and releases the view bindings.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.FunctionHighlightStyle4SortTabFragment;
import com.ralrelix.womenhouse.fagment.PictureFragment;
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

public class ActivityStyle11Activity extends BaseActivity {
    /**
     * Taken from the Intent extra "id" and left empty when that extra is missing. Both requests
     * and every fragment's "projectId" argument are built from it.
     */
    public String idActive = "";
    ImageView imgLogo;
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    private Unbinder bind;
    /**
     * Page titles, aligned by index with tagIds and with the fragment list built in showGrid.
     * Index 0 is the live tab, the last index is the atlas tab, and server categories sit between
     * them.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();
    TabLayout tablayout;
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_4, 1, 1);
        setTitle("活动", "", R.drawable.ic_share_white_24dp);

        // Fills imgLogo, tablayout and viewPager. It must come after the content view is set,
        // because the lookup goes through the window's decor view, and before any callback reaches
        // showGrid or the logo load.
        bind = ButterKnife.bind(this);

        //分享
        share();


        // getExtro has to run first, since both requests below read idActive. Any title it applies
        // comes after the default one set above.
        getExtro();
        getFunctionIntroNotice();
        initTabData();
    }

    private void share() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareContent shareContent = new ShareContent();
                shareContent.shareApp(ActivityStyle11Activity.this);
            }
        });
    }


    /**
     * 获取Tab
     */
    private void initTabData() {
        // The progress dialog is dismissed in both callbacks, so it stays up until the category
        // request ends, whether it succeeds or fails.
        Tips.showProgress(ActivityStyle11Activity.this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On failure only the lists are emptied; the pager keeps whatever adapter it
                // already had, which on a first load is none.
                tagNames.clear();
                tagIds.clear();
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getMomentCategorySort(idActive, myStringCallBack);
    }

    private void parseTag(String response) {
        tagNames.clear();
        tagIds.clear();
        // The live tab is added before the categories so it sits at index 0, which addLiveFragment
        // reads.
        addLiveTag();
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                MaterialTagModle materialTagModle = new MaterialTagModle();
                JSONObject jo = jsonArray.getJSONObject(i);
                // getString throws if an entry lacks "id" or "name". That jumps to the catch with
                // the lists holding only the entries read so far.
                String id = jo.getString("id");
                String tagName = jo.getString("name");
                materialTagModle.setId(id);
                materialTagModle.setTitle(tagName);
                tagIds.add(id);
                tagNames.add(tagName);
            }
            // The atlas tab goes after all categories. Example: a list of 3 categories gives
            // tagNames = [live, c1, c2, c3, atlas], size 5.
            addPicTag();
            showGrid();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图集
     */
    private void addPicTag() {
        String s = getString(R.string.atlas);
        tagNames.add(s);
        // The atlas title is also stored as its id, which keeps tagIds the same length as
        // tagNames; addPicFragment reads no id.
        tagIds.add(s);
    }

    /**
     * 直播
     */
    private void addLiveTag() {
        tagNames.add(getResources().getString(R.string.live));
        // This id "0" reaches the live fragment under the key "type".
        tagIds.add("0");
    }

    private void showGrid() {
        tablayout.setupWithViewPager(viewPager);
        ArrayList<Fragment> objects = new ArrayList<>();

        // The three adds must run in this order to match the titles by position: live, categories,
        // atlas.
        addLiveFragment(objects);

        addTextAndPicFragment(objects);

        addPicFragment(objects);

        // The adapter pairs objects with tagNames by position, so both lists need the same size.
        // With the example above that is 1 + 3 + 1 = 5 fragments for 5 titles.
        viewPager.setAdapter(new TabFragmentAdapter(objects, tagNames, getSupportFragmentManager(), this));
    }


    /**
     * 图文
     */
    private void addTextAndPicFragment(List<Fragment> objects) {
        // Skips index 0 (live) and the last index (atlas). With size 5 the loop runs i = 1, 2, 3;
        // with no categories the size is 2 and it runs zero times.
        for (int i = 1; i < tagIds.size() - 1; i++) {
            FunctionHighlightStyle4SortTabFragment tabFragment = new FunctionHighlightStyle4SortTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            bundle.putString("projectId",idActive);
            tabFragment.setArguments(bundle);
            objects.add(tabFragment);
        }
    }

    /**
     * 直播
     */
    private void addLiveFragment(List<Fragment> fragments) {
        LiveListFragment fragment1 = new LiveListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("text", tagNames.get(0));
        bundle1.putString("type", tagIds.get(0));
        bundle1.putString("projectId", idActive);
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);
    }

    /**
     * 图集
     */
    private void addPicFragment(List<Fragment> fragments) {
        PictureFragment fragment3 = new PictureFragment();
        Bundle bundle3 = new Bundle();
        // The title is read from the last index, which addPicTag filled.
        bundle3.putString("text", tagNames.get(tagNames.size() - 1));
        bundle3.putString("projectId", idActive);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
    }


    private void getFunctionIntroNotice() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Gson gson = new Gson();
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
                // The application context ties the image load to the app rather than to this
                // activity. If the icon fails to load, bg_default is shown instead.
                Glide.with(getApplicationContext()).load(functionIntroNoticeModel.getIcon())
                        .error(R.mipmap.bg_default).into(imgLogo);
            }
        };
        myStringCallBack.setActivity(this);
        HttpFunction httpFunction = new HttpFunction();
        httpFunction.getProjectDetail(idActive, myStringCallBack, this);
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity are cancelled first, before unbind below sets
        // imgLogo, tablayout and viewPager to null.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }

    //Intent传值的信息
    public void getExtro() {
        Intent intent = getIntent();
        String extro_id = intent.getStringExtra("id");
        String extro_title = intent.getStringExtra("title");

        // A missing or empty id leaves idActive empty and shows a toast, but onCreate still sends
        // both requests with the empty id.
        if (extro_id == null || extro_id.isEmpty()) {
            idActive = "";
            Tips.showToast(this, "参数异常");
        } else {
            idActive = extro_id;
        }
        // A missing or empty title keeps the default title.
        if (extro_title == null || extro_title.isEmpty()) {
        } else {
            setTitle(extro_title);
        }
    }


}
