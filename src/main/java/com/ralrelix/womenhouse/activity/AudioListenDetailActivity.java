/*
 * Shows a listening detail page with two parts: a list header and a two-column grid below it. The
 * header holds the title, subtitle, date, publisher, author, icon and an embedded video player;
 * the grid holds media items that are loaded page by page. onCreate reads the item id, builds the
 * list and header, and then getData fetches the detail. Only after that reply does getCommentData
 * request the first page, and each of its replies also sets the like, favourite and comment
 * controls. Like, favourite and comment posts reuse the same request with another type, and
 * isCommentData and canLoadMore decide whether a reply appends items and whether paging continues.
 */
package com.ralrelix.womenhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InformationDetailAdapter;
import com.ralrelix.womenhouse.common.CommonView;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.CommentModel;
import com.ralrelix.womenhouse.modle.InformationDetailModle;
import com.ralrelix.womenhouse.modle.InformationDetailModleHtml;
import com.ralrelix.womenhouse.util.LoginIf;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;

import java.util.ArrayList;
import java.util.List;

public class AudioListenDetailActivity extends BaseActivity {
    /**
     * Reassigned in addHeader to the player inside the list header, which is the one that playback
     * and the listeners use.
     */
    VideoView videoView;
    TextView txtLike;
    TextView txtComment;
    TextView txtShare;
    TextView txtCollection;
    LinearLayout llCommentStarCollect;
    LinearLayout llSendComment;
    Button btnSendComment;
    EditText edtComment;
    RelativeLayout rl1;
    TextView txtVote;
    RelativeLayout rl2;
    RelativeLayout rl3;
    LinearLayout llBottomContainer;
    RecyclerView rlvInformationDetail;
    RelativeLayout rl4;
    RelativeLayout rl5;
    /**
     * Distinct from rlvInformationDetail; initViews looks this one up by id and attaches the
     * adapter to it.
     */
    private RecyclerView rlv_information_detail;
    private TextView txt_title_information_detail;
    private TextView txt_subtitle_information_detail;
    private TextView txt_time_information_detail;
    private TextView txt_publisher_information_detail;
    private TextView txt_sourceauthor_information_detail;
    private ImageView img_information_detail;
    private Unbinder bind;
    private InformationDetailAdapter informationDetailAdapter;
    private MediaController mediaController;
    /**
     * Set only in onDestroy; until then the overridden hide keeps the controller on screen.
     */
    private boolean mControllerReleased;
    private InformationDetailModleHtml informationDetailModle;
    /**
     * Item id from the intent, sent in every request and placed in the share link.
     */
    private String id = "";
    /**
     * Holds the list parsed last; the adapter starts with the initial empty list, and later lists
     * are appended with addData.
     */
    private List<InformationDetailModle.MediaBean> medias = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page index, advanced on load-more and stepped back when that page fails.
     */
    private int pageNo = 1;
    /**
     * True when the next comment reply should append items; like, favourite and comment replies
     * normally arrive with it false, so they only refresh the buttons.
     */
    private boolean isCommentData = true;
    private boolean canLoadMore = true;//是否能加载更多数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_information_detail, 1, 0);
        setTitle("倾听详情", "", 0);
        bind = ButterKnife.bind(this);
        getExtra();
        // initViews must run before getData, because parse writes into the header views and the
        // adapter that initViews creates.
        initViews();
        getData();
    }

    @Override
    protected void onDestroy() {
        if (mediaController != null) {
            // Set before hide so that the overridden hide really hides instead of showing the
            // controller again.
            mControllerReleased = true;
            mediaController.hide();
            mediaController = null;
        }
        super.onDestroy();
        bind.unbind();
    }

    private void getExtra() {
        // getStringExtra yields null when the extra is absent, replacing the empty default.
        id = getIntent().getStringExtra("id");
    }

    private void getData() {
        Tips.showProgress(AudioListenDetailActivity.this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // Paging starts only once the detail has arrived, so the detail's remark items
                // come first in the grid and page items follow them.
                parse(response);
                isCommentData = true;
                getCommentData("browseNum", "");
            }
        };
        myStringCallBack.setActivity(this);
        new HttpInfo().getInfoDetail(id, myStringCallBack);
    }

    private void getCommentData(final String type, final String content) {
        // Empty when no user id is stored; it is passed to the request unchanged.
        String userId = PrefUtils.getString(this, "uuid", "");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // content is non-empty only for a posted comment, so a failed post shows a toast.
                // A failed page load instead rolls pageNo back, e.g. from 3 to 2, and marks
                // load-more failed so it can be retried. Failed like or favourite calls match
                // neither branch and show nothing.
                if (!content.isEmpty()) {
                    Toast.makeText(AudioListenDetailActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
                } else if ("browseNum".equals(type)) {
                    if (pageNo > 1) pageNo--;
                    informationDetailAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponseM(String response) {
                // A null reply or a missing collinfo throws NullPointerException inside
                // parseComment; catching it here ends the loading indicator.
                try {
                    parseComment(response);
                } catch (NullPointerException e) {
                    informationDetailAdapter.loadMoreComplete();
                }
                // After a successful post, edtComment is cleared; the text that was sent came from
                // the dialog's own EditText.
                if (!content.isEmpty()) {
                    edtComment.setText("");
                    Toast.makeText(AudioListenDetailActivity.this, "评论成功，等待审核", Toast.LENGTH_SHORT).show();
                }
            }
        };
        myStringCallBack.setActivity(this);
        // Page size, page number and item id come first; type selects browsing, like, favourite or
        // comment, and content carries the comment text.
        HttpInfo.getCommentInfoByNo(pageSize, pageNo, id, "1", type, content, "", userId, myStringCallBack);
    }

    private void parseComment(String response) {
        CommentModel commentModel = new Gson().fromJson(response, CommentModel.class);
        // Button visibility is settled first, then the like and favourite labels toggle on the
        // server's flags.
        showpldzsc(commentModel);
        String dztype = commentModel.getCollinfo().getDztype();
//如果为1，那么就显示已完成的样式，如果为0，则显示未完成的样式
        if ("1".equals(dztype)) {
            txtLike.setEnabled(true);
            txtLike.setText("取消点赞");
        } else {
            txtLike.setEnabled(true);
            txtLike.setText("点赞");
        }
        // Same toggle for favourites: sctype "1" shows the cancel label, and any other value,
        // including null, shows the plain one.
        String sctype = commentModel.getCollinfo().getSctype();
        if ("1".equals(sctype)) {
            txtCollection.setEnabled(true);
            txtCollection.setText("取消收藏");
        } else {
            txtCollection.setEnabled(true);
            txtCollection.setText("收藏");
        }
        // Consumed once per request, so later replies to like or favourite calls do not append the
        // same page again.
        if (isCommentData) {
            isCommentData = false;
            commentList(commentModel);
        }
    }

    private void showpldzsc(CommentModel commentModel) {
        String userId = PrefUtils.getString(this, "uuid", "");
        // Logged-out users and system administrators get no action bar. Other users see each of
        // the comment, like and favourite rows only when its state code is "0".
        if (userId != null && !userId.isEmpty()) {
            String currentRole = PrefUtils.getString(this, "currentRole", "");// 系统管理员
            if ("sysUser".equals(currentRole)) {
                llBottomContainer.setVisibility(View.GONE);
            } else {
                if ("0".equals(commentModel.getStateCodepl())) {
                    rl1.setVisibility(View.VISIBLE);
                } else rl1.setVisibility(View.GONE);
                if ("0".equals(commentModel.getStateCodedz())) {
                    rl2.setVisibility(View.VISIBLE);
                } else rl2.setVisibility(View.GONE);
                if ("0".equals(commentModel.getStateCodeshc())) {
                    rl3.setVisibility(View.VISIBLE);
                } else rl3.setVisibility(View.GONE);
            }
        } else {
            llBottomContainer.setVisibility(View.GONE);
        }
    }

    private void commentList(CommentModel commentModel) throws NullPointerException {
        // A null list returns early and leaves the adapter's loading state as it was.
        medias = commentModel.getResultData();
        if (medias == null) return;
        // A non-empty page, e.g. 10 items, is appended and paging stays on. An empty page ends
        // load-more and sets canLoadMore false, so the next request only disables load-more.
        if (medias.size() > 0) {
            informationDetailAdapter.loadMoreComplete();
            informationDetailAdapter.addData(medias);
            canLoadMore = true;
        } else {
            informationDetailAdapter.loadMoreEnd();
            canLoadMore = false;
        }
    }

    private void initMedia(String url) {
        // hide is overridden so the controller stays visible during use; it only truly hides once
        // onDestroy sets mControllerReleased.
        mediaController = new MediaController(this) {
            @Override
            public void hide() {
                if (mControllerReleased) {
                    super.hide();
                } else {
                    show();
                }
            }
        };
        mediaController.setMediaPlayer(videoView);
        // A null or empty URL hides the player instead of starting playback.
        if (url != null && !url.isEmpty()) {
            videoView.setVideoPath(url);
            videoView.setMediaController(mediaController);
            videoView.start();
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    private void parse(String response) throws NullPointerException {
        informationDetailModle = new Gson().fromJson(response, InformationDetailModleHtml.class);
        // Gson returns null for an empty body, in which case the header stays blank.
        if (informationDetailModle == null) return;
        setAudio(informationDetailModle);
        setOtherViews(informationDetailModle);
    }

    private void setOtherViews(InformationDetailModleHtml informationDetailModle) {
        // The remark list fills the grid directly under the header, before any page items are
        // added.
        medias = informationDetailModle.getRemark();
        txt_title_information_detail.setText(CommonView.replaceNull(informationDetailModle.getTitle()));
        txt_subtitle_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSubTitle()));
        txt_time_information_detail.setText(CommonView.replaceNull(informationDetailModle.getPubDate()));
        txt_publisher_information_detail.setText(CommonView.replaceNull(informationDetailModle.getSourceName()));
        String icon = informationDetailModle.getIcon();
        // The icon view is made visible only when an icon URL is present.
        if (icon != null && !icon.isEmpty()) {
            img_information_detail.setVisibility(View.VISIBLE);
            Glide.with(this).load(CommonView.replaceNull(icon)).into(img_information_detail);
        }
        String sourceauthor = CommonView.replaceNull(informationDetailModle.getSourceAuthor());
        // The author row is hidden whenever the author text is empty.
        if (!sourceauthor.isEmpty()) {
            txt_sourceauthor_information_detail.setVisibility(View.VISIBLE);
            txt_sourceauthor_information_detail.setText(sourceauthor);
        } else txt_sourceauthor_information_detail.setVisibility(View.GONE);
        if (medias != null) {
            informationDetailAdapter.addData(medias);
        }
    }

    private void setAudio(InformationDetailModleHtml informationDetailModleHtml) {
        List<InformationDetailModle.MediaBean> mediaBean = informationDetailModleHtml.getMediaBean();
        if (mediaBean != null && mediaBean.size() > 0) {//判断list中是否有值
            // Only the first media entry plays in the header.
            initMedia(mediaBean.get(0).getMediaContent());
        } else {
            videoView.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        rlv_information_detail = findViewById(R.id.rlv_information_detail);
        // The grid has two columns, but adapterSetSpan gives every item both spans, so items stack
        // in a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rlv_information_detail.setLayoutManager(gridLayoutManager);
        // Must run before the listeners below, because addHeader is what assigns videoView to the
        // header's player.
        View view = addHeader();
        informationDetailAdapter = new InformationDetailAdapter(this, medias);
        informationDetailAdapter.addHeaderView(view);
        rlv_information_detail.setAdapter(informationDetailAdapter);
        adapterSetSpan();
        recyclerOnScroll();
        //监听播放错误
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                // Returning false leaves VideoView's default error handling in place after
                // pausing.
                return false;
            }
        });
        //监听播放就绪
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Depends on mediaController from initMedia; preparation only follows the
                // setVideoPath call made there.
                mediaController.show();
            }
        });
    }

    private View addHeader() {
        View view = getLayoutInflater().inflate(R.layout.inform_detail_header_audio, null);
        txt_title_information_detail = view.findViewById(R.id.txt_title_information_detail);
        txt_subtitle_information_detail = view.findViewById(R.id.txt_subtitle_information_detail);
        txt_time_information_detail = view.findViewById(R.id.txt_time_information_detail);
        txt_publisher_information_detail = view.findViewById(R.id.txt_publisher_information_detail);
        txt_sourceauthor_information_detail = view.findViewById(R.id.txt_sourceauthor_information_detail);
        img_information_detail = view.findViewById(R.id.img_information_detail);
        videoView = view.findViewById(R.id.video_view);
        return view;
    }

    public void adapterSetSpan() {
        informationDetailAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 2;
            }
        });
    }

    private void recyclerOnScroll() {
        //设置加载更多
        informationDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once an empty page has been seen, the next load-more request switches load-more
                // off instead of fetching.
                if (canLoadMore) {
                    pageNo++;
                    isCommentData = true;
                    getCommentData("browseNum", "");
                } else informationDetailAdapter.setEnableLoadMore(false);
            }
        }, rlv_information_detail);
        //列表项的点击事件
        informationDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The cast assumes every adapter item is a MediaBean; a null item is ignored.
                InformationDetailModle.MediaBean item = (InformationDetailModle.MediaBean) baseQuickAdapter.getItem(i);
                if (item == null) return;
                if (item.getType() != null && !item.getType().isEmpty()) {
                    String type = item.getType();
                    // Only video and audio types open a player, passing the media URL and type;
                    // any other type does nothing.
                    switch (type) {
                        case "video": {
                            Intent intent = new Intent(AudioListenDetailActivity.this, VideoActivity.class);
                            intent.putExtra("url", item.getMediaContent());
                            intent.putExtra("type", item.getType());
                            startActivity(intent);
                            break;
                        }
                        case "audio": {
                            Intent intent = new Intent(AudioListenDetailActivity.this, RedioActivity.class);
                            intent.putExtra("url", item.getMediaContent());
                            intent.putExtra("type", item.getType());
                            startActivity(intent);
                            break;
                        }
                        default:
                            return;
                    }
                }
            }
        });
    }

    /**
     * Like, comment and favourite require a login and otherwise open LoginActivity. Share works
     * for anyone and uses the title once the detail has loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_like:
                if (LoginIf.getInstance().isLoggedIn()) {
                    getCommentData("zan", "");
                } else {
                    login();
                }
                break;
            case R.id.txt_comment:
                if (LoginIf.getInstance().isLoggedIn()) {
                    commentDialog();
                } else {
                    login();
                }
                break;
            case R.id.txt_share:
                if (informationDetailModle != null) {
                    toShare(CommonView.replaceNull(informationDetailModle.getTitle()));
                } else toShare();
                break;
            case R.id.txt_collection:
                if (LoginIf.getInstance().isLoggedIn()) {
                    getCommentData("favorites", "");
                } else {
                    login();
                }
                break;
        }
    }

    private void commentDialog() {
        final EditText editText = new EditText(this);
        // setCancelable(false) keeps a back press or an outside touch from closing the dialog.
        new AlertDialog.Builder(this).setTitle("评论")
                .setView(editText)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sendComment(editText, dialogInterface);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        })
                .setCancelable(false)
                .show();
    }

    private void toShare(String title) {
        // The link combines the API host with the item id, so a null id ends up in the link as the
        // text null.
        String url = Urls.URL_API_HOST + "wohomeweb/shareinfordetil.html?id=" + id;
        ShareContent shareContent = new ShareContent();
        shareContent.showShare(this, url, title);
    }

    /**
     * Used before the detail has loaded: same link, empty title.
     */
    private void toShare() {
        String url = Urls.URL_API_HOST + "wohomeweb/shareinfordetil.html?id=" + id;
        ShareContent shareContent = new ShareContent();
        shareContent.showShare(this, url, "");
    }

    private void login() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    public void sendComment(EditText editText, DialogInterface dialogInterface) {
        // Input is trimmed before the emptiness check, so text made only of spaces is rejected
        // with a toast.
        String trim = editText.getText().toString().trim();
        if (trim.isEmpty()) {
            Toast.makeText(this, "请先写评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        dialogInterface.dismiss();
        // Posting goes through the same request as paging; pageNo is left unchanged, and the reply
        // only updates buttons unless isCommentData is still set.
        getCommentData("comment", trim);
    }
}
