/*
 * Shows one paged list of files filtered by the review state in the arguments: either the user's
 * own files or those awaiting review. The list supports search, pull-to-refresh, load-more and a
 * reload panel. Resume, refresh, search, reload and load-more each set page and then call
 * initData. initData picks the endpoint by mine and asks for ten items using the user uuid, key
 * and cstate. Its callback appends or replaces rows depending on page, and winds page back when a
 * later page fails.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

/**
 * 文件审核列表的一个标签：参数 text（标签名）、id（审核状态 cstate：4 待审核，5 已通过，3 已提交，2 已驳回）；
 * mine 为 true 时列出我发起的文件
 */
public class FileCheckFragment extends BaseFragment implements View.OnClickListener {

    private EditText edtSearch;
    private View rlReload;
    private SwipeRefreshLayout idSwipeLy;
    private FileTransferAdapter mFileTransferAdapter;
    /**
     * Review state taken from the id argument; together with mine it decides whether the detail
     * screen allows checking.
     */
    private String cstate = "";
    private boolean mine;
    /**
     * 1-based number of the page to request next; load-more advances it before sending.
     */
    private int page = 1;
    /**
     * Search text kept across paging and refresh; only the search button changes it, so reload and
     * pull-to-refresh reuse the last query.
     */
    private String key = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_lst_to_search, null);
        // Needs non-null arguments; a missing mine flag reads as false.
        cstate = CommonUtils.replaceNull(getArguments().getString("id"));
        mine = getArguments().getBoolean("mine");
        edtSearch = view.findViewById(R.id.edt_search);
        rlReload = view.findViewById(R.id.rl_reload);
        idSwipeLy = view.findViewById(R.id.id_swipe_ly);
        view.findViewById(R.id.txt_to_search).setOnClickListener(this);
        view.findViewById(R.id.iv_reload).setOnClickListener(this);
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        mFileTransferAdapter = new FileTransferAdapter(new ArrayList<FileTransferModel>(), getContext(), mine);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(mFileTransferAdapter);
        mFileTransferAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                Intent intent = new Intent(getContext(), FileDetailHtmlActivity.class);
                intent.putExtra("id", mFileTransferAdapter.getData().get(position).getUuid());
                // Checking is offered only in the review list under state 4: with mine false,
                // cstate "4" gives true and cstate "5" gives false.
                intent.putExtra("canCheck", !mine && "4".equals(cstate));
                startActivity(intent);
            }
        });
        mFileTransferAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; onErrorM winds it back if that page fails, so the
                // next attempt asks for the same page.
                page++;
                initData();
            }
        }, rvList);
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        //审核后返回时刷新
        page = 1;
        // Also runs on the first resume after onCreateView, so the first page is loaded here and
        // not in onCreateView.
        initData();
    }

    private void initData() {
        rlReload.setVisibility(View.GONE);
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                idSwipeLy.setRefreshing(false);
                // Only later pages are rolled back, so a failed first page stays at 1. Example:
                // page 3 fails, page drops to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
                mFileTransferAdapter.loadMoreFail();
                rlReload.setVisibility(mFileTransferAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseM(String response) {
                idSwipeLy.setRefreshing(false);
                List<FileTransferModel> data = CommonUtils.replaceNull(new Gson().fromJson(response, FileLstModel.class).getResultdata());
                // Page 1 replaces the rows, which covers resume, refresh and search; later pages
                // append.
                if (page > 1) {
                    mFileTransferAdapter.addData(data);
                } else {
                    mFileTransferAdapter.refresh(data);
                }
                // An empty page ends load-more and a non-empty one re-arms it, so paging continues
                // until the server returns no rows, even after a page shorter than ten.
                if (data.isEmpty()) {
                    mFileTransferAdapter.loadMoreEnd();
                } else {
                    mFileTransferAdapter.loadMoreComplete();
                }
                rlReload.setVisibility(mFileTransferAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
        callBack.setActivity(getActivity());
        // The two endpoints take key and cstate in opposite argument order.
        if (mine) {
            HttpFileTransfer.getDataContentPageApp(10, page, getSpStringByName("uuid"), key, cstate, callBack, this);
        } else {
            HttpFileTransfer.check(10, page, getSpStringByName("uuid"), cstate, key, callBack, this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_to_search) {
            key = edtSearch.getText().toString().trim();
        }
        // Both search and the reload icon restart from page 1; the reload icon keeps the current
        // key.
        page = 1;
        initData();
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttpUtils requests tagged with this fragment, which is also the last argument
        // given to both HttpFileTransfer calls.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
