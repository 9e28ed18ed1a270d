/*
 * Shows a single-column list of info items for the category id passed in the arguments, topped by
 * a header image and title. On view creation it requests the sort categories for that id and joins
 * their ids into a comma-separated string. It then issues two list requests with that string:
 * isTop "0" fills the list and isTop "1" fills the header from its first result. The shared page
 * counter drives paging: pull-to-refresh resets it to 1 and restarts from the category request,
 * load-more increments it and reuses the stored sortIds, and a failed request steps it back.
 */
package com.ralrelix.womenhouse.fagment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.adapter.HomeListAdapter;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoImgLstFragment extends Fragment {


    /**
     * Assigned by InfoImgLstFragment_ViewBinding when ButterKnife binds, and set back to null on
     * unbind.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;
    Button btnToTop;

    private BaseActivity activity;
    private HomeListAdapter mHomeListAdapter;
    private ImageView iv;
    private TextView txt_title;

    private GridLayoutManager manager;
    /**
     * Passed to every list request as the keyword argument; nothing in this class changes it from
     * empty.
     */
    private String key = "";

    /**
     * One-based number of the next list page to request, shared by refresh, load-more, error
     * rollback and initAdapter, which uses it to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Starts as the list handed to the adapter, but parse and parseImg reassign it to each
     * response's result list.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();
    Unbinder unbinder;
    private View view;
    /**
     * Comma-joined category ids from the last parsed category response, reused by loadMore so
     * later pages query the same categories.
     */
    private String sortIds = "";
    private String id;
    private InfoModle.ResultDataBean topInfoModle;


    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife.bind must run before initViews, because initViews reads mRecyclerView and
        // mSwipeLayout, which the binding fills.
        view = inflater.inflate(R.layout.fragmen_home_lst, null);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        page = 1;
        // Requires arguments with an "id" entry, as InfoTabFragment provides; refresh later reuses
        // this raw value.
        id = getArguments().getString("id");
        initTabData(CommonUtils.replaceNull(id));


        return view;
    }

    /**
     * Header request: isTop "1" routes the response to parseImg instead of parse.
     */
    private void initImg(String sortIds) {
        initDate(sortIds, "1", "");
    }

    private void initTabData(String id) {
        // The progress dialog is dismissed in both callbacks, whether the request fails or
        // succeeds.
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack callback = new MyStringCallBack() {


            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                // After the view is destroyed getView() is null, so the swipe layout is not
                // touched.
                if (getView() != null) mSwipeLayout.setRefreshing(false);
            }


            @Override
            public void onResponseM(String res) {
                Tips.dismissProgress();
                if (getView() == null) return;
                parseTag(res);

            }
        };
        callback.setActivity(getActivity());
        new HttpInfo().getInfoSort(id, callback, getActivity());
    }

    /**
     * Expects a JSON array of objects, each with "id" and "infoCategoryName", and joins the ids,
     * e.g. ids 5 and 7 build "5,7," and the trailing comma is then dropped to give "5,7".
     */
    private void parseTag(String res) {
        StringBuilder ids = new StringBuilder();

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(res);
            for (int i = 0; i < jsonArray.length(); i++) {
                InfoTagModle tagModle = new InfoTagModle();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String infoCategoryName = jsonObject.getString("infoCategoryName");
                tagModle.setId(id);
                tagModle.setName(infoCategoryName);
                ids.append(id);
                ids.append(",");

            }


        } catch (JSONException e) {
            e.printStackTrace();
            mSwipeLayout.setRefreshing(false);
        }
        // A length above 1 means at least one id and its comma were appended; an empty array
        // leaves the list and header as they were.
        if (ids.length() > 1) {
            ids.deleteCharAt(ids.length() - 1);
            sortIds = ids.toString();
            // Both requests run at once with separate callbacks; each callback's isTop value picks
            // the parser for its response.
            initDate(ids.toString(), "0", "");
            initImg(ids.toString());

        }


    }

    /**
     * Builds the adapter before adding the header and listeners, and keeps the layout manager in a
     * field for the scroll listener.
     */
    public void initViews() {

        activity = (BaseActivity) getActivity();
        mHomeListAdapter = new HomeListAdapter(getContext(), resultData);
        mHomeListAdapter.openLoadAnimation(2);
        // The first five items appear without the load animation.
        mHomeListAdapter.setNotDoAnimationCount(5);
        addHeader();
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(mHomeListAdapter);

        // With a span count of 1, and adapterSetSpan giving every position one span, the grid
        // shows a single column.
        manager = new GridLayoutManager(activity, 1);
        mRecyclerView.setLayoutManager(manager);

        recyclerOnScroll();
        adapterSetSpan();


        //刷新
        swipeLlRefresh();
    }

    private void addHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_img_text_view, null);
        iv = view.findViewById(R.id.iv);
        txt_title = view.findViewById(R.id.txt_title);
        // The inflated header holds iv and txt_title, which parseImg fills later.
        mHomeListAdapter.setHeaderView(view);

    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns paging back on so a list that reached loadMoreEnd can page again after the
                // refresh.
                mHomeListAdapter.setEnableLoadMore(true);
                page = 1;
                // Restarts from the category request, so sortIds, the list and the header are all
                // reloaded.
                initTabData(id);
            }
        });


    }

    /**
     * Requests page `page` with 10 items for the given category ids; isTop picks the parser, and
     * img is forwarded as a request argument.
     */
    public void initDate(String sortIdS, final String isTop, String img) {

        MyStringCallBack callback = new MyStringCallBack() {


            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Only a failed first page of the list clears the rows; a failed header request
                // leaves them in place.
                if (1 == page && !"1".equals(isTop)) {
                    mHomeListAdapter.getData().clear();
                    mHomeListAdapter.notifyDataSetChanged();
                }
                // Steps the page back so the next load-more retries it, e.g. a failed page 3
                // leaves page at 2; the value never drops below 1.
                page = page > 1 ? page - 1 : 1;
                mHomeListAdapter.loadMoreFail();


            }


            @Override
            public void onResponseM(String res) {
                Tips.dismissProgress();
                switch (isTop) {
                    case "1":
                        parseImg(res);
                        break;
                    default:
                        parse(res);
                        break;
                }


            }
        };
        callback.setActivity(getActivity());
        // The class is used as the request tag, which is what onDestroyView cancels.
        new HttpInfo().getInfoLst(10, page, sortIdS, "", "3", key, isTop, "", img, "", "", callback, this.getClass());

    }

    /**
     * Stops the refresh spinner, marks load-more complete when rows arrived or ended when none
     * did, then hands the rows to initAdapter.
     */
    private void parse(String s) {

        mSwipeLayout.setRefreshing(false);

        InfoModle infoModle = new Gson().fromJson(s, InfoModle.class);
        resultData = infoModle.getResultData();
        if (resultData != null && resultData.size() > 0) {
            mHomeListAdapter.loadMoreComplete();

        } else {
            mHomeListAdapter.loadMoreEnd();
        }

        initAdapter();


    }

    /**
     * Uses the first result for the header: its thumbnail URL, or its icon when the thumbnail is
     * null or empty, with bg_default shown if loading fails.
     */
    private void parseImg(String s) {

        mSwipeLayout.setRefreshing(false);

        InfoModle infoModle = new Gson().fromJson(s, InfoModle.class);
        resultData = infoModle.getResultData();
        if (resultData != null && resultData.size() >= 1) {
            final InfoModle.ResultDataBean resultDataBean = resultData.get(0);
            String img = resultDataBean.getThumbUrl();
            String title = resultDataBean.getTitle();
            if (img == null || img.isEmpty()) {
                img = resultDataBean.getIcon();
            }

            Glide.with(this)
                    .load(img)
                    .error(R.mipmap.bg_default)
                    .into(iv);
            txt_title.setText(CommonUtils.replaceNull(title));
            final String id = resultDataBean.getId();
            // Tapping the header image opens the detail screen for that first result.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new InfoHelper(getContext()).intentInfoDetail(resultDataBean);
                }
            });

        }


    }


    /**
     * Page 1 replaces the rows and later pages append them, e.g. page 2 adds its 10 items after
     * the first 10.
     */
    private void initAdapter() {

        if (page > 1) {
            mHomeListAdapter.addData(resultData);
        } else {
            mHomeListAdapter.refresh(resultData);
        }
    }


    public void adapterSetSpan() {

        mHomeListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {


            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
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

    /**
     * Looks up the tapped item by index in the adapter's current data and opens its detail screen.
     */
    private void intentWebDetail(int i) {
        List<InfoModle.ResultDataBean> data = mHomeListAdapter.getData();
        InfoModle.ResultDataBean resultDataBean = data.get(i);
        new InfoHelper(getContext()).intentInfoDetail(resultDataBean);

    }


    private void recyclerOnScroll() {

        mHomeListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);

        addScrollListenerForRecyclerView();

    }

    private void addScrollListenerForRecyclerView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The to-top button shows once the first visible position passes 20 (21 or more)
                // and hides at 20 or less.
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                int lastVisiblePosition = manager.findLastVisibleItemPosition();
                int visibleItemCount = manager.getItemCount();
                if (firstVisibleItemPosition > 20) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Increments before requesting; onErrorM steps the page back if the request fails.
     */
    private void loadMore() {
        page = page + 1;
        initDate(sortIds, "0", "");

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests tagged with this class before the bound views are released.
        OkHttpUtils.getInstance().cancelTag(this.getClass());
        unbinder.unbind();
    }

    /**
     * Bound to the btn_to_top click; it jumps to the top only when the adapter has items, then
     * hides the button.
     */
    public void onViewClicked() {
        if (mHomeListAdapter.getItemCount() > 0) {
            mRecyclerView.scrollToPosition(0);
        }
        btnToTop.setVisibility(View.GONE);
    }
}
