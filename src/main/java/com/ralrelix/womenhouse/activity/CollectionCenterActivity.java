/*
 * Lists the user's favorites page by page, with pull-to-refresh, load-more on scroll, and a drawer
 * search form whose title, organization and date range filter the request. page is shared state:
 * refresh and search reset it to 1, loadMore increments it before requesting, and the error path
 * rolls it back, while initAdapter reads it to choose between replacing and appending. The filter
 * fields keep the last submitted search so later refreshes and load-mores repeat it. Each
 * request's callback hides the progress dialog and refresh spinner and toggles the empty-state
 * text from the adapter's data.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.CollectionCenterAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionCenterActivity extends BaseActivity {
    /*刚进来展示itemCount*/
    private int mFirstPageItemCount = 3;
    /*完整信息集合*/
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @BindView(R.id.txt_no_collection)
    TextView txtNoCollection;
    private Unbinder bind;
    private InfoModle InfoModle;
    /**
     * One-based page number sent with each request.
     */
    private int page=1;
    private CollectionCenterAdapter mCollectionCenterAdapter;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_org_search)
    EditText edtOrgSearch;
    @BindView(R.id.edt_colleation_time_start)
    TextView edtColleationTimeStart;
    @BindView(R.id.edt_colleation_time_end)
    TextView edtColleationTimeEnd;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.dl_collection)
    DrawerLayout dlCollection;
    /**
     * Last submitted search filters, empty until the search button is pressed.
     */
    private String title="";
    private String org="";
    private String startTime="";
    private String endTime="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_collection_center,1,1);
        setTitle("收藏中心","",R.drawable.ic_search_black);
        bind = ButterKnife.bind(this);
        initViews();
        // The first load uses empty filters, matching the initial field values.
        initData("","","","");
    }

    public void initData(String title,String org,String startTime,String endTime) {
        String uuid = PrefUtils.getString(this, "uuid", "");
        Tips.showProgress(this, "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                try {
                    // optString yields an empty string when stateCode is missing, so such a
                    // response falls to the final else branch rather than failing a null check.
                    String stateCode = new JSONObject(response).optString("stateCode");
                    if (stateCode != null && "0".equals(stateCode)) {
                        parse(response);
                    } else if (stateCode != null && "1008".equals(stateCode)) {
                        Tips.showToast(getApplicationContext(), "未登录");
                        onErrorM(null, null);
                    } else {
                        onErrorM(null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON takes the same failure path as a failed request.
                    onErrorM(null, e);
                }

            }

            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                //隐藏下拉刷新
                idSwipeLy.setRefreshing(false);
                // A failed first page empties the list; a failed later page undoes the increment
                // from loadMore, e.g. page 3 fails, page returns to 2, and the next load-more asks
                // for 3 again.
                if (1 == page) {
                    mCollectionCenterAdapter.getData().clear();
                    mCollectionCenterAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                mCollectionCenterAdapter.loadMoreFail();
                //显示没有收藏
                if (mCollectionCenterAdapter.getData().isEmpty()) {
                    txtNoCollection.setVisibility(View.VISIBLE);
                } else {
                    txtNoCollection.setVisibility(View.GONE);
                }
            }
        };
        myStringCallBack.setActivity(this);
        // initAdapter reads page again when the response arrives to decide whether to replace or
        // append.
        HttpInfo.favoritelist(10, page, uuid, "1",title, org, "", startTime, endTime, myStringCallBack);
    }

    private void parse(String response) {
        //请求成功后隐藏进度条
        idSwipeLy.setRefreshing(false);
        InfoModle = new Gson().fromJson(response, InfoModle.class);
        resultData = InfoModle.getResultData();
        // Non-empty page: finish the load-more indicator, then replace or append. Empty list:
        // initAdapter still runs, so an empty first page clears old items, then load-more is
        // marked ended. Null list: shown items stay and load-more ends.
        if (resultData != null && resultData.size() > 0) {
            mCollectionCenterAdapter.loadMoreComplete();
            initAdapter();
        } else if (resultData != null && resultData.isEmpty()) {
            initAdapter();
            mCollectionCenterAdapter.loadMoreEnd();
        } else {
            mCollectionCenterAdapter.loadMoreEnd();
        }
        //显示没有收藏
        if (mCollectionCenterAdapter.getData().isEmpty()) {
            txtNoCollection.setVisibility(View.VISIBLE);
        } else {
            txtNoCollection.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        mCollectionCenterAdapter = new CollectionCenterAdapter(this, resultData);
        //开启加载动画
        mCollectionCenterAdapter.openLoadAnimation();
        //控制前几个item不要显示入场动画
        mCollectionCenterAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        //设置缩放入场动画
        mCollectionCenterAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //适配器点击事件
        adapterOnClick();
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mCollectionCenterAdapter);
        /*上拉加载更多*/
        recyclerOnScroll();
        /*下拉刷新*/
        swipeLlRefresh();
        //设置drawerlayout侧滑菜单锁定状态(解锁)
        dlCollection.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        dlCollection.computeScroll();
        // The title-bar right button toggles the search drawer open or closed.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dlCollection.isDrawerOpen(llSearch)){
                    dlCollection.closeDrawer(llSearch);
                }else {
                    dlCollection.openDrawer(llSearch);
                }
            }
        });
    }
    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled and the list restarts from page 1 with the stored
                // filters.
                mCollectionCenterAdapter.setEnableLoadMore(true);
                page=1;
                initData(title,org,startTime,endTime);
            }
        });
    }
    private void adapterOnClick() {
        mCollectionCenterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               intentWebDetail(position);

            }

        });
    }
    /**
     * 点击跳到web具体信息页
     */
    private void intentWebDetail(final int position) {
        // position indexes the adapter's current data, which holds every appended page, not just
        // the latest resultData.
        InfoModle.ResultDataBean resultDataBean = (InfoModle.ResultDataBean) mCollectionCenterAdapter.getData().get(position);
        InfoHelper infoHelper = new InfoHelper(this);
        infoHelper.intentInfoDetail(resultDataBean);
    }

    /**
     * 上拉加载更多
     */
    private void recyclerOnScroll() {
        mCollectionCenterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    private void initAdapter() {
        // Page 1 replaces the shown items and later pages append; the else branch only runs if
        // page drops below 1.
        if (page == 1) {
            mCollectionCenterAdapter.refresh(resultData);
        } else if (page > 1) {
            mCollectionCenterAdapter.addData(resultData);
        } else {
            mCollectionCenterAdapter.refresh(resultData);
        }
    }

    /**
     * 上拉加载
     */
    private void loadMore() {
        // Incremented before the request so the response appends; the error handler decrements it
        // on failure.
        page++;
        initData(title,org,startTime,endTime);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.btn_search, R.id.edt_colleation_time_start, R.id.edt_colleation_time_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edt_colleation_time_start:
                // The picker is given the start-date TextView whose text the search button later
                // reads as startTime.
                Time.selectDay(this,edtColleationTimeStart);
                break;
            case R.id.edt_colleation_time_end:
                Time.selectDay(this,edtColleationTimeEnd);
                break;
            case R.id.btn_search:
                // Page resets to 1 so the filtered result replaces the list rather than appending
                // to it.
                page=1;
                dlCollection.closeDrawer(llSearch);
                // Trimmed input is stored in the fields so pull-to-refresh and load-more keep
                // using this search.
                org=edtOrgSearch.getText().toString().trim();
                title=edtTitle.getText().toString().trim();
                startTime=edtColleationTimeStart.getText().toString().trim();
                endTime=edtColleationTimeEnd.getText().toString().trim();
                initData(title,org,startTime,endTime);
                break;
        }
    }
}
