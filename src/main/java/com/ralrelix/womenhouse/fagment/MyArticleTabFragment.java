/*
 * Lists the member's own articles, fetched with the stored uuid, as a paged single-column list. A
 * tap opens an article, and a long press deletes one after a confirmation. onResume drives
 * loading, so every return to the fragment starts again from page 1. Pull-to-refresh, the reload
 * icon and a successful delete do the same, and reaching the end fetches the next page. initDate
 * builds the callback that calls parse, which appends or replaces items and shows the no-data
 * image when nothing is left. onDestroyView cancels requests tagged with this fragment before
 * unbinding the views.
 */
package com.ralrelix.womenhouse.fagment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.ralrelix.womenhouse.activity.ArticleDetailActivity;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.adapter.ArticleAdapter;
import com.ralrelix.womenhouse.http.HttpArticle;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.ArticleModel;
import com.ralrelix.womenhouse.util.Tips;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyArticleTabFragment extends BaseFragment {


    RelativeLayout rl_reload;
    ImageView iv_reload;
    ImageView ivNoData;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeLayout;

    Unbinder unbinder;
    private View view;
    private BaseActivity activity;
    private GridLayoutManager manager;
    private ArticleAdapter multipleItemAdapter;

    private String query = "";
    private String startTime = "";
    private String endTime = "";
    private String orgid = "5";
    /**
     * 1-based page index; loadMore raises it and onErrorM lowers it again on failure.
     */
    private int page = 1;
    private List<ArticleModel.ResultDataBean> resultData = new ArrayList<>();

    private String currentSort = "myAticle";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragmen_my_interaction, null);
        unbinder = ButterKnife.bind(this, view);

        // If the argument bundle has no "id" entry, currentSort becomes null.
        if (getArguments() != null) {
            currentSort = getArguments().getString("id");
        }
        // No request is made here; the first load comes from onResume, which runs once the view
        // exists.
        initViews();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and on every return, e.g. after the detail screen closes, so the
        // list always restarts at page 1.
        page = 1;
        initDate();
    }

    public void initViews() {
        activity = (BaseActivity) getActivity();
        multipleItemAdapter = new ArticleAdapter(activity, resultData);
        multipleItemAdapter.openLoadAnimation(2);
        multipleItemAdapter.setNotDoAnimationCount(5);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        manager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(manager);
        adapterSetSpan();
        swipeLlRefresh();
        mRecyclerView.setAdapter(multipleItemAdapter);
        recyclerOnScroll();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched back on before reloading page 1, in case an earlier page
                // ended it.
                multipleItemAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });
    }

    private MyStringCallBack callback;
    private RequestCall requestCall;

    public void initDate() {
        rl_reload.setVisibility(View.GONE);
        // Any running refresh spinner is stopped; the progress dialog shown below is the loading
        // indicator.
        mSwipeLayout.setRefreshing(false);
        // A new callback is made for each request and kept in a field, replacing the previous one.
        callback = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Undo loadMore's increment so that reaching the end retries the same page, e.g. a
                // failed page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                multipleItemAdapter.loadMoreFail();
                // The reload icon is shown only when no items are listed.
                if (multipleItemAdapter.getData().size() == 0) {
                    rl_reload.setVisibility(View.VISIBLE);
                    iv_reload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        Tips.showProgress(getContext(), "加载中...");
        callback.setActivity(getActivity());
        // The stored "uuid" value is read through BaseFragment and sent with the query. 10 is the
        // page size, and the fragment itself goes along as the last argument.
        String uuid = getSpStringByName("uuid");
        HttpArticle.getAllMemberArticle(10,page,startTime,endTime, query,uuid,"0",callback,this);
    }

    /**
     * A non-empty page marks load-more complete and goes through initAdapter. A null or empty page
     * 1 clears the adapter's data directly. Only a null or empty later page calls loadMoreEnd.
     */
    private void parse(String response) {
        mSwipeLayout.setRefreshing(false);
        resultData = new Gson().fromJson(response, ArticleModel.class).getResultData();
        if (resultData != null && resultData.size() > 0) {
            multipleItemAdapter.loadMoreComplete();
            initAdapter();
        } else if (1==page) {
           multipleItemAdapter.getData().clear();
           multipleItemAdapter.notifyDataSetChanged();
        } else {
            multipleItemAdapter.loadMoreEnd();
        }
        // Checked after the update, so an empty list shows the no-data image with the reload icon
        // hidden.
        if (multipleItemAdapter.getData().isEmpty()) {
            rl_reload.setVisibility(View.VISIBLE);
            iv_reload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // Later pages are appended; page 1 goes to the adapter's refresh.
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
                // every item takes the full row
                return 2;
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
        // A long press leads to deletion, and returning true reports the press as handled.
        multipleItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                delete(position);
                return  true;
            }
        });
    }

    /**
     * Only the confirm button sends the delete, using the position captured at the long press.
     */
    private void delete(final int position) {
        new AlertDialog.Builder(getContext())
                .setTitle("确定删除此文章？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteHttp(position);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();

    }

    /**
     * Takes the id of the item at that position in the adapter's current data and sends it with
     * the fixed value "2"; the reply goes to parseDelete.
     */
    private void deleteHttp(final int position) {
        Tips.showProgress(getContext(), "删除中...");
        HttpArticle.deleteMemberArticle(((ArticleModel.ResultDataBean) multipleItemAdapter.getData().get(position)).getId(), "2", new MyStringCallBack() {
            @Override
            public void onResponseM(String response) throws JSONException {
                parseDelete(response);
            }
        });
    }

    /**
     * A reply that is not JSON leaves jsonObject null and counts as a failure. Success needs a
     * "state" field equal to "true", ignoring case. optString gives an empty string when the field
     * is missing, which also counts as a failure.
     */
    private void parseDelete(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonObject==null) {
            Tips.showToast(getContext(),"删除失败");
            return;
        }

        if ("true".equalsIgnoreCase(jsonObject.optString("state"))) {
            // After a successful delete, the list is reloaded from page 1 rather than the row
            // being removed locally.
            page = 1;
            initDate();
            Tips.showToast(getContext(),"删除成功");
        } else {
            Tips.showToast(getContext(),"删除失败");
        }

    }

    /**
     * Opens ArticleDetailActivity with the item's id and a canModify flag that is true only when
     * getPlatId returns "3".
     */
    private void intentWebDetail(int position) {
        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("id", ((ArticleModel.ResultDataBean) multipleItemAdapter.getData().get(position)).getId());
        intent.putExtra("canModify", "3".equals(((ArticleModel.ResultDataBean) multipleItemAdapter.getData().get(position)).getPlatId()));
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
        page += 1;
        initDate();
    }

    @Override
    public void onDestroyView() {
        // Requests tagged with this fragment are cancelled before the views are unbound, because
        // the callbacks in initDate use the bound views directly.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * Wired to the reload icon by the view binding; a tap restarts loading from page 1.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_reload) {
            page = 1;
            initDate();
        }
    }

}
