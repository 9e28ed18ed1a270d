/*
 * Builds the family-tradition page. On open it fetches the info category tree for sort id "-6" and
 * flattens each top-level entry's children into infoTagModles. Tapping one of seven text labels
 * finds the category whose name equals the label's trimmed text and opens InfoLstActivity for it.
 * Tapping the image fetches a link model and opens its VRUrl in a web view. Until the category
 * response arrives the list is empty, so label taps do nothing.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.modle.LinkModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//家风家训
public class FamilyWindActivity extends BaseActivity {
  private Unbinder bind;
  /**
   * Filled by parseTag; intentInfo matches label text against these names.
   */
  private List<InfoTagModle> infoTagModles = new ArrayList<>();
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithDefaultTitle(R.layout.activity_family_wind,1,0);
    setTitle(getResources().getString(R.string.home_info12),"",0);
    bind = ButterKnife.bind(this);
    showView();
  }

  private void showView() {
    initTabData("-6");
  }
  private void initTabData(String sortId) {
    Tips.showProgress(this,"加载中...");
    MyStringCallBack callBack = new MyStringCallBack() {
      @Override
      public void onErrorM(Request request, Exception e) {
        Tips.dismissProgress();
      }
      @Override
      public void onResponseM(String s) {
        Tips.dismissProgress();
        parseTag(s);
      }
    };
    callBack.setActivity(this);
    new HttpInfo().getInfoSort(sortId, callBack,this);
  }

  /**
   * Expects a JSON array of objects, each with a "children" array whose items carry "id" and
   * "infoCategoryName". For example, one parent with two children adds two tags. A JSONException
   * ends parsing but keeps the tags already added.
   */
  private void parseTag(String s) {
    try {
      JSONArray ja = new JSONArray(s);
      for (int i = 0; i < ja.length(); i++) {
        JSONObject jsonObject = ja.getJSONObject(i);
        JSONArray childOne = jsonObject.optJSONArray("children");
        if (childOne == null) {
          continue;
        }
        for (int j = 0; j < childOne.length(); j++) {
          InfoTagModle taoTag = new InfoTagModle();
          JSONObject infoTabe = childOne.getJSONObject(j);
          String id = infoTabe.getString("id");
          String name = infoTabe.getString("infoCategoryName");
          taoTag.setId(id);
          taoTag.setName(name);
          Tips.e("家风家训"+name);
          infoTagModles.add(taoTag);
        }
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
  @Override
  protected void onDestroy() {
    // Cancels any pending OkHttpUtils request tagged with this activity before the screen goes
    // away.
    OkHttpUtils.getInstance().cancelTag(FamilyWindActivity.this);
    super.onDestroy();
    bind.unbind();
  }
  /**
   * Compares each category name with the label's trimmed text. Every match opens a list, so a
   * duplicate name would open more than one screen.
   */
  private void intentInfo(TextView tv_content) {
    for (int i = 0; i <infoTagModles.size() ; i++) {
      InfoTagModle model = infoTagModles.get(i);
      String infoCategoryName = model.getName();
      if (tv_content.getText().toString().trim().equals(infoCategoryName)) {
        toLst(tv_content,model);
      }
    }
  }
  private void toLst(TextView tv_content,InfoTagModle model) {

    Intent intent = new Intent(this, InfoLstActivity.class);
    // Passes the label's text as tabName, the matched category's id as tabId, and noTime set to
    // true.
    intent.putExtra("tabName",tv_content.getText());
    intent.putExtra("tabId",model.getId());
    intent.putExtra("noTime",true);

    startActivity(intent);
  }


  /**
   * Clicks arrive here from FamilyWindActivity_ViewBinding. The view id decides between the link
   * image and one of the seven category labels.
   */
  public void onViewClicked(View view) {
    switch (view.getId()){
      case R.id.img_jfjx:
        getVRUrl();
        break;
      case R.id.tv_famiy_1:
      case R.id.tv_famiy_2:
      case R.id.tv_famiy_3:
      case R.id.tv_famiy_4:
      case R.id.tv_famiy_5:
      case R.id.tv_famiy_6:
      case R.id.tv_famiy_7:
        intentInfo((TextView) view);
        break;
      default:
    }
  }

  //走链接
  private void getVRUrl() {
    // Only the success path is handled in this callback.
    HttpInfo.getInfoFromJson(new MyStringCallBack() {
      @Override
      public void onResponseM(String s) throws JSONException {
        parseUrl(s);
      }
    });
  }

  private void parseUrl(String s) {
    Gson gson = new Gson();
    LinkModel linkModel = gson.fromJson(s, LinkModel.class);
    // The web view opens only when the response parses and carries a VRUrl; otherwise the tap has
    // no effect.
    if (linkModel != null && linkModel.getVRUrl()!=null) {
      toNoTitleWebView(linkModel.getVRUrl());
    }
  }

  private void toNoTitleWebView(String url) {
    WebViewActivity.navToWebView(this, url);
  }
}
