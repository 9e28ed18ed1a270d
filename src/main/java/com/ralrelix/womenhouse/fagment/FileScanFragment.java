/*
 * Shows a paged, searchable list of file-transfer records. Every fetch goes through initData,
 * which sends the shared page and key fields through HttpFileTransfer and passes the response to
 * parse. Pull-to-refresh, the reload icon and the search button reset page to 1, while the
 * adapter's load-more callback increments it. parse replaces the adapter data on page 1 and
 * appends it on higher pages, and a failed request steps page back so the next load-more asks for
 * the same page again. onDestroyView cancels requests tagged with this fragment before the views
 * are unbound.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ralrelix.womenhouse.activity.FileDetailHtmlActivity;
import com.ralrelix.womenhouse.adapter.FileTransferAdapter;
import com.ralrelix.womenhouse.http.HttpFileTransfer;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FileLstModel;
import com.ralrelix.womenhouse.modle.FileTransferModel;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class FileScanFragment extends BaseFragment {


    EditText edtSearch;
    TextView txtToSearch;
    ImageView ivReload;
    ImageView ivNoData;
    RelativeLayout rlReload;
    RecyclerView rvList;
    SwipeRefreshLayout idSwipeLy;
    private Unbinder unbinder;

    private FileTransferAdapter mFileTransferAdapter;
    /**
     * Current 1-based page, shared by initData, initAdapter and the error callback, so it must be
     * set before initData runs.
     */
    private int page = 1;
    /**
     * Search text sent with every request; it stays empty until the search button is tapped and is
     * kept across refreshes and load-more.
     */
    private String key = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_lst_to_search, null);
        // Binding must come before initViews, which dereferences rvList and idSwipeLy.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Resetting here makes a recreated view start from the first page instead of the page left
        // by an earlier load-more.
        page = 1;
        initData();
        return view;
    }

    public void initViews() {
        mFileTransferAdapter = new FileTransferAdapter(getContext(), resultData);
        adapterOnClick();
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterSetSpan();
        rvList.setAdapter(mFileTransferAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    /**
     * 下啦刷新
     */
    private void swipeLlRefresh() {
        idSwipeLy.setHorizontalFadingEdgeEnabled(false);
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, because a previous loadMoreEnd may have switched it off
                // after the last page.
                mFileTransferAdapter.setEnableLoadMore(true);
                page = 1;
                initData();
            }
        });
    }

    public void initData() {
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        // Hides the swipe spinner at once; the progress dialog shown just above is the loading
        // indicator.
        idSwipeLy.setRefreshing(false);
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // Rolls back the increment done by loadMore. For example, if page 3 fails, page
                // drops to 2, so the next load-more asks for page 3 again; page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                mFileTransferAdapter.loadMoreFail();
                // The reload panel appears only when no items are shown; a failed load-more with
                // items already listed keeps the list and relies on the adapter's failed footer.
                if (mFileTransferAdapter.getData().size() == 0) {
                    rlReload.setVisibility(View.VISIBLE);
                    ivReload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                parse(response);
            }
        };
        callBack.setActivity(getActivity());
        // Requests pages of 10 items using the stored "uuid" preference and the current key,
        // tagged with this fragment so onDestroyView can cancel it.
        HttpFileTransfer.getDataContentOpenPageApp(10, page, getSpStringByName("uuid"), key, callBack, this);
    }

    List<FileTransferModel> resultData = new ArrayList<>();

    private void parse(String response) {
        Gson gson = new Gson();
        FileLstModel result = gson.fromJson(response, FileLstModel.class);
        // The parsed list goes through CommonUtils.replaceNull before it is checked and handed to
        // the adapter.
        resultData = CommonUtils.replaceNull(result.getResultdata());
        // An empty or null page ends load-more for this query; any non-empty page, even one
        // shorter than 10, only completes the current load.
        if (resultData != null && resultData.size() > 0) {
            mFileTransferAdapter.loadMoreComplete();
        } else {
            mFileTransferAdapter.loadMoreEnd();
        }
        initAdapter();
        // Checked after the adapter update, so an empty first page shows the no-data image and
        // keeps the reload icon hidden.
        if (mFileTransferAdapter.getData().isEmpty()) {
            rlReload.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
        }
    }

    private void initAdapter() {
        // Page 2 and up append to the list; page 1 replaces it, so a refresh or a new search drops
        // earlier results.
        if (page > 1) {
            mFileTransferAdapter.addData(resultData);
        } else {
            mFileTransferAdapter.refresh(resultData);
        }
    }


    public void adapterSetSpan() {
        //每项只占一列
        mFileTransferAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                if (position % 1 == 0) {
                    return 1;
                } else return 1;
            }
        });
    }

    /**
     * recycler Item click
     */
    private void adapterOnClick() {
        //点击事件
        mFileTransferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }


    /**
     * 打开文件详情
     */
    private void intentWebDetail(int position) {
        // Reads the item from the adapter's accumulated data, because resultData holds only the
        // last fetched page.
        FileTransferModel item = ((FileTransferAdapter) mFileTransferAdapter).getData().get(position);
        if (item == null){
            return;
        }
        String uuid = item.getUuid();
        Intent intent = new Intent(getContext(), FileDetailHtmlActivity.class);
        // FileDetailHtmlActivity receives the item's uuid under the "id" extra.
        intent.putExtra("id", uuid);
        startActivity(intent);
    }


    private void recyclerOnScroll() {
        //上啦加载更多
        mFileTransferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    private void loadMore() {
        // Incremented before the request; onErrorM undoes it if the request fails.
        page++;
        initData();
    }


    @Override
    public void onDestroyView() {
        // Cancels in-flight requests tagged with this fragment before unbinding, so a late
        // response does not reach views that unbind is about to null out.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Click handler for the reload icon and the search text, wired in
     * FileScanFragment_ViewBinding; both paths restart from page 1.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initData();
                break;
            case R.id.txt_to_search:
                // The trimmed text becomes the new key, so an empty box searches with an empty
                // key.
                key = edtSearch.getText().toString().trim();
                page = 1;
                initData();
                break;
        }
    }
}
