/*
 * Shows a paged news list under a header row that holds a banner carousel and three shortcut
 * images, and fires two network requests when the view is created. Banner data flows from
 * initBannerDate through initNetBanner into the XBanner. List data flows from initDate through
 * parse and initAdapter into HomeListAdapter, and the shared page field decides whether a result
 * replaces the list or extends it. The views come from ButterKnife binding, so initViews must run
 * after bind, and the list callbacks check getView() because a reply can arrive after
 * onDestroyView has unbound the views.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.InfoTabActivity;
import com.ralrelix.womenhouse.activity.InteractListActivity;
import com.ralrelix.womenhouse.activity.ServiceTabActivity;
import com.ralrelix.womenhouse.adapter.HomeListAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class HomeLstFragment extends Fragment {
    /**
     * Filled by the generated view binding in onCreateView and set back to null by
     * unbinder.unbind() in onDestroyView.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    Button btnToTop;
    Unbinder unbinder;
    private GridLayoutManager manager;
    private HomeListAdapter mHomeListAdapter;
    private String key = "";
    /**
     * Number of the last requested list page: starts at 1, loadMore raises it, a swipe refresh
     * resets it, and a failed later page steps it back.
     */
    private int page = 1;
    /**
     * After the first reply this points at the last parsed page only, no longer at the list the
     * adapter was created with.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList();
    private BaseActivity activity;
    private View view;
    /**
     * Banner image URLs in banner order; loadBanner reads this field by position each time it
     * draws.
     */
    private List<String> imgesUrl = new ArrayList<>();
    private XBanner.XBannerAdapter bannerAdapter;
    private XBanner bannerHome;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        view = layoutInflater.inflate(R.layout.fragmen_home_lst, null);
        // Binding must come before initViews, which uses mRecyclerView, mSwipeLayout and btnToTop.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Reset so that a recreated view loads the first page again instead of the page reached
        // before.
        page = 1;
        initBannerDate();
        initDate();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerHome is created in addHeader during onCreateView, so it exists by the time the
        // fragment resumes.
        bannerHome.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopAutoPlay();
    }

    /**
     * Order matters: the adapter is built before addHeader and adapterOnClick attach to it, and
     * manager is created before recyclerOnScroll adds the scroll listener that reads it.
     */
    public void initViews() {
        activity = (BaseActivity) getActivity();
        mHomeListAdapter = new HomeListAdapter(getContext(), resultData);
        mHomeListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The first five items skip the scale-in load animation.
        mHomeListAdapter.setNotDoAnimationCount(5);
        addHeader();

        adapterOnClick();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mHomeListAdapter);

        // A one-column grid, so each item fills a whole row.
        manager = new GridLayoutManager(activity, 1);

        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
        swipeLlRefresh();
    }

    private void addHeader() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_banner, null);
        // Kept in a field because onResume and onStop start and stop its auto-play and
        // initNetBanner fills it.
        bannerHome = header.findViewById(R.id.banner_home);
        ImageView imgInfo = header.findViewById(R.id.img_info);
        ImageView imgInteractModel = header.findViewById(R.id.img_interact_model);
        ImageView imgToService = header.findViewById(R.id.img_to_service);
        imgInfo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoTabActivity.class);
                startActivity(intent);
            }
        });
        imgInteractModel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InteractListActivity.class);
                startActivity(intent);
            }
        });
        imgToService.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceTabActivity.class);
                startActivity(intent);
            }
        });
        mHomeListAdapter.setHeaderView(header);
    }

    public void initBannerDate() {
        MyStringCallBack callBack = new MyStringCallBack() {

            @Override
            public void onResponseM(String response) {
                initNetBanner(response);
            }

            @Override
            public void onErrorM(Request call, Exception e) {
            }
        };
        callBack.setActivity(getActivity());
        // A reply goes to initNetBanner; an error is ignored and the banner gets no data.
        new HttpFunction().getProjectLst("4", "1", "3", "", "", "0.0", "0.0", "0", "4", callBack, getActivity());
    }

    private void initNetBanner(String response) {
        FunctionModle modle = new Gson().fromJson(response, FunctionModle.class);
        // Gson yields null for an empty reply, and the banner is then left unchanged.
        if (modle == null) {
            return;
        }
        final List<FunctionModle.ResultDataBean> resultData = modle.getResultData();
        // A new list replaces the old one, and loadBanner reads the field when it draws, so the
        // banner shows images from the latest reply.
        imgesUrl = new ArrayList<>();
        List<String> types = new ArrayList<>();
        // Icons and titles are added in resultData order, so banner position i matches
        // resultData.get(i); with three items, positions 0 to 2 map to the three beans.
        for (int i = 0; i < resultData.size(); i++) {
            imgesUrl.add(resultData.get(i).getIcon());
            types.add(resultData.get(i).getTitle());
        }
        bannerAdapter = new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView page = (ImageView) view;
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity())
                        .load(imgesUrl.get(position))
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(page);
            }
        };
        bannerHome.setmAdapter(bannerAdapter);
        bannerHome.setData(imgesUrl, types);
        bannerHome.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Reads the final local list from this reply, not the fragment's resultData field,
                // which holds list items.
                FunctionModle.ResultDataBean dataBean = resultData.get(position);
                new ActiveHelper(getContext()).intentByStyle(dataBean);
            }
        });
        bannerHome.setPageTransformer(Transformer.Cube);
    }

    private void toStyleActive(Class cl, String projectId, String title) {
        Intent intent = new Intent(getActivity(), cl);
        intent.putExtra("projectId", projectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void intentFunctionDefault(String projectId) {
        Intent intent = new Intent(getActivity(), FunctionHighlightsTabActivity.class);
        intent.putExtra("projectId", projectId);
        startActivity(intent);
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        //刷新监听
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more so paging can resume, then reloads page 1 so the reply
                // replaces the list.
                mHomeListAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    public void onViewClicked() {
        // Scrolls only when the adapter has an item; the button stays hidden until the scroll
        // listener shows it again.
        if (mHomeListAdapter.getItemCount() > 0)
            mRecyclerView.scrollToPosition(0);
        btnToTop.setVisibility(View.GONE);
    }

    public void initDate() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request call, Exception e) {
                Tips.dismissProgress();
                // The view may have been destroyed while the request ran; its bound fields are
                // then null, so nothing is updated.
                if (getView() == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                // A failed first page empties the list instead of leaving stale items.
                if (1 == page) {
                    mHomeListAdapter.getData().clear();
                    mHomeListAdapter.notifyDataSetChanged();
                }
                // A failed later page steps page back, so the next load-more asks for that page
                // again: after page 3 fails, page returns to 2 and loadMore raises it to 3.
                if (page > 1) {
                    page--;
                }
                mHomeListAdapter.loadMoreFail();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        callBack.setActivity(getActivity());
        // Requests the current page with the search key; the reply goes to parse.
        new HttpInfo().getInfoLst(10, page, "", "", "3", key, "", "", "", "", "", callBack, getActivity());
    }

    private void parse(String response) {
        if (getView() == null) {
            return;
        }
        mSwipeLayout.setRefreshing(false);
        Gson gson = new Gson();
        InfoModle infoModle = gson.fromJson(response, InfoModle.class);
        resultData = infoModle.getResultData();
        // An empty or missing page marks the end of loading so that no more load-more requests
        // fire; a non-empty page lets paging go on.
        if (resultData != null && resultData.size() > 0) {
            mHomeListAdapter.loadMoreComplete();
        } else {
            mHomeListAdapter.loadMoreEnd();
        }
        initAdapter();
    }

    private void initAdapter() {
        // Page 1 is passed to the adapter's refresh; a later page is appended, so page 2 adds its
        // items below those of page 1.
        if (page > 1) {
            mHomeListAdapter.addData(resultData);
        } else {
            mHomeListAdapter.refresh(resultData);
        }
    }

    //网格布局每项占一列
    public void adapterSetSpan() {
        mHomeListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
    }

    private void adapterOnClick() {
        //adapter条目点击事件
        mHomeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int position) {
        // Reads from the adapter's own accumulated data, since resultData holds only the last
        // page.
        InfoModle.ResultDataBean dataBean = (InfoModle.ResultDataBean) mHomeListAdapter.getData().get(position);
        new InfoHelper(getContext()).intentInfoDetail(dataBean);
    }

    /**
     * The adapter watches mRecyclerView and calls loadMore when the end of the list is reached,
     * while the scroll listener toggles the back-to-top button.
     */
    private void recyclerOnScroll() {
        //上拉加载更多事件
        mHomeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
        addScrollListenerForRecyclerView();
    }

    //recyclerview滑动监听
    private void addScrollListenerForRecyclerView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一个可见item的位置
                int visibleItemEnd = manager.findFirstVisibleItemPosition();
                int visibleItemStart = manager.findLastVisibleItemPosition();
                int itemCount = manager.getItemCount();
                // At first visible position 21 the button is shown; at 20 or below it is hidden.
                if (visibleItemEnd > 20) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
    }

    private void loadMore() {
        // Moves to the next page before requesting it; onErrorM steps it back if the request
        // fails.
        page++;
        initDate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the network callbacks check getView() before
        // using them.
        unbinder.unbind();
    }
}
