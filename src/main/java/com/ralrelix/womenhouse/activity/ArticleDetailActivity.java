/*
 * Shows one article, identified by the id in the Intent, as a header with title, subtitle and time
 * above a full-width list of its media items. onCreate binds views, reads extras and builds the
 * adapter and header. onResume then reloads the article each time, so changes made in
 * AddArticleActivity appear on return. Tapping an audio or video item opens the matching player,
 * and the bound button submits the article and closes the screen when the server reports success.
 * The canModify extra decides whether the edit button and submit button are made visible.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ArticleDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpArticle;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ArticleDetailModle;
import com.ralrelix.womenhouse.modle.BaseMediaBean;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleDetailActivity extends BaseActivity {

    Button btn;

    RecyclerView rv;
    private Unbinder bind;
    private TextView txt_title_information_detail;
    private TextView txt_subtitle_information_detail;
    private TextView txt_time_information_detail;

    private String id = "";
    private boolean canModify;
    /**
     * Starts as the empty list handed to the adapter; parse replaces this reference with the
     * server's list but fills the adapter through addData.
     */
    private List<BaseMediaBean> medias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst_btn,1,0);
        setTitle("文章详情","修改",0);
        bind = ButterKnife.bind(this);
        // getExtra must follow the binding because it shows btn, and initViews must run before the
        // first onResume so that parse finds the adapter and the header views.
        getExtra();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }




    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        // Defaults to false, which leaves both controls untouched.
        canModify = intent.getBooleanExtra("canModify", false);
        if (canModify){
            getRightBtn().setVisibility(View.VISIBLE);
            getRightBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ArticleDetailActivity.this,AddArticleActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }
            });
            btn.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        // The progress shown here is dismissed in the success callback before parsing.
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String jsonStr) {
                Tips.dismissProgress();
                parse(jsonStr);
            }
        };
        callBack.setActivity(ArticleDetailActivity.this);
        HttpArticle.getByMemberArticleId(id,callBack);
    }

    private void parse(String jsonStr) throws NullPointerException {
        // Gson maps the whole response to ArticleDetailModle; a null title, subtitle or time goes
        // through CommonView.replaceNull before display.
        ArticleDetailModle articleDetailModle = new Gson().fromJson(jsonStr, ArticleDetailModle.class);
        medias = articleDetailModle.getMediaBean();
        txt_title_information_detail.setText(CommonView.replaceNull(articleDetailModle.getTitle()));
        txt_subtitle_information_detail.setText(CommonView.replaceNull(articleDetailModle.getSubTitle()));
        txt_time_information_detail.setText(CommonView.replaceNull(articleDetailModle.getCreateTime()));
        // A null media list leaves the previous items on screen; otherwise the adapter's list is
        // cleared, refreshed and refilled, so repeated resumes do not append duplicates.
        if (medias!=null){
            mArticleDetailAdapter.getData().clear();
            mArticleDetailAdapter.notifyDataSetChanged();
            mArticleDetailAdapter.addData(medias);
        }
    }

    private ArticleDetailAdapter mArticleDetailAdapter;
    private void initViews() {


        rv.setLayoutManager(new GridLayoutManager(this,2));
        mArticleDetailAdapter = new ArticleDetailAdapter(this, medias);
        // The header must be in place before parse runs, because parse writes into the TextViews
        // found while it is built.
        mArticleDetailAdapter.addHeaderView(addHeader());
        rv.setAdapter(mArticleDetailAdapter);


        adapterSetSpan();
        recyclerOnScroll();
    }

    private View addHeader(){
        View view = getLayoutInflater().inflate(R.layout.inform_detail_header, null);

        // These three views are kept in fields so parse can fill them after each load.
        txt_title_information_detail = view.findViewById(R.id.txt_title_information_detail);
        txt_subtitle_information_detail = view.findViewById(R.id.txt_subtitle_information_detail);
        txt_time_information_detail = view.findViewById(R.id.txt_time_information_detail);
        TextView txt_publisher_information_detail = view.findViewById(R.id.txt_publisher_information_detail);
        ImageView img_information_detail = view.findViewById(R.id.img_information_detail);

        return view;
    }

    public void adapterSetSpan() {
        // Every item takes 2 spans on a 2-column grid, so each row holds one full-width item; five
        // media items give five rows below the header.
        mArticleDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 2;
            }
        });
    }

    private void recyclerOnScroll() {


        mArticleDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                BaseMediaBean item = (BaseMediaBean) baseQuickAdapter.getItem(i);
                // Items with a null or empty type, or a type other than audio or video, are
                // ignored; audio also passes its type to RedioActivity, while video passes only
                // the url.
                if (item!=null && item.getType()!=null && !item.getType().isEmpty()){
                    switch (item.getType()){
                        case "audio":
                            Intent intent = new Intent(ArticleDetailActivity.this, RedioActivity.class);
                            intent.putExtra("url",item.getMediaContent());
                            intent.putExtra("type",item.getType());
                            startActivity(intent);
                            break;
                        case "video":
                            Intent videointent = new Intent(ArticleDetailActivity.this, VideoActivity.class);
                            videointent.putExtra("url",item.getMediaContent());
                            startActivity(videointent);
                            break;
                    }
                }
            }
        });
    }


    public void onViewClicked() {
        contribute();
    }

    private void contribute() {
        Tips.showProgress(this,"投稿中...");
        // Submits the article by id; the state field of the response decides the outcome in
        // parseContribute.
        HttpArticle.tugaoMemberArticle(id, new MyStringCallBack() {
            @Override
            public void onResponseM(String jsonStr) throws JSONException {
                parseContribute(jsonStr);
            }
        });
    }

    private void parseContribute(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        String state = jsonObject.optString("state");
        // state is compared with true ignoring case, so TRUE also counts; any other value shows
        // the server's result text and keeps the screen open.
        if ("true".equalsIgnoreCase(state)){
            Tips.showToast(ArticleDetailActivity.this,"投稿成功");
            finish();
        }else {
            Tips.showToast(ArticleDetailActivity.this,jsonObject.optString("result"));
        }
    }
}
