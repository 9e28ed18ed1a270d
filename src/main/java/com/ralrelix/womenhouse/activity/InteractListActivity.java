/*
 * Shows a searchable, pull-to-refresh, paged list of interaction questions, and opens either a
 * question's answer list or its detail screen. Every load goes through initDate, which sends the
 * current page, search key, comment type and object id to the question service. Its callback
 * either appends to or replaces the adapter's data, depending on page. page is shared state: the
 * first load, refresh and search reset it to 1, load-more increments it, and a failed request
 * rolls it back. Views are bound in onCreate before initViews uses them and are unbound in
 * onDestroy.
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

import java.util.ArrayList;
import java.util.List;

public class InteractListActivity extends BaseActivity {

  /**
   * Sent with every request; stays an empty string until the search box changes.
   */
  private String key = "";//搜索关键字

  /**
   * Read from the launching intent and forwarded both to the list request and to the add-question
   * screen.
   */
  private String commentType = ""; //评论类型
  private String objId = ""; // 评论对象id
  private String receiveId = ""; // 被评论用户id

  /**
   * 1-based page index; the page size is fixed at 10 in initDate.
   */
  private int page = 1;
  private Unbinder bind;

  /**
   * Filled by the view binding in onCreate; null before that and after onDestroy.
   */
  RecyclerView rvList;
  EditText search;
  ImageView ivReload;
  ImageView ivNoData;
  RelativeLayout rlReload;
  private GridLayoutManager manager;
  private InteractAdapter multipleItemAdapter;
  private InteractModle interactModle;
  private List<InteractModle.ResultDataBean> resultData = new ArrayList<>();
  SwipeRefreshLayout idSwipeLy;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithDefaultTitle(R.layout.view_lst_search, 1, 1);
    bind = ButterKnife.bind(this);
    setTitle("互动专区", "", R.drawable.ic_add_black);
    // Extras must be read before the first request, because initDate sends commentType and objId.
    getExtra();
    initViews();
    page = 1;
    initDate(0, "0");
  }

  private void getExtra() {
    Intent intent = getIntent();
    // Only commentType gets an empty default; objId and receiveId stay null when their extra is
    // absent.
    commentType = intent.getStringExtra("commentType") == null ? "" : intent.getStringExtra("commentType");
    objId = intent.getStringExtra("objId");
    receiveId = intent.getStringExtra("receiveId");
    Tips.e("objId=========" + objId);
    Tips.e("receiveId=========" + receiveId);
  }

  public void initViews() {

    multipleItemAdapter = new InteractAdapter(this, resultData);
    multipleItemAdapter.openLoadAnimation(2);
    multipleItemAdapter.setNotDoAnimationCount(5);
    adapterOnClick();
    rvList.setHasFixedSize(true);
    // The grid has two spans, but adapterSetSpan makes every item take both, so the list lays out
    // as a single column.
    manager = new GridLayoutManager(this, 2);
    rvList.setLayoutManager(manager);
    adapterSetSpan(); //每个条目占满一行
    rvList.setAdapter(multipleItemAdapter);
    recyclerOnScroll();
    swipeLlRefresh();

    // The fields are read at click time, so the add-question screen gets the same comment target
    // as this list.
    getRightBtn().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(InteractListActivity.this, InteractAddQuestionActivity.class);
        intent.putExtra("commentType", commentType);
        intent.putExtra("objId", objId);
        intent.putExtra("receiveId", receiveId);
        startActivity(intent);
      }
    });

    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Each edit restarts from page 1 and fires a new request, so typing "abc" sends three
        // requests.
        page = 1;
        key = s.toString();
        initDate(0, "0");
      }
    });
  }

  /**
   * 下拉布局刷新
   */
  private void swipeLlRefresh() {
    idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Re-enables load-more, which may have stopped after loadMoreEnd on an empty page.
        multipleItemAdapter.setEnableLoadMore(true);
        page = 1;
        initDate(0, "0");
      }
    });
  }

  /**
   * type and sort go straight into the request, and every caller in this class passes 0 and "0".
   * The reload overlay is hidden first, so it reappears only if this request fails or returns
   * nothing.
   */
  public void initDate(int type, final String sort) {
    rlReload.setVisibility(View.GONE);
    Tips.showProgress(this, "加载中...");
    MyStringCallBack myStringCallBack = new MyStringCallBack() {

      @Override
      public void onErrorM(Request request, Exception e) {
        Tips.dismissProgress();
        idSwipeLy.setRefreshing(false);
        // Undoes load-more's increment: if fetching page 3 fails, page returns to 2 and the next
        // scroll requests 3 again.
        if (page > 1) page--;
        multipleItemAdapter.loadMoreFail();
        // The failure overlay appears only when nothing is on screen; otherwise the rows already
        // shown stay.
        if (multipleItemAdapter.getData().size() == 0) LoadFailure();
      }

      @Override
      public void onResponseM(String s) {
        Tips.dismissProgress();
        Gson gson = new Gson();
        interactModle = gson.fromJson(s, InteractModle.class);
        idSwipeLy.setRefreshing(false);
        // A null parse result shows the no-data overlay without touching the adapter.
        if (interactModle == null) noData();
        else parse();
      }
    };
    myStringCallBack.setActivity(this);
    HttpInteractionAskQuestion http = new HttpInteractionAskQuestion();
    http.getInteractLst(10, page, type, key, sort, commentType, objId, myStringCallBack);
  }

  private void parse() {
    // The field now holds only the latest page; the adapter keeps the accumulated rows.
    resultData = interactModle.getResultData();
    // A non-empty page lets load-more continue, while an empty or missing one ends it.
    if (resultData != null && resultData.size() > 0) {
      multipleItemAdapter.loadMoreComplete();
    } else {
      multipleItemAdapter.loadMoreEnd();
    }
    initAdapter();
    // Checked after merging, so an empty later page does not hide earlier rows.
    if (multipleItemAdapter.getData().size() == 0)
      noData();
  }

  /**
   * adapter赋值
   */
  private void initAdapter() {
    // Page 1 goes through the adapter's refresh, and later pages are appended with addData.
    if (page > 1) multipleItemAdapter.addData(resultData);
    else multipleItemAdapter.refresh(resultData);
  }

  /**
   * 更改adapter中的条目占得行数
   */

  public void adapterSetSpan() {
    multipleItemAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        return 2; //占一行中的两个
      }
    });
  }


  /**
   * adapter条目的点击
   */
  private void adapterOnClick() {
    multipleItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // tv_title opens the answer list and tv_content_detail opens the detail screen; other
        // child ids are ignored.
        switch (view.getId()) {
          case R.id.tv_title:intentNext(position);
            break;case R.id.tv_content_detail: {
          intentDetail(position);
          break;
        }}
      }
    });
  }

  private void intentDetail(int position) {
    Intent intent = (new Intent(this, InteractQuestionDetailActivity.class));
    // position indexes the adapter's current data, so it must match the rows on screen.
    intent.putExtra("id", multipleItemAdapter.getData().get(position).getId());
    startActivity(intent);
  }

  private void intentNext(int position) {
    Intent intent = (new Intent(this, InteractAnswerListActivity.class));
    // The answer list receives both the question id and its title.
    intent.putExtra("id",multipleItemAdapter.getData().get(position).getId());
    intent.putExtra("title",multipleItemAdapter.getData().get(position).getTitle());
    startActivity(intent);
  }


  /**
   * 分页加载更多
   */
  private void recyclerOnScroll() {
    // The adapter calls back when rvList scrolls near its end.
    multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadMore();
      }
    }, rvList);
  }

  private void loadMore() {
    page += 1;
    initDate(0, "0");
  }

  @Override
  protected void onDestroy() {
    bind.unbind();
    super.onDestroy();
  }

  /**
   * Bound to the reload image; it retries the current page rather than resetting to 1.
   */
  public void onViewClicked() {
    initDate(0, "0");
  }


  /**
   * 加载失败
   */
  public void LoadFailure() {
    // LoadFailure and noData share rlReload and switch which of the two images is shown.
    rlReload.setVisibility(View.VISIBLE);
    ivNoData.setVisibility(View.GONE);
    ivReload.setVisibility(View.VISIBLE);
  }

  /**
   * 无数据
   */
  public void noData() {
    rlReload.setVisibility(View.VISIBLE);
    ivReload.setVisibility(View.GONE);
    ivNoData.setVisibility(View.VISIBLE);
  }
}
