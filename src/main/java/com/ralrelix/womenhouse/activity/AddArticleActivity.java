/*
 * Edits an existing member article or writes a new one. When an id extra is present, the article
 * is loaded: its text entries are joined into the body field and its image URLs are kept in
 * picurls. Picking images goes through AlbumActivity, which receives the current list and replaces
 * it on return. Submitting turns the body lines and images into a JSON array of ordered media
 * entries and saves it with the id and title, and the screen closes when the response state is
 * true.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.http.HttpArticle;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ArticleDetailModle;
import com.ralrelix.womenhouse.modle.BaseMediaBean;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddArticleActivity extends BaseActivity {


    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    private Unbinder bind;

    /**
     * Image URLs for the article. They are filled from a loaded article, replaced by the album
     * result, and sent after the text entries.
     */
    List<String> picurls=new ArrayList<>();

    /**
     * Request code shared by the album launch in onViewClicked and the check in onActivityResult.
     */
    private static  final int REQUESTCODE_IMGS=1;
    /**
     * Article id. Empty means a new article; otherwise the existing article is loaded and the same
     * id is sent on save.
     */
    private String id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_add_article, 1, 0);
        setTitle(getString(R.string.write_article),"",0);
        bind = ButterKnife.bind(this);
        getExtra();

    }

    private void getExtra() {
        id= CommonUtils.replaceNull(getIntent().getStringExtra("id"));
        if(!id.isEmpty()){
            getDataDetail(id);
        }
    }

    private void getDataDetail(String id){
        Tips.showProgress(this,"加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseDetail(response);

            }
        };
        myStringCallBack.setActivity(this);
        HttpArticle.getByMemberArticleId(id,myStringCallBack);

    }

    /**
     * Splits the article's media list by type: each text entry is appended to the body followed by
     * a newline, each image URL is added to picurls, and other types are ignored. Example: text
     * "a", image u, text "b" gives the body "a\nb\n" and picurls [u].
     */
    private void parseDetail(String response)throws  NullPointerException{
        Gson gson=new Gson();
        ArticleDetailModle modle = gson.fromJson(response, ArticleDetailModle.class);
        List<BaseMediaBean> mediaBean= modle.getMediaBean();
        StringBuilder content=new StringBuilder();
        for (int i=0;i<mediaBean.size();i++){
            BaseMediaBean bean= mediaBean.get(i);
            String type=bean.getType();
            switch (type){
                case "text":
                    content.append(bean.getMediaContent());
                    content.append("\n");
                    break;
                    case "image":
                       String  url= bean.getMediaContent();
                       picurls.add(url);
                    break;
            }
        }
        etContent.setText(content.toString());
        etTitle.setText(CommonView.replaceNull(modle.getTitle()));

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result keeps the current list and skips the super call; otherwise the album's
        // list replaces picurls for any result code.
        if(requestCode==REQUESTCODE_IMGS){//相册
            if(data==null){
                return;
            }
            picurls = (List<String>) data.getSerializableExtra("imgUrls");
            Tips.e("picurls----"+picurls.toString());

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.txt_upload_img,R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_upload_img:

                Intent intentImg = new Intent(this, AlbumActivity.class);
                intentImg.putExtra("type", 1);
                // The current list is passed under the same "imgUrls" key that the result is read
                // from.
                intentImg.putExtra("imgUrls", (Serializable) picurls);
                startActivityForResult(intentImg, REQUESTCODE_IMGS);

                break;
            case R.id.btn_apply:
                addArticle();

                break;
        }
    }

    /**
     * Requires a non-blank title. If building the JSON fails, an empty string is sent as the
     * content. The response's result text is shown either way, and the screen closes only when
     * state equals "true", ignoring case.
     */
    private void addArticle(){
        String title=etTitle.getText().toString().trim();
        if(title.isEmpty()){
            Tips.showToast(this,"请填写标题");
            return;
        }
        String  jsonContent="";
        try {
             jsonContent = getContent();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Tips.e("jsonContent:  "+jsonContent);
        Tips.showProgress(this,"上传中...");
        HttpArticle.saveMemberArticle(id, title, jsonContent, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                String state = json.optString("state");
                String result = json.optString("result");
                Tips.showToast(AddArticleActivity.this,result);
                if("true".equalsIgnoreCase(state)){
                    finish();
                }
            }
        });

    }

    /**
     * Turns the body into ordered media entries: one text entry per line, then one image entry per
     * URL, with orderby counting on after the last line. Example: "a\nb" with two URLs gives
     * orderby 0 and 1 for the text and 2 and 3 for the images. An empty body still yields one
     * empty text entry, and split drops trailing empty lines.
     */
    private String getContent()throws JSONException {
        String  baseContent= etContent.getText().toString();
        Tips.e("baseContent: "+baseContent);
        JSONArray jsonArray = new JSONArray();
        String[] split = baseContent.split("\n");
        int contentCount=split.length;
        for (int i=0;i<split.length;i++){
            JSONObject object = new JSONObject();
            object.put("orderby",i);
            object.put("type","text");
            object.put("mediaContent",split[i]);
            jsonArray.put(object);
        }
        for (int i=0;i<picurls.size();i++){
            JSONObject object = new JSONObject();
            object.put("orderby",contentCount+i);
            object.put("type","image");
            object.put("mediaContent",picurls.get(i));
            jsonArray.put(object);
        }
        return  jsonArray.toString();

    }
}
