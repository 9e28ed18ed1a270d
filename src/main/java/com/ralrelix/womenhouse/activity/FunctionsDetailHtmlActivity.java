/*
 * Shows the detail of one highlight record named by the id extra. A list header holds the title
 * texts and a web view, and the list body holds media items. onCreate binds the views and reads
 * the extras, which may start a like-state query. It then builds the header and adapter and
 * fetches the detail. The parsed reply fills the header, either adds media items or loads a web
 * page, sets the like count, and adds edit buttons when editing is allowed. The like button
 * toggles through a record-state request and keeps a local count, and a static reference to the
 * live page lets other code close it.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.HttpOptRecordState;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.modle.InformationDetailModleHtml;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FunctionsDetailHtmlActivity extends BaseActivity {

    /**
     * Handle returned by ButterKnife.bind in onCreate; unbound last in onDestroy, after which the
     * bound view fields are null.
     */
    private Unbinder bind;
    private InformationDetailAdapter informationDetailAdapter;
    /**
     * Record id from the intent, used for the detail request, the like state, delete, modify and
     * the web page address.
     */
    private String id = "";
    private String projectId = "";
    /**
     * Only the value style6 enables the like-state query in showLike.
     */
    private String style = "";
    /**
     * Like count shown in the like button; set from the detail reply in parse and moved by one on
     * each successful toggle in zanHttp.
     */
    private int currentZanCount = 0;
    /**
     * The same list object is handed to the adapter in initViews; setContentDetail later replaces
     * this reference with the model's list before appending pictures.
     */
    private List<InformationDetailModle.MediaBean> medias = new ArrayList<>();
    private boolean canModifyHighlight=false;//显示和隐藏按钮，默认不显示删除、编辑功能
    /**
     * Cover image address from the detail reply; given to the adapter and passed as the img extra
     * when a video is opened.
     */
    private String icon = "";
    private String projectDairyId;
    /**
     * Last created page, used by closeCurrentPage; onDestroy clears it only when it still points
     * at the page being destroyed, so an older page finishing does not drop a newer one.
     */
    private static FunctionsDetailHtmlActivity instance;
    /**
     * Compared against 2 in footer to decide whether the revert button is shown instead of delete
     * and modify.
     */
    private String xisopen;

    //关闭此页面
    public static void closeCurrentPage() {
        // Does nothing when no page is live.
        if (instance != null) {
            instance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_information_detail, 1, 0);
        bind = ButterKnife.bind(this);
        instance = this;
        setTitle("精彩片段", "", 0);
        // Views must be bound before getExtra, because showLike may touch rl2 and txtLike;
        // initViews must run before getData so the header fields and the adapter exist when the
        // reply is parsed.
        getExtra();
        initViews();
        getData();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        //okhttputils 使用
        OkHttpUtils.getInstance().cancelTag(this);


        // Releases the header web view before the activity's own teardown.
        if (null != webViewInformationDetail) {
            //释放wv
            webViewInformationDetail.destroy();
        }
        // The bindings are cleared after super.onDestroy; calling unbind a second time would throw
        // IllegalStateException from the binding class.
        super.onDestroy();
        //解绑  重要
        bind.unbind();
    }

    private void getExtra() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        style = CommonUtils.replaceNull(intent.getStringExtra("style"));
        projectId = CommonUtils.replaceNull(intent.getStringExtra("projectId"));
        // A missing extra means false, which keeps the edit footer off.
        canModifyHighlight=intent.getBooleanExtra("canModifyHighlight",false);
        xisopen = intent.getStringExtra("xisopen");
        // Called here, before initViews and getData, so the like-state request can start alongside
        // the detail request.
        showLike();
    }


    /**
     * Shows the like area, then asks the server whether the current user has liked this record;
     * the reply is handled in parseValidate.
     */
    private void initZanState() {
        rl2.setVisibility(View.VISIBLE);
        Tips.showProgress(this, "加载中...");
        new HttpOptRecordState(this).validateRecordState("6", id, "dz", new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                parseValidate(s);
            }
        });
    }

    /**
     * Expects a top-level state of true with a result array whose first object carries the user's
     * own state; any other top-level state hides the like area.
     */
    private void parseValidate(String s) throws JSONException {
        JSONObject object = new JSONObject(s);
        if ("true".equals(object.optString("state"))) {
            JSONArray result = object.optJSONArray("result");
            JSONObject opt = (JSONObject) result.opt(0);
            String state = opt.optString("state");
            changeLikeState(state);
        } else {
            //查询失败时隐藏点赞
            rl2.setVisibility(View.GONE);
        }
    }

    /**
     * Only the selected flag depends on state. Both branches show currentZanCount, which is still
     * 0 if the detail reply has not arrived yet; parse rewrites the text later.
     */
    private void changeLikeState(String state) {
        if ("true".equals(state)) {
            txtLike.setSelected(true);
            txtLike.setText("(" + currentZanCount + ")");
        } else {
            //未点赞
            txtLike.setSelected(false);
            txtLike.setText("(" + currentZanCount + ")");
        }
    }

    /**
     * The query runs only for a logged-in user whose stored currentRole is wfMember. The first
     * switch maps style6 to index 0 and the second turns index 0 into initZanState; any other
     * style leaves index empty and nothing happens.
     */
    private void showLike() {
        if (LoginIf.getInstance().isLoggedIn() && "wfMember".equals(PrefUtils.getString(this, "currentRole", ""))) {
            String index = "";
            switch (style) {
                case "style6":
                    index = "0";
                    break;
            }

            switch (index) {
                case "0":
                    initZanState();
                    break;
            }
        }
    }

    /**
     * Runs when an orientation change is delivered to the running page. Portrait drops the
     * full-screen flag and forces non-full-screen, and landscape does the reverse, so rotating for
     * video also hides the status bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:  //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //取消全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//强制非全屏
                break;
            case Configuration.ORIENTATION_LANDSCAPE: //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//取消强制非全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);  //设置全屏
                break;
            default:
                break;
        }

    }

    /**
     * Sets up the header web view for the HTML page path. It turns JavaScript on and zoom off,
     * scales a wide viewport to fit the screen, keeps links inside the view, and adds a chrome
     * client that moves full-screen video into flVideoContainer.
     */
    private void initWeb() {
        WebSettings webSettings = webViewInformationDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //解决部分手机出现webview两边有空余
        webViewInformationDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //禁用缩放
        webViewInformationDetail.getSettings().setSupportZoom(false);
        webViewInformationDetail.getSettings().setBuiltInZoomControls(false);

        webSettings.setUseWideViewPort(true); // 关键点
        webSettings.setLoadWithOverviewMode(true);//适应手机屏幕 使用广泛的缩放级别

        // A plain WebViewClient keeps page navigation inside this view instead of handing links to
        // another app.
        webViewInformationDetail.setWebViewClient(new WebViewClient());

        //保存表单数据
        webViewInformationDetail.getSettings().setSaveFormData(true);

        webViewInformationDetail.setWebChromeClient(new WebChromeClient() {
            WebChromeClient.CustomViewCallback mCallback;
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                /**
                 * 进入全屏时调用，view为要全屏显示的视图，callback为回调接口
                 */
                Log.i("ToVmp", "onShowCustomView");
                // Requests the opposite orientation, so entering full screen from portrait turns
                // the screen to landscape; onConfigurationChanged then adds the full-screen window
                // flag.
                fullScreen(); //设置全屏
                // The web view is hidden while the video view occupies the container;
                // onHideCustomView reverses this.
                webViewInformationDetail.setVisibility(View.GONE);
                flVideoContainer.setVisibility(View.VISIBLE); //把View变成可见
                flVideoContainer.addView(view); //添加视频View到布局
                mCallback = callback; //赋值给成员变量
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() { //退出全屏就会执行这里的代码
                Log.i("ToVmp", "onHideCustomView");
                // Same toggle as on entry: from landscape it requests portrait again.
                fullScreen(); //关闭全屏
                webViewInformationDetail.setVisibility(View.VISIBLE); //把WebView设置成可见
                flVideoContainer.setVisibility(View.GONE);
                flVideoContainer.removeAllViews(); //移除视频View
                super.onHideCustomView();
            }

            /**
             * 全屏就是横屏，退出全屏就是竖屏。
             */
            private void fullScreen() {
                // The choice depends only on the current orientation, not on whether video is
                // showing: portrait leads to landscape, and any other orientation leads to
                // portrait.
                int ori = getResources().getConfiguration().orientation; //获取屏幕方向
                if (ori == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
                    Log.i("ToVmp", "横屏");
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏
                    Log.i("ToVmp", "竖屏");
                }
            }
        });
        //缓存目录

        String cacheDirPath = getFilesDir().getAbsolutePath() + "/webcache";
        //不使用缓存加载页面
        webViewInformationDetail.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置缓存路径
        webViewInformationDetail.getSettings().setAppCachePath(cacheDirPath);
        // Pages are loaded with LOAD_NO_CACHE, while the app cache stays enabled under a webcache
        // folder in the app's files directory.
        webViewInformationDetail.getSettings().setAppCacheEnabled(true);
    }

    /**
     * Shows a progress dialog and requests the detail by id; the callback dismisses the dialog and
     * hands the raw JSON to parse.
     */
    private void getData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String string) {
                Tips.dismissProgress();
                parse(string);
            }
        };
        myStringCallBack.setActivity(FunctionsDetailHtmlActivity.this);
        HttpFunction.getDairyDetails(id, myStringCallBack, this);
    }

    /**
     * Maps the reply with Gson into the HTML detail model and fills the five header texts through
     * replaceNull. It then fills the content, icon and like count, and last adds the edit footer
     * using the platform id.
     */
    private void parse(String s) {
        Gson gson = new Gson();
        InformationDetailModleHtml informationDetailModle = gson.fromJson(s, InformationDetailModleHtml.class);
        txt_title_information_detail.setText(CommonView.replaceNull(informationDetailModle.getTitle()));
        txt_subtitle_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSubTitle()));
        txt_title_shoulder_detail.setText(CommonView.replaceNull(informationDetailModle.getShoulderTitle()));
        txt_time_information_detail.setText(CommonView.replaceNull(informationDetailModle.getPubDate()));
        txt_publisher_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSourceName()));
        // The raw string is passed too, because the picture list is read from it directly rather
        // than from the model.
        setContentDetail(informationDetailModle, s);
        icon = CommonView.replaceNull(informationDetailModle.getIcon());
        informationDetailAdapter.setIcon(icon);
        // The count from the reply replaces the local count; this overwrites whatever
        // changeLikeState displayed earlier but leaves the selected state alone.
        currentZanCount = informationDetailModle.getPointNumber();
        txtLike.setText("(" + currentZanCount + ")");
        footer(informationDetailModle.getPlatId());
    }

    /**
     * Chooses the content by editorTool: 0 builds a media list, 1 loads the web page, and any
     * other value shows no body content.
     */
    private void setContentDetail(InformationDetailModleHtml informationDetailModle, String s) {
        //0 普通编辑器
        //1 h5页面
        String editorTool = informationDetailModle.getEditorTool();
        Tips.e("editorTool---" + editorTool);
        switch (editorTool) {
            case "0":
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Starts from the model's media list, so items from the model come before the
                    // pictures appended below.
                    medias = informationDetailModle.getMediaBean();
                    JSONArray pics = jsonObject.getJSONArray("pics");
                    for (int i = 0; i < pics.length(); i++) {
                        String url = pics.getJSONObject(i).optString("url");
                        // Each picture url becomes its own MediaBean marked as an image; for
                        // example, a pics array of two objects adds two image items after the
                        // model's media.
                        InformationDetailModle.MediaBean mediaBean = new InformationDetailModle.MediaBean(2, 1);
                        mediaBean.setMediaContent(url);
                        mediaBean.setType("image");//强行设置为图片
                        medias.add(mediaBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                informationDetailAdapter.addData(medias);
                break;
            case "1":
                //直接显示网页
                webSet();
                break;
        }
    }


    /**
     * Builds the page address by appending the record id as the id query parameter and loads it
     * into the header web view.
     */
    private void webSet() {
        String url = "http://www.app-server.example/wohomeweb/activedetileAPP2.html?id=" + id;
        Tips.e(url);
        webViewInformationDetail.loadUrl(url);
    }

    /**
     * Header text views, found in the inflated header layout in initViews rather than through the
     * binding.
     */
    private TextView txt_title_information_detail, txt_subtitle_information_detail, txt_title_shoulder_detail, txt_time_information_detail, txt_publisher_information_detail;
    WebView webViewInformationDetail;
    /**
     * From here on, every field except flVideoContainer is set by the binding class from the
     * activity's own layout, and each becomes null after unbind.
     */
    RecyclerView rlvInformationDetail;
    FrameLayout flVideoContainer;
    LinearLayout llCommentStarCollect;
    TextView txtVote;
    RelativeLayout rl4;
    TextView txtComment;
    RelativeLayout rl1;
    TextView txtLike;
    RelativeLayout rl2;
    TextView txtCollection;
    RelativeLayout rl3;
    EditText edtComment;
    Button btnSendComment;
    LinearLayout llSendComment;
    LinearLayout llBottomContainer;

    /**
     * Builds the list. It inflates the header, looks up its views and configures the web view,
     * then creates the adapter on the shared medias list with that header and a two-column grid.
     */
    private void initViews() {
        llCommentStarCollect.setVisibility(View.VISIBLE);
        // Inflated without a parent; it becomes the adapter's header view.
        View headerView = getLayoutInflater().inflate(R.layout.inform_detail_header, null);

        txt_title_information_detail = headerView.findViewById(R.id.txt_title_information_detail);
        txt_subtitle_information_detail = headerView.findViewById(R.id.txt_subtitle_information_detail);
        txt_title_shoulder_detail = headerView.findViewById(R.id.txt_title_shoulder_detail);
        txt_time_information_detail = headerView.findViewById(R.id.txt_time_information_detail);
        txt_publisher_information_detail = headerView.findViewById(R.id.txt_publisher_information_detail);

        webViewInformationDetail = headerView.findViewById(R.id.webView_information_detail);
        flVideoContainer = headerView.findViewById(R.id.flVideoContainer);
        initWeb();

        informationDetailAdapter = new InformationDetailAdapter(this, medias);
        informationDetailAdapter.addHeaderView(headerView);
        // Two columns, but adapterSetSpan gives every position both spans, so items appear one per
        // row.
        rlvInformationDetail.setLayoutManager(new GridLayoutManager(this, 2));
        rlvInformationDetail.setAdapter(informationDetailAdapter);

        adapterSetSpan();
    }

    /**
     * 可编辑时添加删除、修改、撤回按钮
     */
    private void footer(String platId) {
        // Called from parse after each detail reply; nothing is added unless the intent allowed
        // editing.
        if(!canModifyHighlight){
            return;
        }
        View footerView = getLayoutInflater().inflate(R.layout.view_delete_modify, null);
        Button btnDelete = footerView.findViewById(R.id.btn_delete);
        Button btnModify = footerView.findViewById(R.id.btn_modify);
        Button btnRevert = footerView.findViewById(R.id.btn_revert);
        informationDetailAdapter.addFooterView(footerView);
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteHttp();
            }
        });

        btnModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toModify();
            }
        });
        btnRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toRevert();
            }
        });

        // Revert is made visible when xisopen is 2. Otherwise delete and modify are made visible
        // only when platId is 3.
        if("2".equals(xisopen)){
            btnRevert.setVisibility(View.VISIBLE);
        }else {
            if("3".equals(platId)){
                btnDelete.setVisibility(View.VISIBLE);
                btnModify.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Shows a dialog whose positive button places a phone call through CommonUtils.callPhone to
     * the number named in the title, and whose negative button only closes it.
     */
    private void toRevert() {
        new AlertDialog.Builder(this)
                .setTitle("请拨打：12338  联系妇联工作人员进行撤回。")

                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,

                                        int which) {
                        //确定按钮的响应事件
                        CommonUtils.callPhone(FunctionsDetailHtmlActivity.this,"12338");
                    }

                }).setNegativeButton("取消",

                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,

                                        int which) {
                        //取消按钮的响应事件
                        dialog.dismiss();
                    }

                }).show();//显示此对话框

    }

    /**
     * Opens AddFunctionHighLightActivity with the same id and projectId, leaving this page open
     * underneath.
     */
    private void toModify() {
        Intent intent = new Intent(this, AddFunctionHighLightActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("projectId",projectId);
        startActivity(intent);
    }

    /**
     * Sends the delete request for this id; the reply goes to parseDelete.
     */
    private void deleteHttp() {
        HttpFunction.deletewfmoments(id, new MyStringCallBack() {
            @Override
            public void onResponseM(String s) throws JSONException {
                parseDelete(s);
            }
        });
    }

    /**
     * The server message is shown as a toast whatever the outcome; only statusCode 200 closes the
     * page.
     */
    private void parseDelete(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        String statusCode = jsonObject.optString("statusCode");
        String message = jsonObject.optString("message");
        Tips.showToast(this, message);
        if ("200".equals(statusCode)) {
            finish();
        }
    }

    /**
     * Makes every adapter position span both grid columns and routes item taps by media type.
     */
    public void adapterSetSpan() {
        //每项都占满两列
        informationDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 2;
            }
        });

        informationDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InformationDetailModle.MediaBean item = (InformationDetailModle.MediaBean) adapter.getItem(position);
                // Taps on items with no type are ignored.
                if (item == null || item.getType() == null || item.getType().isEmpty()) {
                    return;
                }
                switch (item.getType()) {
                    // Audio opens RedioActivity with the media address and the type.
                    case "audio":
                        //跳转音频播放界面
                        Intent intent = new Intent(FunctionsDetailHtmlActivity.this, RedioActivity.class);
                        intent.putExtra("url", item.getMediaContent());
                        intent.putExtra("type", item.getType());
                        startActivity(intent);
                        break;
                    // Video opens VideoActivity with the media address and the record's icon as
                    // the img extra.
                    case "video":
                        Intent intent2 = new Intent(FunctionsDetailHtmlActivity.this, VideoActivity.class);
                        intent2.putExtra("url", item.getMediaContent());
                        intent2.putExtra("img", icon);
                        startActivity(intent2);

                        break;
                    // Images have no tap action.
                    case "image":
                        //不用处理

                        break;
                }


            }
        });

    }

    /**
     * Receives clicks from the four bottom text views wired by the binding class; only the like
     * view has an action, and the other ids fall through.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_like:
                zan();
                break;
        }
    }

    /**
     * A logged-out user gets a toast and the login screen instead of a request.
     */
    private void zan() {
        if (LoginIf.getInstance().isLoggedIn()) {
            zanHttp();
        } else {
            Tips.showToast(this, "请先登录");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Chooses the action from the current selection: selected means delete, unselected means add.
     * On a true state the selection flips and the count moves with it, so 5 unselected becomes 6
     * selected and 6 selected becomes 5. Otherwise a failure toast is shown and nothing changes.
     */
    private void zanHttp() {
        String state = txtLike.isSelected() ? "delete" : "add";
        new HttpOptRecordState(this).updateRecordState(state, "6", id, "dz", new MyStringCallBack() {
            @Override
            public void onResponseM(String string) throws JSONException {
                JSONObject jsonObject = new JSONObject(string);
                String state = jsonObject.optString("state");
                if ("true".equals(state)) {
                    txtLike.setSelected(!txtLike.isSelected());
                    if (txtLike.isSelected()) {
                        currentZanCount = currentZanCount + 1;
                    } else {
                        currentZanCount = currentZanCount - 1;
                    }
                    txtLike.setText("(" + currentZanCount + ")");
                } else {
                    Tips.showToast(FunctionsDetailHtmlActivity.this, "点赞失败");
                }
            }
        }, this);
    }

}
