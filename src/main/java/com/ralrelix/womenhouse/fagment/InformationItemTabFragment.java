/*
 * Shows a paged vertical list of info items for the category id in the arguments, with an overlay
 * that shows either a reload icon or a no-data image. initDate issues every request for the
 * current page. parse fills the adapter and shows the no-data image when it is empty, and errors
 * show the reload icon, whose tap reloads from page 1. setBundle lets a caller set the search key
 * and reload, and noTime is forwarded to the adapter and to the detail screen.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.HomeListAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationItemTabFragment extends Fragment implements View.OnClickListener{


    private RecyclerView mRecyclerView;


    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Number of leading items shown without the load animation.
     */
    private int mFirstPageItemCount = 3;
    private HomeListAdapter mHomeListAdapter;
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();

    Unbinder unbinder;
    private int page = 1;
    private String key = "";
    private InfoModle infoModle;
    private boolean isSingle = true;
    private String currentInfoCategoryId = "";
    private RelativeLayout rl_reload;
    private ImageView iv_reload;
    private View view;

    private int position = 0;

    private Bundle bundle;
    private ImageView iv_no_data;
    private boolean noTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_information_item_tab, null);
        unbinder = ButterKnife.bind(this, view);

        // getArg must run before initViews, because the adapter constructor reads noTime.
        getArg();
        initViews();
        page = 1;
        initDate(currentInfoCategoryId);
        return view;
    }

    private void getArg() {
        if (getArguments() != null) {
            // Without arguments the id stays empty and noTime stays false.
            currentInfoCategoryId = getArguments().getString("id");
            noTime = getArguments().getBoolean("noTime",false);

        }
    }

    public void initDate(final String infoCategoryId) {
        // Hides the overlay before each request; the callbacks decide whether it shows again.
        rl_reload.setVisibility(View.GONE);
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {


            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // A failed first page clears the rows, so the empty check below shows the reload
                // icon. A failed later page keeps its rows, e.g. a failed page 2 steps back to 1
                // with the existing rows still visible.
                if (1 == page) {
                    mHomeListAdapter.getData().clear();
                    mHomeListAdapter.notifyDataSetChanged();
                }
                if (page > 1) {
                    page = page - 1;
                }
                mHomeListAdapter.loadMoreFail();
                if (mHomeListAdapter.getData().isEmpty()) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_no_data.setVisibility(View.GONE);
                    iv_reload.setVisibility(View.VISIBLE);
                }

            }


            @Override
            public void onResponseM(String res) {
                Tips.dismissProgress();
                parse(res);
            }
        };
        callback.setActivity(getActivity());
        // Unlike InfoImgLstFragment, isTop is empty here, and key carries any search keyword set
        // through setBundle.
        new HttpInfo().getInfoLst(10, page, infoCategoryId, "", "3", key, "", "", "", "", "", callback, this.getClass());

    }

    private void parse(String s) {

        mSwipeLayout.setRefreshing(false);

        infoModle = new Gson().fromJson(s, InfoModle.class);
        resultData = infoModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mHomeListAdapter.loadMoreComplete();

        } else {
            mHomeListAdapter.loadMoreEnd();

        }

        initAdapter();
        // Checks all the adapter's rows, not just this response, so an empty page 3 keeps earlier
        // rows visible with the overlay hidden.
        if (mHomeListAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_reload.setVisibility(View.GONE);
            iv_reload.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
        }


    }

    public void initViews() {


        rl_reload = view.findViewById(R.id.rl_reload);
        iv_reload = view.findViewById(R.id.iv_reload);
        iv_no_data = view.findViewById(R.id.iv_no_data);

        iv_reload.setOnClickListener(this);
        mHomeListAdapter = new HomeListAdapter(getActivity(), resultData,noTime);
        mHomeListAdapter.openLoadAnimation();
        mHomeListAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        // The later call with an argument sets the animation type.
        mHomeListAdapter.openLoadAnimation(2);
        adapterOnClick();

        // These views are found by id here rather than bound, and mSwipeLayout must be assigned
        // before swipeLlRefresh uses it.
        mRecyclerView = view.findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mHomeListAdapter);

        recyclerOnScroll();

        mSwipeLayout = view.findViewById(R.id.id_swipe_ly);

        //刷新
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on after a previous loadMoreEnd.
                mHomeListAdapter.setEnableLoadMore(true);

                page = 1;
                initDate(currentInfoCategoryId);
            }
        });


    }

    private void adapterOnClick() {
        mHomeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                intentWebDetail(i);
            }
        });
    }

    private void intentWebDetail(int i) {
        List<InfoModle.ResultDataBean> data = mHomeListAdapter.getData();
        InfoModle.ResultDataBean resultDataBean = data.get(i);
        new InfoHelper(getContext()).intentInfoDetail(resultDataBean,noTime);

    }

    private void recyclerOnScroll() {
        mHomeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

    }


    /**
     * Page 1 replaces the rows, a later page appends them when the response had a list, and any
     * other value replaces.
     */
    private void initAdapter() {

        if (page == 1) {
            mHomeListAdapter.refresh(resultData);
        } else if (page > 1) {
            if (resultData != null) {
                mHomeListAdapter.addData(resultData);
            }
        } else {
            mHomeListAdapter.refresh(resultData);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Tapping the reload icon restarts from page 1.
            case R.id.iv_reload:
                page = 1;
                initDate(currentInfoCategoryId);
                break;
        }


    }

    private void loadMore() {

        page = page + 1;
        initDate(currentInfoCategoryId);

    }
    /**
     * Stores the bundle, takes its "key" (default empty) as the search keyword and reloads from
     * page 1. It must be called after onCreateView, because initDate touches views set up there.
     */
    public void setBundle(Bundle bundle){
        this.bundle=bundle;
        key=bundle.getString("key","");
        page=1;
        initDate(currentInfoCategoryId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Runnable is run directly on the calling thread, so the cancel finishes before
        // unbind.
        new Runnable() {
            @Override
            public void run() {
                OkHttpUtils.getInstance().cancelTag(InformationItemTabFragment.this.getClass());

            }
        }.run();
        unbinder.unbind();
    }

}
