/*
 * Shows a single answer. A header holds its publish time and author, a RecyclerView lists the
 * answer's media, and a like counter sits at the bottom. onCreate reads the answer id and builds
 * the list and header in initViews, then getData fetches the data. parse picks the matching answer
 * and fills the header, the adapter and the like state. Liking goes through zan and parseZan,
 * which redraw the counter through the same zanShow that parse uses.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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

public class InteractAnswerDetailActivity extends BaseActivity {
    @BindView(R.id.txt_like)
    TextView txtLike;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_collection)
    TextView txtCollection;
    @BindView(R.id.ll_comment_star_collect)
    LinearLayout llCommentStarCollect;
    @BindView(R.id.edt_comment)
    EditText edtComment;
    @BindView(R.id.btn_send_comment)
    Button btnSendComment;
    @BindView(R.id.ll_send_comment)
    LinearLayout llSendComment;
    @BindView(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    /**
     * Bound by ButterKnife to the same id that initViews later looks up into
     * rlv_information_detail, so both fields refer to one view.
     */
    @BindView(R.id.rlv_information_detail)
    RecyclerView rlvInformationDetail;
    @BindView(R.id.txt_vote)
    TextView txtVote ;
    private Unbinder bind;

    private ImageView img_information_detail;
    private TextView txtTimeInformationDetail;
    private TextView txtPublisherInformationDetail;
    private RecyclerView rlv_information_detail;
    private InteractAQAdapter interactAQAdapter;
    private String id = "";
    /**
     * Starts empty so the adapter can be built before any data arrives. parse either replaces it
     * with the answer's media or sets it to null.
     */
    private List<InteractQAndAModle.MediaBean> medias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_interact_q_answer_detail, 1, 0);
        setTitle("回答详情", "", 0);
        bind = ButterKnife.bind(this);
        getExtra();
        // initViews must run before getData, because the response handler uses the adapter and the
        // header text views that it creates.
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
        // The answer id, used both as the request parameter and to pick the matching answer in
        // parse.
        id = intent.getStringExtra("id");
    }

    private void getData() {
        Tips.showProgress(this,"加载中...");
        MyStringCallBack stringCallback = new MyStringCallBack() {

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // loadMoreComplete is called on success and on error alike, so the adapter's
                // loading state is always ended.
                interactAQAdapter.loadMoreComplete();
                parse(response);
            }
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                interactAQAdapter.loadMoreComplete();
            }
        };
        stringCallback.setActivity(this);
        HttpInteractionAskQuestion.getAnswerDetail("4", id, PrefUtils.getString(getApplicationContext(),"uuid",""), stringCallback);
    }

    private void zan() {
        String uuid = PrefUtils.getString(this,"uuid","");
        MyStringCallBack stringCallback = new MyStringCallBack() {

            @Override
            public void onResponseM(String response) {
                try {
                    parseZan(response);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        stringCallback.setActivity(this);
        HttpInteractionAskQuestion.dzQuestion("4", id, "dz", uuid, stringCallback);
    }
    /**
     * zanCount falls back to 0 when the response has no such field.
     */
    private void parseZan(String response) throws JSONException {
        JSONObject j = new JSONObject(response);
        String state = j.optString("state");//true 成功  /false 失败
        int zanCount = j.optInt("zanCount",0);//点赞总数
        zanShow(state,zanCount);
    }

    private void zanShow(String state,  int zanCount) {
        txtLike.setText(zanCount+"");
        // The like view shows as selected only when the state is exactly "true".
        txtLike.setSelected("true".equals(state));
    }


    private void parse(String json) throws NullPointerException {
        Gson gson = new Gson();
        InteractQAndAModle jsondata = gson.fromJson(json, InteractQAndAModle.class);
        int temp = 0;

        List<InteractQAndAModle.ResultAnswerBean> resultAnswer = jsondata.getResultAnswer();
        // With no answers, nothing is added to the adapter and the header is left unfilled.
        if (resultAnswer==null||resultAnswer.size()==0){
            medias = null;
        }else {
            int matchLength = -1;
            for (int i = 0; i < resultAnswer.size(); i++) {
                String id = resultAnswer.get(i).getId();
                // Matching is by suffix, and the longest matching id wins. For example, with id
                // "ab123" and answer ids ["x", "123"], temp becomes 1. If no answer matches, temp
                // stays 0 and the first answer is shown.
                if (this.id.endsWith(id) && id.length() > matchLength){
                    temp = i;
                    matchLength = id.length();
                }
            }
            medias = jsondata.getDetailMedias(resultAnswer.get(temp));
            txtTimeInformationDetail.setText(CommonView.replaceNull( resultAnswer.get(temp).getPubdate()));
            txtPublisherInformationDetail.setText(CommonView.replaceNull( resultAnswer.get(temp).getAauthor().getNickname()));
        }
        if (medias !=null){
            interactAQAdapter.addData(medias);
        }
        // The like count and state come from the same answer chosen for the header.
        if (resultAnswer!=null&&resultAnswer.size()>0){
            zanShow(resultAnswer.get(temp).getZanState(), resultAnswer.get(temp).getZanCount());
        }
    }

    private void initViews() {

        rlv_information_detail = findViewById(R.id.rlv_information_detail);

        // There are two grid columns, but adapterSetSpan makes every item span both, so items
        // stack in a single column.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rlv_information_detail.setLayoutManager(manager);
        recyclerOnScroll();
        View headview = addHeader();
        interactAQAdapter = new InteractAQAdapter(this, medias);
        // The header must be attached before parse runs, since parse writes into the header's text
        // views.
        interactAQAdapter.addHeaderView(headview);
        rlv_information_detail.setAdapter(interactAQAdapter);

        adapterSetSpan();

        rl2.setVisibility(View.VISIBLE);
    }

    private void recyclerOnScroll() {

    }
    private View addHeader() {
        // Keeps references to the header's time, publisher and image views for parse. The title
        // and subtitle are hidden.
        View head = getLayoutInflater().inflate(R.layout.inform_detail_header, null);
        TextView mTextView = head.findViewById(R.id.txt_title_information_detail);
        txtTimeInformationDetail = head.findViewById(R.id.txt_time_information_detail);
        txtPublisherInformationDetail = head.findViewById(R.id.txt_publisher_information_detail);
        img_information_detail = head.findViewById(R.id.img_information_detail);
        head.findViewById(R.id.txt_subtitle_information_detail).setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
        return head;
    }

    public void adapterSetSpan() {
        interactAQAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Returning the full span count of 2 gives every item, the header included, a
                // whole row.
                return 2;
            }
        });
    }


    @OnClick({R.id.txt_like, R.id.txt_comment, R.id.txt_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_like:
                //点赞
                if (LoginIf.getInstance().isLoggedIn()) {
                    zan();
                } else {
                    //let him to login
                    login();
                }
                break;
            case R.id.txt_comment:
                if (LoginIf.getInstance().isLoggedIn()) {
                } else {
                    //let him to login
                    login();
                }
                break;
            case R.id.txt_collection:
                if (LoginIf.getInstance().isLoggedIn()) {
                } else {
                    //let him to login
                    login();
                }
                break;
        }
    }

    private void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
