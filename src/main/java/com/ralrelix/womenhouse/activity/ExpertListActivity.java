/*
 * Shows a paged, pull-to-refresh list of experts for one service category, with a header of
 * shortcuts to materials, news, questions and the phone dialer. page tracks the last requested
 * page: onCreate and pull-to-refresh start at 1, and scrolling to the end increments it. Each load
 * calls initDate, which requests pages of 10; its callback either parses the page into the adapter
 * or restores page and shows a reload panel. parse replaces the list on page 1 and appends on
 * later pages, and an empty page ends load-more.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ExpertAdapter;
import com.ralrelix.womenhouse.http.HttpExpert;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ExpertModel;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpertListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout idSwipeLy;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.iv_reload)
    ImageView ivReload;
    private Unbinder bind;
    private ExpertAdapter multipleItemAdapter;
    /**
     * Sent with every list request and not changed anywhere in this class.
     */
    private String key = "";
    /**
     * 1-based index of the most recently requested page; it is decremented again when a later page
     * fails.
     */
    private int page = 1;
    private GridLayoutManager manager;

    /**
     * Starts empty for the adapter. parse later points it at each response's list, which
     * initAdapter then adds or swaps in.
     */
    private List<ExpertModel.ResultDataBean> resultData = new ArrayList<>();

    private ExpertModel expertModel;
    private String currentSort = "";
    private String dataTypeId = "";
    private String titleSortName = "服务";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle(titleSortName, "", 0);
        getExtraData();
        initViews();
        page = 1;
        initDate();
    }

    private void getExtraData() {
        InfoTagModle sortTag = (InfoTagModle) getIntent().getSerializableExtra("sortServiceTag");
        if (sortTag != null) {
            currentSort = CommonUtils.replaceNull(sortTag.getId());
            dataTypeId = CommonUtils.replaceNull(sortTag.getDataTypeId());
            titleSortName = CommonUtils.replaceNull(sortTag.getName());
            if (!titleSortName.isEmpty()) {
                setTitle(titleSortName, "", 0);
            }
        }
    }

    public void initViews() {
        multipleItemAdapter = new ExpertAdapter(this, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        rvList.setHasFixedSize(true);
        // A grid with one span, combined with a span lookup that always returns 1, lays out one
        // item per row.
        manager = new GridLayoutManager(this, 1);
        rvList.setLayoutManager(manager);
        adapterSetSpan();//设置占比
        rvList.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
        // The header must be attached after the adapter exists, because it is set on
        // multipleItemAdapter.
        addHeader();
    }

    private void toInfoLst() {
        Intent intent = new Intent(this, InfoLstActivity.class);
        intent.putExtra("tabName", titleSortName);
        intent.putExtra("tabId", currentSort);
        startActivity(intent);
    }

    private void toRequireLst() {
        Intent intent = new Intent(this, ExpertQuestionsActivity.class);
        intent.putExtra("tabName", titleSortName);
        intent.putExtra("tabId", currentSort);
        startActivity(intent);
    }

    private void toMaterialLst() {
        Intent i = new Intent(this, MaterialTabActivity.class);
        i.putExtra("isSingleList", true);
        i.putExtra("tabName", titleSortName);
        i.putExtra("tabId", dataTypeId);
        startActivity(i);
    }

    private void addHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.view_expert_list_head, null);
        TextView exper_zefg = header.findViewById(R.id.exper_zefg);
        TextView exper_xgzx = header.findViewById(R.id.exper_xgzx);
        TextView txt_phone_call = header.findViewById(R.id.txt_phone_call);
        TextView txt_require = header.findViewById(R.id.txt_require);
        exper_zefg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMaterialLst();
            }
        });
        exper_xgzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toInfoLst();
            }
        });
        txt_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callPhone();
            }
        });
        txt_require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRequireLst();
            }
        });
        multipleItemAdapter.setHeaderView(header);
    }

    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more, which loadMoreEnd may have turned off after an empty page,
                // before reloading from page 1.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:12338"));
        startActivity(intent);
    }

    public void initDate() {
        // The reload panel is hidden on each attempt and shown again only by loadFailure or
        // notDate.
        rlReload.setVisibility(View.GONE);
        Tips.showProgress(this, "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                // Rolling page back makes the next load-more retry the same page. For example, if
                // page 3 fails, page returns to 2 and the next scroll-end request asks for 3
                // again.
                if (page > 1) page--;
                multipleItemAdapter.loadMoreFail();
                // The failure panel appears only when nothing is listed yet; a failed later page
                // keeps the rows already shown.
                if (multipleItemAdapter.getData().size() == 0) {
                    loadFailure();
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                // A missing or empty body shows the no-data panel without parsing.
                if (response == null || response.length() == 0) {
                    notDate();
                } else {
                    parse(response);
                }
            }
        };
        callback.setActivity(this);
        HttpExpert httpExpert = new HttpExpert();
        // Asks for 10 experts of the current page, filtered by the category id. The activity
        // passed last is the same object that onDestroy hands to cancelTag.
        httpExpert.getExpertLst(10, page, currentSort, key, callback, this);
    }

    private void parse(String response) {
        idSwipeLy.setRefreshing(false);
        Gson gson = new Gson();
        expertModel = gson.fromJson(response, ExpertModel.class);
        resultData = expertModel.getResultData();
        // For example, page 1 with 10 rows replaces the list, page 2 with 4 rows appends to give
        // 14, and page 3 with no rows calls loadMoreEnd and keeps the 14.
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else {
            // An empty first page clears rows left from an earlier load, such as after a refresh
            // that returns nothing.
            if (page <= 1) {
                multipleItemAdapter.refresh(new ArrayList<ExpertModel.ResultDataBean>());
            }
            multipleItemAdapter.loadMoreEnd();
        }
        // This checks the adapter, not this response, so an empty later page does not show the
        // no-data panel while earlier rows remain.
        if (multipleItemAdapter.getData().size() == 0) {
            notDate();
        }
    }

    private void initAdapter() {
        if (page > 1) {
            multipleItemAdapter.addData(resultData);
        } else {
            multipleItemAdapter.refresh(resultData);
        }
    }

    public void adapterSetSpan() {//设置占比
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

    private void intentWebDetail(int position) {
        Intent intent = new Intent(this, ExpertDetailActivity.class);
        // The position indexes the adapter's data list to get the expert id. The category id is
        // forwarded so the detail screen can send it with questions.
        intent.putExtra("id", multipleItemAdapter.getData().get(position).getId());
        intent.putExtra("currentSort", currentSort);
        startActivity(intent);
    }

    private void recyclerOnScroll() {
        // The listener is attached together with rvList so the adapter can ask for the next page
        // as the list scrolls to its end.
        multipleItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    private void loadMore() {
        // Incremented before the request; onErrorM undoes it if the request fails.
        page++;
        initDate();
    }

    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag(this);
        bind.unbind();
        super.onDestroy();
    }

    @OnClick(R.id.btn_reload)
    public void onViewClicked() {
        // Reload retries with the current page value rather than resetting it to 1.
        initDate();
    }

    /**
     * loadFailure shows the reload icon and notDate shows the no-data icon, both inside the same
     * rlReload panel.
     */
    public void loadFailure() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        ivReload.setVisibility(View.VISIBLE);
    }

    public void notDate() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }

    private void setPopu() {
    }
}
