/*
 * Shows one question's detail: a header with title, date, author and a link to its answers,
 * followed by the question's media in a list, plus a like count. onCreate binds views, reads the
 * id, builds the list with its header and then requests the detail. The response fills the header
 * and media and sets the like state. Liking sends a request and redraws the count and selected
 * state from the reply. Like, collection and comment clicks open the login screen when the user is
 * not logged in.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InteractAQAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InteractQAndAModle;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractQuestionDetailActivity extends BaseActivity {
  RecyclerView rlvInformationDetail;
  private InteractAQAdapter interactAQAdapter;
  TextView txtLike;
  TextView txtCollection;
  TextView txtComment;
  EditText edtComment;
  LinearLayout llSendComment;
  RelativeLayout rl1;
  RelativeLayout rl2;
  RelativeLayout rl3;
  RelativeLayout rl4;
  LinearLayout llCommentStarCollect;
  TextView txtVote;
  /**
   * These header views come from inform_detail_header, not the activity layout, and are set in
   * addHeader before any response can arrive.
   */
  private TextView txt_title_information_detail;
  private TextView txt_time_information_detail;
  private TextView txt_publisher_information_detail;
  private ImageView img_information_detail;
  private RecyclerView rlv_information_detail;
  private Unbinder bind;
  private String id = "";
  /**
   * Handed to the adapter at construction, then reassigned to the response's media list in parse.
   */
  private List<InteractQAndAModle.MediaBean> medias = new ArrayList<>();
  private TextView txt_to_answer_lst;
  /**
   * Read from the intent with a false default and passed on unchanged to the answer list.
   */
  private Boolean isExpertLst;
  LinearLayout llBottomContainer;
  Button btnSendComment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithDefaultTitle(R.layout.activity_interact_q_answer_detail, 1, 0);
    setTitle("内容详情", "", 0);
    // Binding happens before initViews, which shows rl2, and getExtra runs before getData, which
    // sends id.
    bind = ButterKnife.bind(this);
    getExtra();
    initViews();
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
    isExpertLst = intent.getBooleanExtra("isExpertLst", false);
  }

  private void getData() {
    Tips.showProgress(this, "加载中...");
    MyStringCallBack myStringCallBack = new MyStringCallBack() {

      @Override
      public void onErrorM(Request request, Exception e) {
        Tips.dismissProgress();
        // Both outcomes end the adapter's loading state; on error the header keeps its empty
        // values.
        interactAQAdapter.loadMoreComplete();
      }

      @Override
      public void onResponseM(String s) {
        Tips.dismissProgress();
        interactAQAdapter.loadMoreComplete();
        parse(s);
      }
    };
    myStringCallBack.setActivity(this);
    HttpInteractionAskQuestion httpHttpInteractAskQuestion = new HttpInteractionAskQuestion();
    // Sends the fixed type "4", the question id and the stored uuid, which is empty when none is
    // saved.
    httpHttpInteractAskQuestion.getQuestionDetail("4", id, PrefUtils.getString(getApplicationContext(), "uuid", ""), myStringCallBack);
  }

  private void intentAnswerLst() {
    Intent intent = (new Intent(this, InteractAnswerListActivity.class));
    intent.putExtra("id", id);
    intent.putExtra("isExpertLst", isExpertLst);
    startActivity(intent);
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txt_like:
        // Liking needs a login; without one, the login screen opens and nothing is sent.
        if (LoginIf.getInstance().isLoggedIn()) zan();else login();
        break;
      case R.id.txt_collection:
        if (LoginIf.getInstance().isLoggedIn()) {
        } else login();
        break;
      case R.id.txt_comment:
        if (LoginIf.getInstance().isLoggedIn()) {
        } else login();
        break;
    }
  }

  private void zan() {
    // Empty when no uuid is stored.
    String uuid = PrefUtils.getString(this, "uuid", "");

    MyStringCallBack myStringCallBack = new MyStringCallBack() {
      @Override
      public void onResponseM(String s) {

        try {
          parseZan(s);
        } catch (NullPointerException e) {

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    };
    myStringCallBack.setActivity(this);
    // Sends a "dz" action for this question under the same type "4" as the detail request; the
    // reply is parsed in parseZan.
    HttpInteractionAskQuestion.dzQuestion("4",id,"dz",uuid,myStringCallBack);
  }

  private void parseZan(String s) throws JSONException {
    JSONObject jsonObject = new JSONObject(s);
    // optString and optInt give an empty string and 0 for missing keys, so a reply without them
    // shows 0 and unselected.
    String state = jsonObject.optString("state");
    int zanCount = jsonObject.optInt("zanCount");
    zanShow(state, zanCount);
  }

  /**
   * Used for both the initial detail and each like reply; for example, state "true" with count 5
   * shows "5" in the selected state.
   */
  private void zanShow(String s, int zanCount) {
    txtLike.setText(zanCount+"");
    // Only the exact string "true" selects the like; any other value, including empty, clears it.
    txtLike.setSelected("true".equals(s));
  }

  private void login() {
    startActivity(new Intent(this, LoginActivity.class));
  }

  private void parse(String s) throws NullPointerException {
    Gson gson = new Gson();
    InteractQAndAModle interactAskQuestionModel = gson.fromJson(s, InteractQAndAModle.class);
    InteractQAndAModle.ResultQuestionBean resultQuestion = interactAskQuestionModel.getResultQuestion();
    // Without a question object a toast is shown, the header keeps its empty values, and media and
    // like state are left alone.
    if (resultQuestion == null) {
      Tips.showToast(this, "暂无数据");
      return;
    }

    // 筛选无数据字段
    txt_title_information_detail.setText(CommonView.replaceNull(resultQuestion.getTitle()));
    txt_time_information_detail.setText(CommonView.replaceNull(resultQuestion.getPubdate()));
    txt_publisher_information_detail.setText(CommonView.replaceNull(resultQuestion.getQauthor().getNickname()));

    medias = interactAskQuestionModel.getDetailMedias();
    // Media are appended after the header; a missing list leaves only the header.
    if (medias != null) interactAQAdapter.addData(medias);

    zanShow(resultQuestion.getZanState(),resultQuestion.getZanCount());

  }

  private void initViews() {
    rlv_information_detail = findViewById(R.id.rlv_information_detail);
    // Two spans with every item sized 2 gives a single-column list.
    GridLayoutManager manager = new GridLayoutManager(this, 2);
    rlv_information_detail.setLayoutManager(manager);

    View header = addHeader();

    interactAQAdapter = new InteractAQAdapter(this, medias);
    // The header is attached before the adapter is set on the list, so it shows as the first row.
    interactAQAdapter.addHeaderView(header); //添加想要添加的头部
    adapterSetSpan();
    rlv_information_detail.setAdapter(interactAQAdapter);

    recyclerOnScroll();
    rl2.setVisibility(View.VISIBLE);
  }

  private View addHeader(){
    // Inflated without a parent; the adapter places it in the list.
    View  header = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
    txt_title_information_detail = header.findViewById(R.id.txt_title_information_detail);
    txt_time_information_detail = header.findViewById(R.id.txt_time_information_detail);
    txt_publisher_information_detail = header.findViewById(R.id.txt_publisher_information_detail);
    img_information_detail = header.findViewById(R.id.img_information_detail);
    txt_to_answer_lst = header.findViewById(R.id.txt_to_answer_lst);
    txt_to_answer_lst.setVisibility(View.VISIBLE);

    // Tapping the link opens the answer list for this question's id.
    txt_to_answer_lst.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        intentAnswerLst();
      }
    });

    return header;
  }

  private void recyclerOnScroll() {
  }

  public void adapterSetSpan() {
    interactAQAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
            return 2; //占一行中的两个
      }
    });
  }

}
