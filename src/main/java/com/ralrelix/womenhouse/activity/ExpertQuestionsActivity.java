/*
 * Shows a paged, pull-to-refresh list of expert questions for one tab and lets member accounts
 * post a new question. onCreate reads the tab extras and issues the first request, then builds the
 * adapter, a grid whose items fill the full row, and the listeners. Every fetch goes through
 * initDate. Its callback parses the JSON and either replaces or appends the adapter's data,
 * depending on the page counter that refresh, load-more and retry all share. Empty and failed
 * results show the reload panel, with one of its two images hidden to tell the cases apart.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ExpertQuseetionAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ExpertListModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

/** 专家互动 */
public class ExpertQuestionsActivity extends BaseActivity {
    /**
     * These view fields are filled by ExpertQuestionsActivity_ViewBinding when ButterKnife.bind
     * runs.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    private ExpertQuseetionAdapter multipleItemAdapter;
    /**
     * Sent as the keyword argument of every list request; nothing in this class changes it from
     * empty.
     */
    private String key = "";
    /**
     * Page index shared by refresh, load-more and the response handler: page 1 replaces the list
     * and higher pages append to it.
     */
    private int page = 1;
    private Unbinder bind;
    /**
     * parse reassigns this to the items of the latest response page.
     */
    private List<ExpertListModle.ResultDataBean> resultData = new ArrayList<>();
    private GridLayoutManager manager;
    private ExpertListModle expertListModle;
    private String tabNameSelect = "";
    private String tabId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(com.ralrelix.womenhouse.R.layout.fragmen_function_lst, 1, 1);
        // Bound after the content view is set, so the lookups find the layout's views and the
        // reload tap is wired.
        bind = ButterKnife.bind(this);
        setTitle("专家互动", "", com.ralrelix.womenhouse.R.drawable.ic_add_black);
        getExtro();
        initViews();
        page = 1;
    }

    /**
     * If either the tabName or tabId extra is null or empty, the activity finishes with a toast.
     */
    private void getExtro() {
        tabNameSelect = getIntent().getStringExtra("tabName");
        tabId = getIntent().getStringExtra("tabId");
        if (tabNameSelect == null || tabNameSelect.isEmpty() || tabId == null || tabId.isEmpty()) {
            finish();
            Tips.showToast(this,"参数异常");
        }
        initDate(0, "0");
    }

    public void initViews() {
        multipleItemAdapter = new ExpertQuseetionAdapter(ExpertQuestionsActivity.this, resultData);
        multipleItemAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first five items are shown without the scale-in animation.
        multipleItemAdapter.setNotDoAnimationCount(5);

        adapterOnClick();

        mRecyclerView = findViewById(com.ralrelix.womenhouse.R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        // The grid has two columns, but adapterSetSpan gives every item both spans, so each row
        // holds one item.
        manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        mRecyclerView.setAdapter(multipleItemAdapter);

        recyclerOnScroll();

        // This is the same view the binding already assigned, looked up again by the same id.
        mSwipeLayout = findViewById(com.ralrelix.womenhouse.R.id.id_swipe_function);
        swipeLlRefresh();

        // 提问
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a stored uuid, meaning a logged-in user, and the role "wfMember".
                // With no uuid the login screen opens. With another role only a toast is shown.
                String uuid = PrefUtils.getString(getApplicationContext(), "uuid", "");
                if (uuid == null || uuid.isEmpty()) {
                    Tips.showToast(getApplicationContext(), "请先登录");
                    Intent intent = new Intent(ExpertQuestionsActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    String currentRole = PrefUtils.getString(getApplicationContext(), "currentRole", "");
                    if (!"wfMember".equals(currentRole)) {
                        Tips.showToast(getApplicationContext(), "会员帐号可以进行提问");
                    } else {
                        Intent intent = new Intent(ExpertQuestionsActivity.this, ExpertAddQuestionActivity.class);
                        // Forwards this list's tabId as the "tabId" extra.
                        intent.putExtra("tabId",tabId);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which loadMoreEnd may have switched off, before requesting
                // page 1 again.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(0, "0");
            }
        });
    }

    /**
     * Hides the reload panel, shows a progress dialog, then requests 20 items of the current page
     * for tabId and key. The callback dismisses the dialog and stops the refresh spinner.
     */
    public void initDate(int type, String status) {
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The failure panel appears only when nothing is listed, so a failed load-more
                // leaves existing rows visible.
                if (multipleItemAdapter.getData().size() == 0) {
                    LoadFailure();
                }
            }

            @Override
            public void onResponseM(String s) {
                Tips.dismissProgress();
                Gson gson = new Gson();
                expertListModle = gson.fromJson(s, ExpertListModle.class);
                mSwipeLayout.setRefreshing(false);
                // A null model is treated as an empty result.
                if (expertListModle == null) {
                    NotDate();
                } else {
                    parse();
                }
            }
        };
        myStringCallBack.setActivity(this);
        HttpExpert.getCommenglist(20, page, "5",tabId, key, myStringCallBack);
    }

    /**
     * Example: page 1 returns 20 items, so loadMoreComplete runs and refresh replaces the list.
     * Page 3 returns none, so loadMoreEnd stops further paging and the rows already shown stay.
     * The empty panel appears only if the adapter still holds nothing.
     */
    private void parse() {
        resultData = expertListModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<ExpertListModle.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        if (multipleItemAdapter.getData().size() == 0) {
            NotDate();
        }
    }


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
                // Returning the full span count of 2 makes every item take a whole row.
                return 2;
            }
        });
    }

    private void adapterOnClick() {
        multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child-view clicks are handled here; plain item clicks have no listener in
                // this class.
                intentDetail(position);
            }
        });
    }

    private void intentDetail(int position) {
        Intent intent = new Intent(this, InteractQuestionDetailActivity.class);
        // The id is read from the adapter's own data list, so it matches the row shown at that
        // position even after pages have been appended.
        String id = ((ExpertListModle.ResultDataBean) multipleItemAdapter.getData().get(position)).getId();
        intent.putExtra("id", id);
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
        // Incremented before fetching, so initDate asks for the next page and initAdapter appends
        // it.
        page++;
        initDate(0, "0");
    }


    @Override
    protected void onDestroy() {
        // Clears the bound view fields and detaches the reload listener.
        bind.unbind();
        super.onDestroy();
    }


    /**
     * Retries with the page counter unchanged.
     */
    public void onViewClicked() {
        initDate(0, "0");
    }

    /**
     * A failed load shows the reload image and hides the no-data image.
     */
    public void LoadFailure() {
        rl_reload.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
    }

    /**
     * An empty result shows the no-data image and hides the reload image.
     */
    public void NotDate() {
        rl_reload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        iv_reload.setVisibility(View.GONE);
    }

}
