/*
 * Shows one information item: the launching Intent supplies the item id and display flags, a
 * RecyclerView gets a header of title/meta text views plus a WebView, and then the item detail is
 * fetched. When the detail arrives, the header is filled, media items are appended to the list,
 * the item's web page is loaded, and a first "browseNum" request returns comments plus like and
 * favorite state. Reaching the list end sends the same request for the next pageNo. The comment,
 * like, favorite and share buttons route through onViewClicked, and most reuse getCommentData with
 * a different type string. The shared isCommentData flag decides whether a response's result list
 * is appended; zan, favorites and comment requests never set it themselves.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.fagment.VideoFragment;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.CommentModel;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.modle.InformationDetailModleHtml;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情页面
 */
public class InformationDetailActivity extends BaseActivity {

    /**
     * These package-visible view fields are assigned by InformationDetailActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate, and are nulled again by unbind in onDestroy.
     */
    TextView txtComment;
    TextView txtLike;
    TextView txtCollection;
    EditText edtComment;
    Button btnSendComment;
    LinearLayout llSendComment;
    RecyclerView rlvInformationDetail;
    RelativeLayout rl1;
    RelativeLayout rl2;
    RelativeLayout rl3;
    TextView txtVote;
    RelativeLayout rl4;
    TextView txtShare;
    WebView webViewInformationDetail;
    private Unbinder bind;
    /**
     * Item id from the Intent; it is used for the detail request, every comment-type request, the
     * embedded page URL and the share URL. getStringExtra returns null when the extra is absent.
     */
    private String id = "";
    /**
     * Reassigned by parseJson and commentList to the latest response's list; the adapter receives
     * each list through addData.
     */
    private List<InformationDetailModle.MediaBean> medias = new ArrayList<>();
    private InformationDetailAdapter informationDetailAdapter;
    /**
     * Paging for browse requests: pageNo starts at 1 and is incremented before each load-more
     * request. A failed browse request decrements it when above 1, so the retry asks for the same
     * page (page 2 fails, pageNo returns to 1, the next load-more asks for 2 again).
     */
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * Set true just before a browse request and cleared by parseComment when it appends that
     * response's results, so one response is appended at most once.
     */
    private boolean isCommentData = true;
    /**
     * Set by commentList: true after a non-empty page, false after an empty one; while false, the
     * next load-more callback disables load-more instead of requesting.
     */
    private boolean canLoadMore = true;
    private String mediaType = "";
    private String mediaUrl = "";
    private ImageView img_information_detail;
    /**
     * Source page opened by the title bar's right button; it stays empty until parseJson stores
     * the detail's source URL.
     */
    private String sourceUrl = "";
    private VideoFragment videoFragment;
    private TextView txt_title_information_detail;
    private TextView txt_time_information_detail;
    private TextView txt_publisher_information_detail;
    private TextView txt_sourceauthor_information_detail;
    private TextView txt_to_attachments;
    private TextView txt_subtitle_information_detail;
    private TextView txt_title_shoulder_detail;
    /**
     * Null until a detail response parses; sharing uses its title only when it is non-null.
     */
    private InformationDetailModleHtml informationDetailModle;
    /**
     * Handed to AttachmentDownloadActivity; the attachments label is shown only when this list is
     * non-empty.
     */
    private List<InformationDetailModle.AttachmentBean> attachments;
    /**
     * Read in getExtra before any response arrives, so it is set by the time parseJson unboxes it
     * to hide the publish time.
     */
    private Boolean noTime;
    RelativeLayout rl5;
    LinearLayout llCommentStarCollect;
    LinearLayout llBottomContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_information_detail, 1, 0);
        setTitle("资讯详情", "查看详情", 0);
        // Binding must come before initViews, which uses rl5 and rlvInformationDetail bound here.
        bind = ButterKnife.bind(this);

        // The order matters: getExtra supplies the id that getData sends, and initViews must
        // create the header views and adapter that the detail response handler writes into.
        getExtra();
        initViews();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the bound view fields and removes their click listeners.
        bind.unbind();
    }

    /**
     * Reads the id, the ifHaveDetail flag and the noTime flag from the launching Intent. The right
     * title button stays hidden unless ifHaveDetail is true. Its listener is attached in every
     * case and opens whatever sourceUrl holds at click time.
     */
    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        Boolean ifHaveDetail = intent.getBooleanExtra("ifHaveDetail", false);
        noTime = intent.getBooleanExtra("noTime", false);
        if (ifHaveDetail) {
            Tips.e("ifHaveDetail===" + ifHaveDetail);
            getRightBtn().setVisibility(View.VISIBLE);
        }
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.navToWebView(InformationDetailActivity.this, sourceUrl);
            }
        });
    }

    /**
     * Prepares the header WebView. JavaScript is on and zoom is off. The wide viewport plus
     * overview mode scale the page to the screen width, and the plain WebViewClient keeps link
     * navigation inside this view. LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one
     * exists, even a stale one, and the app cache lives under the files directory in "webcache".
     */
    private void initWeb() {
        WebSettings webSettings = this.webViewInformationDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);

        this.webViewInformationDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webViewInformationDetail.getSettings().setSupportZoom(false);
        webViewInformationDetail.getSettings().setBuiltInZoomControls(false);


        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webViewInformationDetail.getSettings().setSaveFormData(true);
        webViewInformationDetail.setWebViewClient(new WebViewClient());


        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        webViewInformationDetail.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViewInformationDetail.getSettings().setAppCachePath(cacheDirPath);
        webViewInformationDetail.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Requests the item detail behind a progress dialog. The response handler dismisses the
     * dialog, parses the body, and then starts the first browse request for comments and
     * like/favorite state.
     */
    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();

                // Bodies of 5 characters or fewer are not parsed (a 5-character body leaves the
                // header empty), but the browse request below still runs.
                if (response.length() > 5)
                    parse(response);

                isCommentData = true;

                getCommentData("browseNum", "");
            }
        };
        myStringCallBack.setActivity(this);
        HttpInfo info = new HttpInfo();
        info.getInfoDetail(id, myStringCallBack);
    }

    /**
     * @param commtype    browseNum 浏览, comment 评论, favorites 收藏, zan 点赞
     * @param commContent 评论内容，非评论请求时为空
     */
    private void getCommentData(final String commtype, final String commContent) {
        String role = PrefUtils.getString(this, "uuid", "");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {

                if (!commContent.isEmpty())
                    Toast.makeText(InformationDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                else if ("browseNum".equals(commtype)) {
                    if (pageNo > 1) pageNo--;
                    informationDetailAdapter.loadMoreFail();
                }

            }

            @Override
            public void onResponseM(String response) {
                // A NullPointerException from missing nested data in the response is caught here,
                // and it only ends the load-more spinner; the comment success toast below still
                // runs.
                try {
                    parseComment(response);
                } catch (NullPointerException e) {
                    informationDetailAdapter.loadMoreComplete();
                }
                if (!commContent.isEmpty()) {
                    edtComment.setText("");
                    Toast.makeText(InformationDetailActivity.this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
                }

            }
        };

        myStringCallBack.setActivity(this);
        HttpInfo.getCommentInfoByNo(pageSize, pageNo, id, "1", commtype, commContent, "", role, myStringCallBack);
    }

    /**
     * Parses the response with Gson and updates the comment, like and favorite rows. Like and
     * favorite labels switch to their cancel text when dztype or sctype equals "1". A null
     * collinfo throws before the list step, so nothing is appended and isCommentData stays true
     * for the next response.
     */
    private void parseComment(String response) {
        Gson gson = new Gson();
        CommentModel commentModel = gson.fromJson(response, CommentModel.class);

        showpldzsc(commentModel);
        if ("1".equals(commentModel.getCollinfo().getDztype())) {
            txtLike.setEnabled(true);
            txtLike.setText("取消点赞");

        } else {
            txtLike.setEnabled(true);
            txtLike.setText("点赞");
        }
        if ("1".equals(commentModel.getCollinfo().getSctype())) {
            txtCollection.setEnabled(true);
            txtCollection.setText("取消收藏");

        } else {
            txtCollection.setEnabled(true);
            txtCollection.setText("收藏");
        }

        if (isCommentData) {
            isCommentData = false;
            commentList(commentModel);
        }

    }

    /**
     * Shows each of rl1, rl2 and rl3 only when its state code is "0". When no uuid is stored, or
     * the current role is "sysUser", it returns early and the three rows keep whatever visibility
     * they already have.
     */
    private void showpldzsc(CommentModel commentModel) {
        String uuidString = PrefUtils.getString(this, "uuid", "");
        if (uuidString == null || uuidString.isEmpty())
            return;
        String currentUserRole = PrefUtils.getString(this, "currentRole", "");
        if ("sysUser".equals(currentUserRole))
            return;

        if ("0".equals(commentModel.getStateCodepl())) {
            rl1.setVisibility(View.VISIBLE);
        } else {
            rl1.setVisibility(View.GONE);
        }
        if ("0".equals(commentModel.getStateCodedz())) {
            rl2.setVisibility(View.VISIBLE);
        } else {
            rl2.setVisibility(View.GONE);
        }
        if ("0".equals(commentModel.getStateCodeshc())) {
            rl3.setVisibility(View.VISIBLE);
        } else {
            rl3.setVisibility(View.GONE);
        }
    }

    /**
     * A null result list changes nothing: the spinner is not ended and canLoadMore keeps its
     * value. A non-empty page is appended and paging stays enabled. An empty page, for example
     * page 3 returning 0 items, ends load-more and sets canLoadMore to false.
     */
    private void commentList(CommentModel commentModel) throws NullPointerException {

        medias = commentModel.getResultData();

        if (medias == null)
            return;
        if (medias.size() > 0) {

            informationDetailAdapter.loadMoreComplete();
            informationDetailAdapter.addData(medias);
            canLoadMore = true;
        } else {
            informationDetailAdapter.loadMoreEnd();
            canLoadMore = false;
        }

    }

    private void parse(String response) throws NullPointerException {
        parseJson(response);
    }

    /**
     * Fills the header from the detail JSON. Gson returns null for empty input, which leaves the
     * header untouched and skips the page load.
     */
    private void parseJson(String response) {
        Gson gson = new Gson();
        informationDetailModle = gson.fromJson(response, InformationDetailModleHtml.class);
        if (informationDetailModle == null)
            return;

        attachments = informationDetailModle.getAttachments();
        if (attachments != null && !attachments.isEmpty()) {
            txt_to_attachments.setVisibility(View.VISIBLE);
        }

        txt_title_shoulder_detail.setText(CommonView.replaceNull(informationDetailModle.getShoulderTitle()));
        txt_title_information_detail.setText(CommonView.replaceNull(informationDetailModle.getTitle()));
        txt_subtitle_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSubTitle()));
        txt_time_information_detail.setText(CommonView.replaceNull(informationDetailModle.getPubDate()));
        if (noTime)
            txt_time_information_detail.setVisibility(View.GONE);
        txt_publisher_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSourceName()));

        String sourceAuthor = CommonView.replaceNull(informationDetailModle.getSourceAuthor());
        sourceUrl = informationDetailModle.getSourceUrl();
        // The author row is shown only for a non-empty author and is hidden otherwise.
        if (!sourceAuthor.isEmpty()) {
            txt_sourceauthor_information_detail.setVisibility(View.VISIBLE);
            txt_sourceauthor_information_detail.setText(sourceAuthor);
        } else {
            txt_sourceauthor_information_detail.setVisibility(View.GONE);
        }

        medias = informationDetailModle.getMediaBean();
        if (medias != null) {
            informationDetailAdapter.addData(medias);
        }

        // The page body comes from a fixed page address with this item's id appended, loaded into
        // the header WebView.
        String url = "http://www.app-host.example/wohomeweb/infordetileAPP.html?id=" + id;
        Tips.e(url);
        webViewInformationDetail.loadUrl(url);

    }

    /**
     * Builds the list: a two-column grid whose span lookup makes every row full width. The header
     * view is created before the adapter so its text fields exist before any response is parsed.
     */
    private void initViews() {
        rl5.setVisibility(View.VISIBLE);

        rlvInformationDetail.setLayoutManager(new GridLayoutManager(this, 2));
        View view = addHeader();

        informationDetailAdapter = new InformationDetailAdapter(this, medias);
        informationDetailAdapter.addHeaderView(view);
        rlvInformationDetail.setAdapter(informationDetailAdapter);

        adapterSetSpan();
        recyclerOnScroll();
    }

    /**
     * Inflates the header with no parent and keeps references to its text views, image and WebView
     * for parseJson. Tapping the attachments label opens the download screen. initWeb runs here
     * because the WebView only exists once this header has been inflated.
     */
    private View addHeader() {
        View view = getLayoutInflater().inflate(R.layout.inform_detail_header, null);

        txt_title_shoulder_detail = view.findViewById(R.id.txt_title_shoulder_detail);
        txt_title_information_detail = view.findViewById(R.id.txt_title_information_detail);
        txt_subtitle_information_detail = view.findViewById(R.id.txt_subtitle_information_detail);
        txt_time_information_detail = view.findViewById(R.id.txt_time_information_detail);
        txt_publisher_information_detail = view.findViewById(R.id.txt_publisher_information_detail);
        txt_sourceauthor_information_detail = view.findViewById(R.id.txt_sourceauthor_information_detail);
        txt_to_attachments = view.findViewById(R.id.txt_to_attachments);

        webViewInformationDetail = view.findViewById(R.id.webView_information_detail);
        img_information_detail = view.findViewById(R.id.img_information_detail);

        videoFragment = new VideoFragment();


        txt_to_attachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDownload();
            }
        });
        initWeb();
        return view;
    }
    /**
     * Passes the current attachment list as a Serializable extra; the label that calls this is
     * only made visible when that list is non-empty.
     */
    private void toDownload() {

        Intent intent = new Intent(this, AttachmentDownloadActivity.class);
        intent.putExtra("attachmentsDownload", (Serializable) attachments);
        startActivity(intent);
    }

    /**
     * Returning 2 for every position, header included, makes each item fill both grid columns.
     */
    public void adapterSetSpan() {
        informationDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // 每一项占满整行
                return 2;
            }
        });
    }

    /**
     * The load-more callback advances pageNo and marks the next response for appending, or turns
     * load-more off once an empty page has been seen. Item taps open "audio" items in
     * RedioActivity and "video" items in VideoActivity, passing the media content as "url". Null
     * items, items without a type and other types are ignored.
     */
    private void recyclerOnScroll() {
        informationDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (canLoadMore) {
                    pageNo++;

                    isCommentData = true;

                    getCommentData("browseNum", "");
                } else {
                    informationDetailAdapter.setEnableLoadMore(false);
                }
            }
        }, rlvInformationDetail);

        informationDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InformationDetailModle.MediaBean mediaBean = (InformationDetailModle.MediaBean) adapter.getItem(position);
                if (mediaBean == null)
                    return;
                String type = mediaBean.getType();
                if (type == null || type.isEmpty())
                    return;

                switch (type) {
                    case "audio":
                        toAudio(mediaBean);

                        break;

                    case "video":
                        toVideo(mediaBean);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void toVideo(InformationDetailModle.MediaBean mediaBean) {

        Intent intent = new Intent(this, VideoActivity.class);
        intent.putExtra("url", mediaBean.getMediaContent());
        startActivity(intent);

    }

    private void toAudio(InformationDetailModle.MediaBean mediaBean) {

        Intent intent = new Intent(this, RedioActivity.class);
        intent.putExtra("url", mediaBean.getMediaContent());
        intent.putExtra("type", mediaBean.getType());
        startActivity(intent);

    }

    /**
     * Receives clicks from the five views wired in InformationDetailActivity_ViewBinding. Comment,
     * like and favorite require login and otherwise open LoginActivity. Like and favorite send zan
     * or favorites requests, and their responses refresh the button labels through parseComment.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_share:
                // The title is included only once the detail has loaded; otherwise the share goes
                // out with an empty title.
                if (informationDetailModle != null)
                    toShare(CommonView.replaceNull(informationDetailModle.getTitle()));
                else
                    toShare();
                break;
            case R.id.btn_send_comment:
                sendComment();
                break;
            case R.id.txt_comment:
                if (LoginIf.getInstance().isLoggedIn()) {
                    // isShown also checks the view's ancestors, so this toggles the comment input
                    // row open and closed.
                    llSendComment.setVisibility(llSendComment.isShown() ? View.GONE : View.VISIBLE);
                } else {
                    toLogin();
                }
                break;
            case R.id.txt_like:
                if (LoginIf.getInstance().isLoggedIn()) {
                    getCommentData("zan", "");
                } else {
                    toLogin();
                }
                break;
            case R.id.txt_collection:
                if (LoginIf.getInstance().isLoggedIn()) {
                    getCommentData("favorites", "");
                } else {
                    toLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both share overloads build the same share page URL from URL_API_HOST and the item id; they
     * differ only in the title passed along.
     */
    private void toShare(){
        String url = com.ralrelix.womenhouse.http.Urls.URL_API_HOST + "wohomeweb/shareinfordetil.html?id=" + id;
        ShareContent content = new ShareContent();
        content.showShare(this,url,"");
    }
    private void toShare(String title){
        String url = com.ralrelix.womenhouse.http.Urls.URL_API_HOST + "wohomeweb/shareinfordetil.html?id=" + id;
        ShareContent content = new ShareContent();
        content.showShare(this,url,title);
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Trims the input and refuses an empty comment with a toast and no request. A successful
     * comment request clears the input field.
     */
    public void sendComment() {

        String content = edtComment.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, "请先写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        getCommentData("comment", content);
    }
}
