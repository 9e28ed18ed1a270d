/*
 * Activity detail screen: using the id from the starting intent, it requests the activity's
 * detail, whose icon goes into imgLogo, and its category list, which fills a grid of tag titles. A
 * grid click opens a content list for that tag id, with a media type chosen by grid position. The
 * nine fixed labels open content, a live list, the introduction, the notices or a map, all taken
 * from the stored detail. idActive, tags and functionIntroNoticeModel are shared between the
 * request callbacks and the click handlers, so getExtro has to set idActive before either request
 * is sent.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.live.LiveListActivity;
import com.ralrelix.womenhouse.map.MapOnlyActivity;
import com.ralrelix.womenhouse.modle.FunctionIntroNoticeModel;
import com.ralrelix.womenhouse.modle.MaterialTagModle;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SilkExpoActivity extends BaseActivity {

    TextView tvCaf1;
    TextView tvCaf2;
    TextView tvCaf3;
    TextView tvCaf4;
    TextView tvCaf5;
    TextView tvCaf6;
    TextView tvCaf7;
    TextView tvCaf8;
    TextView tvCaf9;
    GridView gv4;
    ImageView imgLogo;

    /**
     * Id of the shown activity; it stays empty when the intent gave none, and both requests are
     * then still sent with the empty id.
     */
    public String idActive = "";
    private Unbinder bind;
    /**
     * Stays null until the detail response is parsed; onViewClicked blocks every label while it is
     * null.
     */
    private FunctionIntroNoticeModel functionIntroNoticeModel;
    /**
     * tags and tagNames are filled in step, one entry per element of the list array, and both are
     * cleared at the start of each parse and on a request error.
     */
    private List<MaterialTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewWithDefaultTitle(R.layout.activity_silk_expo, 1, 1);
        setTitle("活动", "", R.drawable.ic_share_white_24dp);
        bind = ButterKnife.bind(this);
        share();
        // getExtro runs before both requests because each request passes idActive; swapping the
        // order would send the initial empty id.
        getExtro();
        getFunctionIntroNotice();
        initTabData();
    }

    private void share() {

        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ShareContent().shareApp(SilkExpoActivity.this);
            }
        });
    }

    private void initTabData() {

        // The progress dialog is closed in both callbacks, so it stays up until the category
        // request either answers or fails.
        Tips.showProgress(this, "加载中...");
        HttpFunction httpFunction = new HttpFunction();
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(this);
        httpFunction.getMomentCategorySort(idActive, myStringCallBack);
    }

    /**
     * Expects an object whose list array holds objects with string id and name fields. A missing
     * key or malformed text throws JSONException, which is only printed, so entries parsed before
     * the failure stay in the lists.
     */
    private void parseTag(String response) {

        tagNames.clear();
        tags.clear();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                MaterialTagModle materialTagModle = new MaterialTagModle();
                JSONObject obj = jsonArray.getJSONObject(i);
                String id = obj.getString("id");
                String name = obj.getString("name");

                materialTagModle.setId(id);
                materialTagModle.setTitle(name);
                tags.add(materialTagModle);
                tagNames.add(name);
                showGrid();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs an adapter that reads tags directly, so the grid shows whatever tags holds when it
     * next draws; each cell is a freshly inflated item layout with the title placed in tv_caf.
     */
    private void showGrid() {

        gv4.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return tags.size();
            }

            @Override
            public Object getItem(int position) {
                return tags.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                LayoutInflater inflater = LayoutInflater.from(SilkExpoActivity.this);
                View vView = inflater.inflate(R.layout.item_view_active_gube, null);
                TextView textView = vView.findViewById(R.id.tv_caf);
                String title = tags.get(position).getTitle();
                textView.setText(title);
                return vView;
            }
        });
        gv4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The media type depends only on grid position. With five tags, positions 0, 1 and
                // 4 open text lists, position 2 opens a video list and position 3 an image list.
                String idType = tags.get(position).getId(); // 标签id
                tags.get(position).getTitle();

                if (position == 2) {
                    toIntent(idType, "video");
                } else if (position == 3) {
                    toIntent(idType, "image");
                } else {
                    toIntent(idType, "text");
                }
            }
        });
    }

    private void getFunctionIntroNotice() {

        HttpFunction httpHome = new HttpFunction();
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {

                // Gson maps the whole response onto FunctionIntroNoticeModel; Glide then loads its
                // icon into imgLogo and shows bg_default if loading fails.
                Gson gson = new Gson();
                functionIntroNoticeModel = gson.fromJson(response, FunctionIntroNoticeModel.class);
                Glide.with(getApplicationContext())
                        .load(functionIntroNoticeModel.getIcon())
                        .error(R.mipmap.bg_default)
                        .into(imgLogo);
            }
        };
        myStringCallBack.setActivity(this);
        httpHome.getProjectDetail(idActive, myStringCallBack, this);
    }

    @Override
    protected void onDestroy() {

        // Cancels OkHttpUtils requests tagged with this activity before the views are unbound.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        bind.unbind();
    }


    public void onViewClicked(View view) {

        String currentType = "";
        List<FunctionIntroNoticeModel.WfnoticesBean> projectNotice = new ArrayList<>();
        // All nine labels are blocked with a toast until the detail response has set
        // functionIntroNoticeModel.
        if (functionIntroNoticeModel != null) {
            String intro = functionIntroNoticeModel.getContent();
            projectNotice = functionIntroNoticeModel.getWfnotices();
            switch (view.getId()) {
                case R.id.tv_caf1:
                case R.id.tv_caf2:
                case R.id.tv_caf3:
                case R.id.tv_caf4:
                case R.id.tv_caf5:
                    // The first five labels read their tag id from the view's tag. A null tag does
                    // nothing, and a tag that is not a String throws ClassCastException.
                    Object tag = view.getTag();
                    if (tag != null) {
                        currentType = (String) tag; // type:标签id
                        toIntent(currentType, "text");
                    }
                    break;
                case R.id.tv_caf6:
                        // Opens the live list for this activity with type "0".
                        Intent intent6 = new Intent(this, LiveListActivity.class);
                        intent6.putExtra("projectId", idActive);
                        intent6.putExtra("type", "0");
                        startActivity(intent6);
                    break;
                case R.id.tv_caf7:
                    Intent intent7 = new Intent(this, FunctionIntroActivity.class);
                    intent7.putExtra("title", "活动介绍");
                    intent7.putExtra("intro", intro);
                    startActivity(intent7);
                    break;
                case R.id.tv_caf8:
                    Intent intent8 = new Intent(this, FunctionGonggaoActivity.class);
                    intent8.putExtra("title", "活动公告");
                    // The notice list is passed as Serializable, which requires the list object
                    // and its WfnoticesBean elements to be serializable at runtime.
                    intent8.putExtra("projectNotice", (Serializable) projectNotice);
                    startActivity(intent8);
                    break;
                case R.id.tv_caf9:
                    Intent intent9 = new Intent(this, MapOnlyActivity.class);
                    intent9.putExtra("latitude", functionIntroNoticeModel.getLatitude());
                    intent9.putExtra("longitude", functionIntroNoticeModel.getLongitude());
                    startActivity(intent9);
                    break;
                default:
                    break;
            }
        } else {
            Tips.showToast(getApplicationContext(), "数据异常！");
        }
    }


    /**
     * Every content list, whether opened from the grid or from a label, starts
     * CAFInfoListListActivity with the tag id, this activity's id and one of text, image or video.
     */
    private void toIntent(String currentType, String mediaType) {

        Intent intent = new Intent(this, CAFInfoListListActivity.class);
        intent.putExtra("currentType", currentType);
        intent.putExtra("projectId", idActive);
        intent.putExtra("mediaType", mediaType);
        startActivity(intent);
    }

    public void getExtro() {

        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        String title = intent.getStringExtra("title");
        // A null or empty id leaves idActive empty and shows a toast but does not close the
        // screen; a non-empty title replaces the default title.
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
