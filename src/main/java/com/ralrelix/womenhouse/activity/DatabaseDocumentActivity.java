/*
 * Shows a paged, searchable list of documents in one database folder, opening a picked item in
 * DatabaseDocumentDetailHtmlActivity. The folder comes from the id, title and dataOwn extras that
 * DatabaseActivity sends. initDate requests page number `page` with the uuid, dataOwn, the folder
 * id and the search key. parse routes the reply to the adapter, calling refresh on page 1 and
 * appending later. The first load runs in onResume, so the list reloads from page 1 every time the
 * screen returns to the foreground, including after the detail screen closes.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.DatabaseDocumentAdapter;
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.http.HttpDatabase;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FolderModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class DatabaseDocumentActivity extends BaseActivity {
    EditText edtSearch;
    TextView txtSearch;
    ImageView ivReload;
    ImageView ivNoData;
    RelativeLayout rlReload;
    RecyclerView rvList;
    SwipeRefreshLayout idSwipeLy;
    /**
     * Latest page of items. The adapter starts from this empty list, and parse reassigns it per
     * reply.
     */
    private List<FolderModel.DataBean> resultData = new ArrayList<>();
    private Unbinder unbinder;
    private int page = 1;
    /**
     * Search text sent with every request. Only the search button changes it.
     */
    private String key = "";
    private String dataOwn = "";
    /**
     * Folder id sent with every request to narrow the list to one folder.
     */
    private String dataId = "";
    private DatabaseDocumentAdapter mDatabaseDocumentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst_to_search, 1, 0);
        // Generic title, replaced in getExtra when the title extra is not empty.
        setTitle(getString(R.string.database), "", 0);
        unbinder = ButterKnife.bind(this);
        getExtra();
        // No load here, because onResume runs after onCreate and performs the first fetch.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 1 on each resume drops any extra pages that were loaded before the
        // screen was left.
        page = 1;
        initDate();
    }

    private void getExtra() {
        dataOwn = CommonUtils.replaceNull(getIntent().getStringExtra("dataOwn"));
        dataId = CommonUtils.replaceNull(getIntent().getStringExtra("id"));
        String title = CommonUtils.replaceNull(getIntent().getStringExtra("title"));
        if (!title.isEmpty()) {
            setTitle(title);
        }
    }

    /**
     * Hides the reload panel, shows the progress indicator and sends one request. Both callback
     * branches dismiss the indicator and stop the swipe spinner.
     */
    public void initDate() {
        rlReload.setVisibility(View.GONE);
        ivReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(final Request request, final Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // A failed first page empties the list. Any other failure steps `page` back by
                // one, so load-more retries the same page: if page 4 fails, `page` returns to 3.
                if (1 == page) {
                    mDatabaseDocumentAdapter.getData().clear();
                    mDatabaseDocumentAdapter.notifyDataSetChanged();
                } else {
                    page--;
                }
                // Marks the load-more footer as failed. When the list is empty, the reload panel
                // replaces it.
                mDatabaseDocumentAdapter.loadMoreFail();
                if (mDatabaseDocumentAdapter.getData().isEmpty()) {
                    reload();
                }
            }

            @Override
            public void onResponseM(final String result) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                parse(result);
            }
        };
        callBack.setActivity(this);
        // Requests 10 items per page from the folder given by dataId.
        HttpDatabase.getDataBankPage(10,
                page,
                PrefUtils.getString(this, "uuid", ""),
                dataOwn,
                dataId,
                key,
                callBack, this);
    }

    /**
     * Error state: shows the reload icon, whose click fetches page 1 again through onViewClicked.
     */
    private void reload() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        ivReload.setVisibility(View.VISIBLE);
    }

    /**
     * A null model or null list ends load-more without touching the rows. An empty list still
     * reaches initAdapter, so a fruitless search on page 1 clears the old rows. A non-empty list
     * marks the page complete so the next one can be requested.
     */
    private void parse(String data) {
        FolderModel folderModel = new Gson().fromJson(data, FolderModel.class);
        if (null == folderModel) {
            mDatabaseDocumentAdapter.loadMoreEnd();
        } else {
            resultData = folderModel.getData();
            if (null == resultData) {
                mDatabaseDocumentAdapter.loadMoreEnd();
            } else if (resultData.isEmpty()) {
                initAdapter();
                mDatabaseDocumentAdapter.loadMoreEnd();
            } else {
                mDatabaseDocumentAdapter.loadMoreComplete();
                initAdapter();
            }
        }
        // Runs after every reply, so an empty result shows the no-data image.
        if (mDatabaseDocumentAdapter.getData().isEmpty()) {
            noData();
        }
    }

    /**
     * Empty state: shows the no-data image and hides the reload icon.
     */
    private void noData() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
    }

    public void initViews() {
        mDatabaseDocumentAdapter = new DatabaseDocumentAdapter(resultData);
        mDatabaseDocumentAdapter.openLoadAnimation();
        // The first 10 rows skip the load animation.
        mDatabaseDocumentAdapter.setNotDoAnimationCount(10);
        mDatabaseDocumentAdapter.openLoadAnimation(2);
        adapterOnClick();
        rvList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setAdapter(mDatabaseDocumentAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }


    private void swipeLlRefresh() {
        //下拉刷新
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more before reloading page 1, so paging works again after the
                // list reached its end.
                mDatabaseDocumentAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    private void adapterOnClick() {
        mDatabaseDocumentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    /**
     * Only id and dataOwn are passed to the detail screen. position indexes the adapter's current
     * list.
     */
    private void intentWebDetail(int position) {
        Intent intent = new Intent(this, DatabaseDocumentDetailHtmlActivity.class);
        intent.putExtra("id", mDatabaseDocumentAdapter.getData().get(position).getId());
        intent.putExtra("dataOwn", dataOwn);
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        mDatabaseDocumentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    /**
     * Page 1 goes to refresh so a new query starts from that page alone. Later pages are appended
     * with addData.
     */
    private void initAdapter() {
        if (1 == page) {
            mDatabaseDocumentAdapter.refresh(resultData);
        } else if (page > 1) {
            mDatabaseDocumentAdapter.addData(resultData);
        } else {
            mDatabaseDocumentAdapter.refresh(resultData);
        }
    }

    /**
     * Increments first so the request targets the next page. onErrorM reverts the step on failure.
     */
    private void loadMore() {
        page++;
        initDate();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with this activity before unbind clears the views that the
        // callbacks use.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Search stores the trimmed text as key and restarts at page 1. Reload repeats page 1 with the
     * existing key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_to_search:
                key = edtSearch.getText().toString().trim();
                page = 1;
                initDate();
                break;
            case R.id.iv_reload:
                page = 1;
                initDate();
        }
    }
}
