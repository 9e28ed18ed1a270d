/*
 * Shows a paged list of live chat rooms fetched from the server, with pull-to-refresh, load-more
 * paging, tap to open a room and owner-only delete. The "isOwner" intent extra sets the title,
 * whether the start-live button is shown and which request argument carries the stored "uuid".
 * Every load goes through initDate. Its callback either rolls the page counter back on failure or
 * passes the JSON to parse, which replaces the list on page 1 and appends later pages. The page
 * goes back to 1 on resume, pull-to-refresh and a successful delete, and rises by one for each
 * load-more.
 */
package com.ralrelix.womenhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.ralrelix.womenhouse.adapter.LiveChartroomAdapter;
import com.ralrelix.womenhouse.http.HttpChatroom;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ChartroomModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播中心
 */
public class MyLiveListActivity extends BaseActivity {


    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rl_reload)
    RelativeLayout rl_reload;
    @BindView(R.id.iv_reload)
    ImageView iv_reload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_start_live)
    RelativeLayout rlStartLive;


    private GridLayoutManager manager;
    private LiveChartroomAdapter multipleItemAdapter;

    private String orgId = "5";
    /**
     * One-based page number sent with each list request; load-more raises it, and the error
     * callback lowers it again when a later page fails.
     */
    private int page = 1;
    /**
     * Backs the adapter at first; parse then points it at each newly received page, which
     * initAdapter appends or swaps in.
     */
    private List<ChartroomModel.ResultDataBean> resultData = new ArrayList();
    /**
     * Read once in getExtra; it decides the title, the start-live button, the request argument
     * holding "uuid" and whether long-press delete is offered.
     */
    private boolean isOwner;
    private Unbinder bind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_live_center, 1, 0);
        // Binding must come before getExtra and initViews, which both touch the bound views.
        bind = ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.live_center), "", 0);
        getExtra();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate never requests data, so this also makes the first load; it also refreshes the
        // list after returning from the create or detail screen.
        page = 1;
        initDate();
    }

    private void getExtra() {
        // A missing extra counts as owner.
        isOwner = getIntent().getBooleanExtra("isOwner", true);
        if(isOwner){
            setTitle(getResources().getString(R.string.live_center), "", 0);
            // Only the owner case changes visibility; otherwise the button keeps whatever the
            // layout gives it.
            rlStartLive.setVisibility(View.VISIBLE);
        }else {
            setTitle(getResources().getString(R.string.teacher_plat), "", 0);
        }

    }

    public void initViews() {
        multipleItemAdapter = new LiveChartroomAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        multipleItemAdapter.setNotDoAnimationCount(5);

        adapterOnClick();

        mRecyclerView.setHasFixedSize(true);
        // One-column grid; with adapterSetSpan giving every item span 1, rooms are laid out one
        // per row.
        manager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();

        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();

        swipeLlRefresh();
        // Acts only for an owner pressing a room whose creator equals the stored "uuid". It then
        // returns true to consume the press; every other case returns false.
        multipleItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(isOwner){
                    ChartroomModel.ResultDataBean liveCenter = multipleItemAdapter.getData().get(position);
                    if (liveCenter != null) {
                        String createMan = liveCenter.getCreateMan();
                        String user_id = getSpStringByName("uuid");
                        if (user_id.equals(createMan)) {
                            deleteChatRoom(liveCenter.getRoomId1());//房间id
                            return true;
                        }

                    }
                }

                return false;
            }
        });

    }

    /**
     * Asks for confirmation first; roomId1 is final so the positive button's listener can pass it
     * to deleteChat.
     */
    private void deleteChatRoom( final String roomId1) {
        new AlertDialog.Builder(this).setTitle("是否删除此聊天室")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteChat(roomId1);
                    }
                }).show();

    }

    private void deleteChat(String roomId) {
        new HttpChatroom().deleteChatRoom(roomId, new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseDelete(response);
            }
        }, this);
    }

    /**
     * The reply must hold a string "state"; only the exact text "true" counts as success and
     * reloads page 1 so the removed room disappears. optString gives an empty string for a missing
     * key, so such a reply takes the failure branch. Both branches toast the "result" text.
     */
    private void parseDelete(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        String state = jsonObject.optString("state");
        if ("true".equals(state)) {
            Tips.showToast(this, jsonObject.optString("result"));
            page = 1;
            initDate();
        } else {
            Tips.showToast(this, jsonObject.optString("result"));
        }
    }

    /**
     * 下拉刷新
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enabling lets a list that earlier reached loadMoreEnd page again after the
                // refresh.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void initDate() {

        // Hidden up front; the error or parse path shows it again if the list is still empty.
        rl_reload.setVisibility(View.GONE);

        Tips.showProgress(this,"加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Keeps page at the last page that loaded. For example, a failed request for page
                // 3 resets page to 2, so the next load-more asks for 3 again. Page 1 is never
                // lowered.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();

                // When items are already shown, a failure only marks load-more as failed; the
                // failure panel appears only for an empty list.
                if (multipleItemAdapter.getData().size() == 0)
                    loadfailure();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        callBack.setActivity(this);

        // The two calls differ only in where the stored "uuid" goes: the sixth argument for an
        // owner, the seventh otherwise.
        if(isOwner){
            new HttpChatroom().getChatroomLst("16", String.valueOf(page),"","","",getSpStringByName("uuid"),"","","1", callBack, this);
        }else{
            new HttpChatroom().getChatroomLst("16", String.valueOf(page),"","","","",getSpStringByName("uuid"),"","1", callBack, this);
        }
    }

    private void parse(String response) {

        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }

        // Gson maps the whole reply onto ChartroomModel; resultData now holds only this page's
        // rooms.
        ChartroomModel withoutTitleModle = new Gson().fromJson(response, ChartroomModel.class);
        resultData = withoutTitleModle.getResultData();
        // A non-empty page lets load-more continue; an empty or missing list marks the end so no
        // more pages are requested. Both branches then apply the page.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            multipleItemAdapter.loadMoreEnd();
            initAdapter();
        }
        // Checked on the adapter's full data, so an empty later page does not hide rooms already
        // shown.
        if (multipleItemAdapter.getData().size() == 0) {
            notdate();
        }

    }

    private void initAdapter() {
        // Page 1 replaces the adapter contents; any later page is appended after the rooms already
        // listed.
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    public void adapterSetSpan() {
        multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });

    }

    /**
     * 界面跳转
     *
     * @param position
     */
    private void intentWebDetail(int position) {
        Intent intent = new Intent(this, LiveRoomDetailTabActivity.class);
        // The position indexes the adapter's current data, which includes every appended page.
        ChartroomModel.ResultDataBean mRRListModel = (ChartroomModel.ResultDataBean) multipleItemAdapter.getData().get(position);
        intent.putExtra("chartroom", (Serializable) mRRListModel);
        startActivity(intent);
    }


    private void recyclerOnScroll() {
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();

            }
        }, mRecyclerView);
    }

    private void loadMore() {
        page++;
        initDate();
    }


    @Override
    protected void onDestroy() {
        // Views are unbound before this screen's requests are cancelled and before super.onDestroy
        // runs.
        bind.unbind();
        //取消本页面发出的网络请求
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        // Retries with the current page, which the error callback has already rolled back.
        initDate();
    }

    // 加载失败
    public void loadfailure() {
        // loadfailure and notdate share the rl_reload panel and differ only in which image shows:
        // the retry icon for a failure, the no-data image for an empty list.
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    //空数据
    public void notdate() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 创建直播间
     */
    @OnClick(R.id.rl_start_live)
    public void onViewClickedLive() {
        // On return, onResume reloads page 1, so a newly created room appears.
        Intent intent = new Intent(this,CreatLiveRoomActivity.class);
        startActivity(intent);

    }
}
