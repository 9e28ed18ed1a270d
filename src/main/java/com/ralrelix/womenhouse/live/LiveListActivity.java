/*
 * Shows the live streams of one project and opens the one the user picks. onCreate reads the
 * project id and type from the intent and builds the adapter over the shared resultData list. It
 * then calls initData, which requests the list and, through parse, replaces resultData and
 * refreshes the adapter. Pull-to-refresh and the reload icon both call initData again, and tapping
 * an item picks a URL by type and opens either a web view or the video player. The title bar's
 * right button lets a logged-in staff user start a broadcast for this project, and onDestroy
 * cancels the list request by its tag.
 */
package com.ralrelix.womenhouse.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.adapter.LiveListAdapter;
import com.ralrelix.womenhouse.http.HttpLive;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.LiveListModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 直播列表
 */
public class LiveListActivity extends BaseActivity {
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;

    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;

    private LiveListModel listModle;
    private LiveListAdapter mLiveListAdapter;
    private GridLayoutManager manager;
    private Unbinder bind;
    private String key = "";
    /**
     * Page counter, reset to 1 on pull-to-refresh and incremented by loadMore.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list instance, and parse clears and refills it on every
     * reply.
     */
    private List<LiveListModel.ResultDataBean> resultData = new ArrayList<>();
    /**
     * Project id from the "projectId" extra. It is sent with the list request and saved to
     * preferences when a staff user opens the broadcast screen.
     */
    private String activityID = "";
    /**
     * Chooses which URL an item opens: "0" uses getLTurl, and anything else, including null, uses
     * getPathUrl. It is also sent with the list request.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这个可以替换头部
        setContentViewWithDefaultTitle(R.layout.fragmen_information, 1, 0);
        showRight();
        setTitle("直播", "", R.drawable.ic_add_black);

        // Views are bound before initViews runs, because initViews uses them. The Unbinder is kept
        // so onDestroy can release the views.
        bind = ButterKnife.bind(this);
        getExtro();

        initViews();
        initData();
    }

    private void showRight() {
        String uuid = getSpStringByName(this.getApplicationContext(), "uuid", "");
    }

    /**
     * 获取传过来的参数
     */
    private void getExtro() {
        // getStringExtra returns null when an extra is absent, so both fields can become null
        // here. "0".equals(type) below still works when type is null.
        activityID = getIntent().getStringExtra("projectId");
        type = getIntent().getStringExtra("type");

    }

    /**
     * The adapter is created first because adapterOnClick and adapterSetSpan both set listeners on
     * it.
     */
    public void initViews() {
        //创建适配器
        mLiveListAdapter = new LiveListAdapter(this, resultData);
        //开启点击监听
        adapterOnClick();
        // 设置adapter
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mLiveListAdapter);
        // 设置布局
        manager = new GridLayoutManager(this, 1);

        mRecyclerView.setLayoutManager(manager);
        //设置每项占的列数
        adapterSetSpan();
        //刷新系列
        swipeLlRefresh();

        // Only a logged-in user (non-empty uuid) whose currentRole is exactly "sysUser" reaches
        // LiveMainActivity. Other roles get a toast, and users with no uuid are sent to
        // LoginActivity.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String uuid = getSpStringByName(getApplicationContext(), "uuid", "");
                if (uuid != null && !uuid.isEmpty()) {
                    String currentRole = getSpStringByName(getApplicationContext(), "currentRole", "");
                    if ("sysUser".equals(currentRole)) {
                        putSpString("PROJECTID_LIVEING_FOR", activityID);
                        Intent intent = new Intent(LiveListActivity.this, LiveMainActivity.class);
                        startActivity(intent);
                    } else {
                        Tips.showToast(getApplicationContext(), "工作人员可以进行活动直播");
                        // 不是工作人员角色
                    }
                } else {
                    Tips.showToast(getApplicationContext(), "请先登录");
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 跳转到播放页面
     */
    private void adapterOnClick() {
        mLiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);

            }
        });
    }

    private void intentWebDetail(int position) {
        // The adapter's data is the resultData list, so position indexes the items from the last
        // parsed reply.
        LiveListModel.ResultDataBean bean = (LiveListModel.ResultDataBean) mLiveListAdapter.getData().get(position);
        if (bean == null) return;
        // Example: with type "0" an item opens its LT URL; with type "1" or a null type it opens
        // its path URL.
        String url = "0".equals(type) ? bean.getLTurl() : bean.getPathUrl();
        String channel = bean.getChannel();
        // Items with a channel open in the in-app web view after a URL check. Items with no
        // channel open in UVideoActivity with the URL passed as the "url" extra.
        if (channel != null && !channel.isEmpty()) {
            // 有频道时用网页打开，先校验链接格式
            String reg = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
            boolean matches = Pattern.matches(reg, url);
            if (matches) {
                WebViewActivity.navToWebView(this, url);
            } else {
                Tips.showToast(this, "链接异常");
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, UVideoActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 上滑加载
     */
    private void recyclerOnScroll() {
        mLiveListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {
        page += 1;
        initData();
    }

    /**
     * 下拉刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        //下拉刷新
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled and the page reset to 1 before reloading, so a refresh
                // starts over from the first page.
                mLiveListAdapter.setEnableLoadMore(true);
                //回到第一页
                page = 1;
                initData();
            }
        });
    }

    /**
     * 设置控制行列的类型
     */
    public void adapterSetSpan() {
        //设置这个可以动态的设置列数
        mLiveListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                /**
                 * 这里可以设置每一个位置的占位多少
                 */
                if (position % 4 == 0 || position % 4 == 3) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
    }

    private void initData() {
        // The reload panel is hidden first so it does not stay on screen during a retry. The
        // callbacks below show it again on failure.
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // On error the reload icon is shown only when the list is empty. If items from an
                // earlier load exist, they stay visible.
                if (mLiveListAdapter.getData().size() == 0) {
                    rlReload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                    ivReload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                try {
                    // A reply that is not a JSON array throws JSONException and is handled the
                    // same way as a network error.
                    parse(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mLiveListAdapter.getData().size() == 0) {
                        rlReload.setVisibility(View.VISIBLE);
                        ivNoData.setVisibility(View.GONE);
                        ivReload.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        myStringCallBack.setActivity(this);
        // Requests 20 items of page 1 for this project and type. The activity is the tag, so
        // cancelTag(this) in onDestroy drops this request.
        HttpLive.getLivetreamingList(20, 1, activityID, type, myStringCallBack, this);
    }

    private void parse(String response) throws JSONException {
        JSONArray jsonArray = new JSONArray(response);
        Gson gson = new Gson();
        // The list is cleared before it is filled, so each reply replaces the items instead of
        // appending to them. Gson turns the string form of each array element into one bean.
        resultData.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object o = jsonArray.get(i);
            LiveListModel.ResultDataBean resultDataBean = gson.fromJson(o.toString(), LiveListModel.ResultDataBean.class);
            resultData.add(resultDataBean);
        }
        mLiveListAdapter.refresh(resultData);
        // An empty array shows the no-data icon instead of the reload icon, so "nothing here" is
        // told apart from "load failed".
        if (mLiveListAdapter.getData().size() == 0) {
            rlReload.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 销毁离开界面之后
     */
    @Override
    protected void onDestroy() {
        //取消本页的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        // Unbinding sets the bound view fields to null. That is why pending requests are cancelled
        // first, since a late callback would otherwise touch views that are no longer set.
        bind.unbind();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        // The reload icon retries the same first-page request.
        initData();
    }
}
