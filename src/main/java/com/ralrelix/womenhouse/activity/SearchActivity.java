/*
 * Lets the user search information entries by keyword and opens the matching detail screen when a
 * result is tapped. Typing, swipe-to-refresh, the reload icon and the date dialog all set the
 * shared page counter and call initDate. initDate requests ten results for the current key and
 * page. Its response goes through parse and initAdapter, which replace or append adapter rows and
 * show the empty or reload state. Load-more raises page before the request, and a failed later
 * page lowers it again so that page is retried.
 */
package com.ralrelix.womenhouse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.SearchAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpSearch;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.SearchModel;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    EditText searchView;
    private Unbinder unbinder;
    private View view;
    /**
     * Passed to setNotDoAnimationCount, so the first three items appear without the scale-in
     * animation.
     */
    private int mFirstPageItemCount = 3;
    private List<SearchModel.ArrayBean> resultData = new ArrayList<>();
    /**
     * 1-based page of the current query; every new query sets it back to 1 before calling
     * initDate.
     */
    private int page = 1;
    private String key = "";

    //时间筛选
    private String startTime = "";
    private String endTime = "";
    private String searchType = "";//如果为空就是时间筛选,不为空就是搜索
    private boolean isSingle = true;
    private String currentInfoCategoryId = "";
    private String mediaType = "";
    private int position = 0;
    private SearchAdapter mSearchAdapter;
    private SwipeRefreshLayout mSwipeLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlReload;
    private ImageView ivReload;
    private ImageView ivNoData;
    private LinearLayoutManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.view_lst_search, 1, 0);
        setTitle("搜索", "时间", 0);
        unbinder = ButterKnife.bind(this);
        initViews();
        // Shows the empty-state image before any search has been made.
        noData();
    }

    /**
     * Hides the reload views first, so a new request clears the earlier error state. page and key
     * are read when the request is built, so callers must set them before calling this.
     */
    public void initDate() {
        rlReload.setVisibility(View.GONE);
        ivReload.setVisibility(View.GONE);

        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // A failed first page clears the list, so results from an earlier key do not stay
                // under the new one.
                if (1 == page) {
                    mSearchAdapter.getData().clear();
                    mSearchAdapter.notifyDataSetChanged();
                }
                // Example: load-more moved page from 2 to 3 and the request failed. page goes back
                // to 2, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                mSearchAdapter.loadMoreFail();

                // The reload icon replaces the list only when nothing is shown; a failed later
                // page keeps the rows already loaded.
                if (mSearchAdapter.getData().isEmpty()) {
                    reload();
                }
            }

            @Override
            public void onResponseM(String jsonObject) {
                Tips.dismissProgress();
                parse(jsonObject);
            }
        };
        myStringCallBack.setActivity(this);
        new HttpSearch().getInfoLst(10, page, key, myStringCallBack);

    }

    private void reload() {
        rlReload.setVisibility(View.VISIBLE);
        ivNoData.setVisibility(View.GONE);
        ivReload.setVisibility(View.VISIBLE);
    }

    /**
     * A null model or null array ends load-more and leaves the adapter rows untouched. An empty
     * array still runs initAdapter, so an empty first page clears the list. A non-empty array
     * marks load-more complete before the rows are added. Last, an adapter with no rows switches
     * to the no-data image.
     */
    private void parse(String result) {
        mSwipeLayout.setRefreshing(false);
        SearchModel searchModel = new Gson().fromJson(result, SearchModel.class);
        if (searchModel == null) {
            mSearchAdapter.loadMoreEnd();
        } else {
            List<SearchModel.ArrayBean> array = searchModel.getArray();
            // resultData holds only the latest page; initAdapter decides whether it replaces or
            // extends the adapter rows.
            resultData = array;
            if (array == null) {
                mSearchAdapter.loadMoreEnd();
            } else if (array.isEmpty()) {
                initAdapter();
                mSearchAdapter.loadMoreEnd();
            } else {
                mSearchAdapter.loadMoreComplete();
                initAdapter();
            }
        }
        if (mSearchAdapter.getData().isEmpty()) {
            noData();
        }
    }

    /**
     * Shares the rl_reload container with reload but shows the no-data image in place of the
     * reload icon.
     */
    private void noData() {
        rlReload.setVisibility(View.VISIBLE);
        ivReload.setVisibility(View.GONE);
        ivNoData.setVisibility(View.VISIBLE);
    }

    public void initViews() {
        //搜索
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so each keystroke resets to page 1 and sends a request with
                // the full current text. Example: typing "ab" sends two requests, first for "a",
                // then for "ab".
                key = editable.toString();
                Tips.e("setOnQueryTextListener: " + key);
                searchType = "all";
                page = 1;
                initDate();
            }
        });
        rlReload = findViewById(R.id.rl_reload);
        ivReload = findViewById(R.id.iv_reload);
        ivNoData = findViewById(R.id.iv_no_data);

        // The adapter starts on the empty resultData list; later rows arrive through refresh and
        // addData.
        mSearchAdapter = new SearchAdapter(resultData);
        mSearchAdapter.openLoadAnimation();
        mSearchAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        mSearchAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        adapterOnClick();

        mRecyclerView = findViewById(R.id.rv_list);
        mRecyclerView.setHasFixedSize(true);
        manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mSearchAdapter);
        recyclerOnScroll();

        mSwipeLayout = findViewById(R.id.id_swipe_ly);

        swipeLlRefresh();
        selectDate();
    }

    private void selectDate() {
        // The title's right button opens the date-range dialog.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择时间段
                creatDialog();
            }
        });
    }

    private void creatDialog() {
        // Inflated without a parent because the AlertDialog hosts it through setView.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_date_step, null);
        LinearLayout layoutStart;
        LinearLayout layoutEnd;
        layoutStart = view.findViewById(R.id.ll_start);
        layoutEnd = view.findViewById(R.id.ll_end);
        TextView textViewStart = view.findViewById(R.id.tv_start_time);
        TextView textViewEnd = view.findViewById(R.id.tv_end_time);
        layoutStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time.selectDay writes the picked day into the text view, and the positive button
                // later reads it back from there.
                Time.selectDay(SearchActivity.this, textViewStart, true);
            }
        });
        layoutEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Time.selectDay(SearchActivity.this, textViewEnd, true);
            }
        });
        new AlertDialog.Builder(SearchActivity.this)
                .setTitle("选择时间段")
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The picked dates are read back from the text views, so the dialog keeps
                        // no other record of them. searchType is cleared, page goes back to 1, and
                        // dateSelectData starts a first-page request.
                        startTime = textViewStart.getText().toString().trim();
                        endTime = textViewEnd.getText().toString().trim();
                        searchType = "";
                        page = 1;
                        dateSelectData();
                    }
                }).show();
    }

    /**
     * Runs the same initDate request that keyword search uses.
     */
    private void dateSelectData() {

        initDate();
    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load-more back on, since loadMoreEnd may have switched it off for the old
                // results, then asks for page 1.
                mSearchAdapter.setEnableLoadMore(true);
                page = 1;
                initDate();
            }
        });

    }

    private void adapterOnClick() {
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }

    /**
     * Picks a destination from the source type. Information items go through InfoHelper, project
     * entries go through ActiveHelper, and the other known types start an activity with the uuid.
     * A null bean, a missing source or an unknown type does nothing.
     */
    private void intentWebDetail(int position) {
        SearchModel.ArrayBean arrayBean = mSearchAdapter.getData().get(position);
        if (arrayBean != null) {
            SearchModel.ArrayBean.SourceBean source = arrayBean.getSource();
            if (source != null) {
                String uuid = source.getUuid();
                String type = source.getType();
                Tips.e("uuid: " + uuid + "type: " + type);
                switch (type) {
                    case "zx_information":
                        //资讯
                        new InfoHelper(this).intentInfoDetail(source);
                        break;
                    case "b_questions":
                        //专家问答
                        intentTo(InteractQuestionDetailActivity.class, uuid);
                        break;
                    case "s_example":
                        //试点
                        intentTo(ExampleDetailActivity.class, uuid);
                        break;
                    case "s_expert":
                        //专家
                        intentTo(ExpertDetailActivity.class, uuid);
                        break;
                    case "wf_project":
                        //案例
                        new ActiveHelper(this).intentByStyle(source.getUuid(), source.getTitle());
                        break;
                    case "wf_projectdairy":
                        //案例
                        new ActiveHelper(this).intentHighLightDetail(source);
                        break;
                    case "oa_serviceProvider":
                        //地图
                        intentTo(MapActivity.class, uuid);

                        break;
                    default:
                        break;
                }
            }
        }


    }

    /**
     * Passes the uuid to the target activity under the "id" extra.
     */
    private void intentTo(Class target, String uuid) {
        Intent intent = new Intent(this, target);
        intent.putExtra("id", uuid);
        startActivity(intent);
    }

    private void recyclerOnScroll() {

        mSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The adapter calls this as the list nears its end; loadMore raises page before
                // making the request.
                loadMore();
            }
        }, mRecyclerView);
        addScrollListenerForRecyclerView();
    }

    private void addScrollListenerForRecyclerView() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
            }
        });

    }

    /**
     * Page 1 replaces the adapter rows with resultData, and later pages are appended. Example:
     * after pages 1 and 2 of ten items each, the list holds 20. page never drops below 1 here,
     * because it starts at 1 and is lowered only when it is above 1.
     */
    private void initAdapter() {
        if (page == 1) {
            mSearchAdapter.refresh(resultData);
        } else if (page > 1) {
            mSearchAdapter.addData(resultData);
        } else {
            mSearchAdapter.refresh(resultData);
        }
    }

    private void loadMore() {
        page++;
        initDate();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears searchView and the reload click listener set by the binding.
        unbinder.unbind();
    }

    /**
     * Bound to the reload icon click in SearchActivity_ViewBinding; repeats the current key from
     * page 1.
     */
    public void onViewClicked() {
        page = 1;
        initDate();
    }
}
