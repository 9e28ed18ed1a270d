/*
 * Shows an information screen with a pinned header item and one tab per category. onCreate asks
 * the server for the categories under rootCategoryId. parseTag fills the parallel lists tags and
 * tagNames, joins their ids and fetches the pinned item for them. initView then builds one
 * InformationItemTabFragment per category. setTop stores the first pinned result in resultDataBean
 * and id, which onViewClicked needs to open the detail screen.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SilkRoadActivity extends BaseActivity {

    private Unbinder bind;
    ImageView iv;
    TextView txtTitle;
    TabLayout tablayout;
    ViewPager viewPager;

    /**
     * Parallel lists filled in the same order by parseTag: index i of tags holds the id for the
     * tab titled tagNames.get(i), and initView relies on that pairing.
     */
    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * Sent as the parent category for the tab request, and used in place of the joined ids when no
     * category id was parsed.
     */
    private String rootCategoryId = "-7";
    /**
     * Set only by setTop, together with id; both stay unset until a pinned item arrives.
     */
    private InfoModle.ResultDataBean resultDataBean;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_silk_road, 1, 0);
        setTitle(getResources().getString(R.string.home_info14), "", 0);
        // Binding must come before initTabData, since its callbacks write into the bound views.
        bind = ButterKnife.bind(this);
        initTabData();
    }

    /*
     *   获取tab
     * */
    private void initTabData() {
        // Whichever callback finishes, in either request, dismisses the progress dialog opened
        // here.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // On failure the lists are emptied and the pager is still set up, so the screen
                // shows no tabs rather than stale ones.
                tagNames.clear();
                tags.clear();
                setTagAll();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        callBack.setActivity(this);
        new HttpInfo().getInfoSort(rootCategoryId, callBack, this);

    }

    /*
      * 解析tab
      * */
    private void parseTag(String response) {
        // Cleared first so a repeated response never appends duplicate tabs.
        tagNames.clear();
        tags.clear();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            JSONArray jsonArray = new JSONArray(response);
            // An empty array stops here with a toast; neither the pinned request nor the tab setup
            // runs.
            if (jsonArray.length() < 1) {
                Tips.showToast(this, "暂无数据");
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                InfoTagModle infoTagModle = new InfoTagModle();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String infoCategoryName = jsonObject.getString("infoCategoryName");
                infoTagModle.setId(id);
                infoTagModle.setName(infoCategoryName);
                tags.add(infoTagModle);
                tagNames.add(infoCategoryName);
                // Ids are joined with a trailing comma that is trimmed below: ids 12 and 15 give
                // "12,15," and then "12,15".
                stringBuilder.append(id).append(",");
            }
        } catch (JSONException e) {
            // A malformed entry ends the loop and finishes the activity; the steps after the try
            // block still run with the entries parsed before it.
            e.printStackTrace();
            finish();
        }
        // Any single id leaves at least two characters, such as "5,", so this branch trims the
        // comma; an empty builder falls back to rootCategoryId.
        if (stringBuilder.length() > 1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            getLst(stringBuilder.toString());
        } else
            getLst(rootCategoryId);
        setTagAll();
    }

    /*
    * 获取置顶数据
    * */
    private void getLst(String ids) {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                setTop(response);

            }
        };
        callBack.setActivity(this);
        // Only the first entry of the response is used, by setTop.
        new HttpInfo().getInfoLst(1, 1, ids, "", "3", "", "", "", "", "", "", callBack, this);
    }

    /*
    * 获取置顶的数据并展示
    * */
    private void setTop(String response) {
        Gson gson = new Gson();
        // The whole response is mapped onto InfoModle; a null or empty resultData list leaves the
        // header untouched.
        InfoModle infoModle = gson.fromJson(response, InfoModle.class);
        List<InfoModle.ResultDataBean> resultData = infoModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            InfoModle.ResultDataBean resultDataBean = resultData.get(0);
            this.resultDataBean = resultDataBean;
            String thumbUrl = resultDataBean.getThumbUrl();
            String title = resultDataBean.getTitle();
            id = resultDataBean.getId();
            // Falls back to the icon when the item has no thumbnail; Glide shows bg_default_large
            // while loading and when the load fails.
            if (thumbUrl == null || thumbUrl.isEmpty())
                thumbUrl = resultDataBean.getIcon();
            Glide.with(this).load(thumbUrl).placeholder(R.mipmap.bg_default_large).error(R.mipmap.bg_default_large).into(iv);
            String replace = CommonUtils.replaceNull(title);
            txtTitle.setText(replace);
        }
    }

    private void setTagAll() {
        initView();
    }

    /*
     *   展示tab
     * */
    private void initView() {
        // Linked before the adapter is set; the TabLayout then takes its tabs from the adapter
        // assigned at the end of this method.
        tablayout.setupWithViewPager(viewPager);
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            InformationItemTabFragment fragment = new InformationItemTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            // Each fragment receives its tab title, its category id and the noTime flag set to
            // true through its arguments.
            bundle.putString("id", tags.get(i).getId());
            bundle.putBoolean("noTime",true);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        // A new adapter replaces the old one on each call, so a second call rebuilds every tab
        // from the current lists.
        viewPager.setAdapter(new TabFragmentAdapter(list, tagNames, getSupportFragmentManager(), this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with this activity so their callbacks don't write into
        // views that unbind is about to clear.
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
    }

    public void onViewClicked() {
        // id is filled only by setTop, so taps on the header before a pinned item loads are
        // ignored.
        if (id != null && !id.isEmpty()) {
            new InfoHelper(this).intentInfoDetail(resultDataBean, true);
        }
    }
}
