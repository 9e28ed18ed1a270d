/*
 * Shows the user's interaction items in a searchable list that pages and refreshes when pulled
 * down. onCreate reads the intent extras and wires the adapter, grid, search box and listeners,
 * then loads page 1. Typing, pulling down, reaching the list end and tapping reload each reset or
 * advance the shared page counter and then call initDate. initDate sends one request, and its
 * callback feeds parse, which replaces the list for page 1, appends for later pages, and shows the
 * reload or empty image when nothing is listed. Tapping an item's title or content opens the
 * answers list or the question detail.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.InteractAdapter;
import com.ralrelix.womenhouse.http.HttpInteractionAskQuestion;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InteractModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInteractListActivity extends BaseActivity {


    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;

    private Unbinder bind;
    /**
     * Search text sent with every request. It is empty until the user types and changes only when
     * the search box is edited.
     */
    private String key = "";
    private String commentType = "";
    private String objId = "";
    private String receiveId = "";
    /**
     * 1-based page number shared by every load. It is set to 1 before a fresh load, incremented by
     * loadMore, and stepped back when a later page fails.
     */
    private int page = 1;

    /**
     * Starts as the adapter's initial list. After each response, parse points it at that
     * response's items only, while the adapter keeps the accumulated list.
     */
    private List<InteractModle.ResultDataBean> resultData = new ArrayList<>();
    private InteractAdapter multipleItemAdapter;
    private GridLayoutManager manager;
    /**
     * Passed unchanged to both screens opened from an item. It defaults to true when the extra is
     * absent.
     */
    private Boolean isExpertLst = true;
    /**
     * Last parsed response, written in onResponseM and read by parse.
     */
    private InteractModle interactModle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst_search, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("互动专区" , "" , R.drawable.ic_add_black);
        // Extras are read before the first load so that receiveId is set for the request.
        getExtra();
        initViews();
        // page must be 1 here so that initAdapter replaces the list rather than appending to it.
        page = 1;
        initDate(0, "0");
    }

    private void getExtra() {
        Intent intent = getIntent();
        commentType = intent.getStringExtra("commentType");
        // Only commentType gets an empty default; objId and receiveId stay null when their extras
        // are absent.
        if (commentType == null) commentType = "";
        objId = intent.getStringExtra("objId");
        receiveId = intent.getStringExtra("receiveId");
        isExpertLst = intent.getBooleanExtra("isExpertLst", true);
        Tips.e("objId=========" + objId);
        Tips.e("receiveId=========" + receiveId);
    }

    public void initViews() {
        multipleItemAdapter = new InteractAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();

        rvList.setHasFixedSize(true);
        // The grid has two columns, but adapterSetSpan makes every item span both, so there is one
        // item per row.
        manager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(manager);
        adapterSetSpan();
        rvList.setAdapter(multipleItemAdapter);
        // Scrolling to the end of the list triggers loadMore, which advances page.
        recyclerOnScroll();
        swipeLlRefresh();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, restarts from page 1 with the new text
                // and sends a new request.
                page = 1;
                key = s.toString();
                initDate(0, "0");
            }
        });
    }

    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                // Load-more is re-enabled because loadMoreEnd may have turned it off after an
                // empty page; then the list reloads from page 1.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(0, "0");
            }
        });
    }

    public void initDate(int flagLeftRight, String rentSaleY) {
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // Steps back the page that loadMore advanced, so the next load-more asks for the
                // same page again. Page 1 stays 1.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The reload image appears only when nothing is listed. If earlier pages are on
                // screen, only the load-more footer reports the failure.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadFailure();
                }
            }

            public void onResponseM(String response) {
                Tips.dismissProgress();
                Gson gson = new Gson();
                interactModle = gson.fromJson(response, InteractModle.class);
                idSwipeLy.setRefreshing(false);
                parse();
            }
        };
        myStringCallBack.setActivity(this);

        // The user id comes from the stored "uuid" value, and each request asks for ten items of
        // the current page.
        String userId = getSpStringByName("uuid");
        HttpInteractionAskQuestion.getMyQuestionsList(10, page, "", userId, key, "", "", "0", receiveId, myStringCallBack, this);
    }

    /**
     * A non-empty page marks load-more complete so more can be requested, while an empty or null
     * page ends load-more. For example, if page 3 returns 0 items, loadMoreEnd stops further
     * requests and addData appends nothing.
     */
    private void parse() {
        resultData = interactModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        initAdapter();
        // This check runs after the adapter update, so a first-page search with no hits shows the
        // empty image.
        if (multipleItemAdapter.getData().size() == 0) {
            noData();
        }
    }

    /**
     * Page 1 replaces the whole list through refresh; any later page is appended to what is
     * already shown.
     */
    private void initAdapter() {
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
                // Every item spans both grid columns.
                return 2;
            }
        });
    }

    private void adapterOnClick() {

        multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View itemView, int position) {
                // Only the title and content-detail children are handled; clicks on other children
                // are ignored.
                switch (itemView.getId()) {
                    case R.id.tv_title:
                        intentNext(position);
                        break;
                    case R.id.tv_content_detail:
                        intentDetail(position);
                        break;
                }
            }
        });
    }

    private void intentDetail(int position) {
        Intent intent = new Intent(this, InteractQuestionDetailActivity.class);
        // position indexes the adapter's accumulated data, not resultData, which holds only the
        // last page.
        InteractModle.ResultDataBean resultDataBean = (InteractModle.ResultDataBean) multipleItemAdapter.getData().get(position);
        intent.putExtra("id", resultDataBean.getId());
        intent.putExtra("isExpertLst", isExpertLst);
        startActivity(intent);
    }

    private void intentNext(int position) {
        Intent intent = new Intent(this, InteractAnswerListActivity.class);
        InteractModle.ResultDataBean resultDataBean = (InteractModle.ResultDataBean) multipleItemAdapter.getData().get(position);
        intent.putExtra("id", resultDataBean.getId());
        intent.putExtra("isExpertLst", isExpertLst);
        startActivity(intent);
    }

    private void recyclerOnScroll() {

        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    private void loadMore() {
        // page advances before the request, and onErrorM steps it back if the request fails.
        page++;
        initDate(0, "0");
    }

    @Override
    protected void onDestroy() {
        // Cancels pending OkHttpUtils requests tagged with this activity, then releases the
        // ButterKnife bindings.
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
        super.onDestroy();
    }

    /**
     * Tap handler for the reload image, attached by the view binding. It retries with the current
     * page and key without resetting page.
     */
    public void onViewClicked() {
        initDate(0, "0");
    }

    /**
     * The reload and no-data images share one panel. Failure shows the reload image and hides the
     * other, and noData does the reverse.
     */
    public void loadFailure() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        ivReload.setVisibility(View.VISIBLE);

    }

    public void noData() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);

    }


}
