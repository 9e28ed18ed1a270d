/*
 * Builds a home screen: a pull-to-refresh single-column list of info items whose header holds an
 * image banner, a featured activity panel, nine service-category labels and several shortcut
 * buttons. onCreateView binds the views, inflates the header and starts three requests: banner
 * projects, categories for the service labels (root "-2"), and categories for the list (root
 * "-4"). The "-4" ids are then joined and used to fetch the list itself. initTabData serves both
 * category requests, and its callback picks the parser by root id. Header clicks go to onClick and
 * the bound floating buttons go to onViewClicked, each opening an activity, a web page or the
 * dialer.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.BrandWorkActivity;
import com.ralrelix.womenhouse.activity.ConvenientPeopleActivity;
import com.ralrelix.womenhouse.activity.ExpertAndOrgListActivity;
import com.ralrelix.womenhouse.activity.FamilyWindActivity;
import com.ralrelix.womenhouse.activity.MapServiceTabWithSelectActivity;
import com.ralrelix.womenhouse.activity.MapServiceTabWithWomenHomeActivity;
import com.ralrelix.womenhouse.activity.SilkRoadActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.adapter.HomeListAdapter;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.helper.InfoHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.HttpInfo;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;
import com.ralrelix.womenhouse.modle.InfoModle;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeLstAndBannerFragment extends Fragment implements View.OnClickListener {
    /**
     * Bound by ButterKnife in onCreateView, so it is only usable after bind has run.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Lives in the list header rather than the fragment layout, so addHeader finds it by id
     * instead of ButterKnife binding it.
     */
    private XBanner bannerHome;
    @BindView(R.id.mSwipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * Created in initViews before addHeader and adapterOnClick, which both call into it.
     */
    private HomeListAdapter mHomeListAdapter;
    /**
     * One span, so the grid lays out as a plain vertical list; the scroll listener also reads it
     * for the first visible position.
     */
    private GridLayoutManager manager;
    private BaseActivity activity;
    @BindView(R.id.btn_to_top)
    Button btnToTop;
    /**
     * Released in onDestroyView; ButterKnife then clears the bound fields, which is why the
     * network callbacks check mSwipeLayout for null.
     */
    Unbinder unbinder;
    private View view;
    private ImageView iv_service_map;
    private ImageView iv_home_call_phone;
    private TextView home_zjfl;
    private TextView tv_home_1, tv_home_2, tv_home_3, tv_home_4, tv_home_5, tv_home_6, tv_home_7, tv_home_8, tv_home_9;
    private TextView tv_home_11, tv_home_12, tv_home_13, tv_home_14, tv_home_15;
    /**
     * Holds the nine header labels in display order: setSort writes the name of the i-th category
     * into entry i, and intentService(n) opens category n-1, so this order must match the layout
     * order.
     */
    private List<TextView> serviceSortTV = new ArrayList<>();
    /**
     * Sent as the search keyword with every list request; nothing shown here changes it from
     * empty.
     */
    private String key = "";
    /**
     * The list given to the adapter at creation; parse later replaces the field with the server's
     * list.
     */
    private List<InfoModle.ResultDataBean> resultData = new ArrayList<>();

    private LinearLayout ll_cnayu;
    /**
     * activeTitle, activeContent and activeId are filled only from the fourth banner project. An
     * empty activeId makes the featured panel show a toast instead of opening.
     */
    private String activeTitle = "";
    private String activeContent = "";
    private String activeId = "";
    private LinearLayout ll_home_hfcx;//话费查询
    private LinearLayout ll_home_jpcx;//机票查询
    private LinearLayout ll_home_hcpcx;//车票查询
    private LinearLayout ll_home_tqyb;//天气预报
    private LinearLayout ll_home_jdcwz;//机动车违章
    private XBanner.XBannerAdapter bannerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means layout params on the root of the layout file are not applied against
        // the container.
        view = inflater.inflate(R.layout.fragmen_home_lst_first_page, null);
        // Binding must come before initViews, which uses mRecyclerView and mSwipeLayout straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only between onResume and onStop, so the banner does not keep paging while
        // the screen is hidden.
        bannerHome.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerHome.stopAutoPlay();
    }

    /**
     * The order matters here: the adapter must exist before addHeader sets its header and before
     * the click listener is attached. The last two calls each start a request chain that shows a
     * progress dialog.
     */
    public void initViews() {
        activity = (BaseActivity) getActivity();
        mHomeListAdapter = new HomeListAdapter(getContext(), resultData);
        mHomeListAdapter.openLoadAnimation(2);
        mHomeListAdapter.setNotDoAnimationCount(5);
        addHeader();
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mHomeListAdapter);
        // With a span count of 1, adapterSetSpan's span of 1 makes each item full width.
        manager = new GridLayoutManager(activity, 1);
        mRecyclerView.setLayoutManager(manager);
        recyclerOnScroll();
        adapterSetSpan();
        swipeLlRefresh();
        initLstData();
        initSeriveSort();

    }

    /**
     * Root category "-2" is routed by initTabData's callback to setSort, which fills the nine
     * service labels.
     */
    private void initSeriveSort() {
        initTabData("-2");
    }

    /**
     * 添加RecyclerView的HeaderView
     */
    private void addHeader() {
        // The header is its own view handed to the adapter, so it scrolls away with the list
        // instead of staying fixed.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.view_list_banner, null);
        bannerHome = header.findViewById(R.id.banner_home);
        // This image is wired here because clickSet does not cover it.
        header.findViewById(R.id.img_home_top).setOnClickListener(this);
        iv_service_map = header.findViewById(R.id.iv_service_map);
        iv_home_call_phone = header.findViewById(R.id.iv_home_call_phone);
        home_zjfl = header.findViewById(R.id.home_zjfl);
        ll_home_hfcx = header.findViewById(R.id.ll_home_hfcx);
        ll_home_jpcx = header.findViewById(R.id.ll_home_jpcx);
        ll_home_hcpcx = header.findViewById(R.id.ll_home_hcpcx);
        ll_home_tqyb = header.findViewById(R.id.ll_home_tqyb);
        ll_home_jdcwz = header.findViewById(R.id.ll_home_jdcwz);

        tv_home_1 = header.findViewById(R.id.tv_home_1);
        tv_home_2 = header.findViewById(R.id.tv_home_2);
        tv_home_3 = header.findViewById(R.id.tv_home_3);
        tv_home_4 = header.findViewById(R.id.tv_home_4);
        tv_home_5 = header.findViewById(R.id.tv_home_5);
        tv_home_6 = header.findViewById(R.id.tv_home_6);
        tv_home_7 = header.findViewById(R.id.tv_home_7);
        tv_home_8 = header.findViewById(R.id.tv_home_8);
        tv_home_9 = header.findViewById(R.id.tv_home_9);
        // Cleared first so the list holds exactly these nine views, in this order, even if the
        // header is built again.
        serviceSortTV.clear();
        serviceSortTV.add(tv_home_1);
        serviceSortTV.add(tv_home_2);
        serviceSortTV.add(tv_home_3);
        serviceSortTV.add(tv_home_4);
        serviceSortTV.add(tv_home_5);
        serviceSortTV.add(tv_home_6);
        serviceSortTV.add(tv_home_7);
        serviceSortTV.add(tv_home_8);
        serviceSortTV.add(tv_home_9);
        tv_home_11 = header.findViewById(R.id.tv_home_11);
        tv_home_12 = header.findViewById(R.id.tv_home_12);
        tv_home_13 = header.findViewById(R.id.tv_home_13);
        tv_home_14 = header.findViewById(R.id.tv_home_14);
        tv_home_15 = header.findViewById(R.id.tv_home_15);

        ll_cnayu = header.findViewById(R.id.ll_cnayu);
        tv_home_canyu_title = header.findViewById(R.id.tv_home_canyu_title);
        tv_home_canyu_content = header.findViewById(R.id.tv_home_canyu_content);

        // clickSet dereferences every view found above, so it must run after the lookups.
        clickSet();
        mHomeListAdapter.setHeaderView(header);
        // The banner request starts only after bannerHome has been found, because its response
        // configures that view.
        initBannerDate();
    }

    /**
     * Routes every header view to this fragment's onClick, where the view id selects the
     * destination.
     */
    private void clickSet() {
        ll_home_hfcx.setOnClickListener(this);
        ll_home_jpcx.setOnClickListener(this);
        ll_home_hcpcx.setOnClickListener(this);
        ll_home_tqyb.setOnClickListener(this);
        ll_home_jdcwz.setOnClickListener(this);
        iv_service_map.setOnClickListener(this);
        home_zjfl.setOnClickListener(this);
        iv_home_call_phone.setOnClickListener(this);

        tv_home_1.setOnClickListener(this);
        tv_home_2.setOnClickListener(this);
        tv_home_3.setOnClickListener(this);
        tv_home_4.setOnClickListener(this);
        tv_home_5.setOnClickListener(this);
        tv_home_6.setOnClickListener(this);
        tv_home_7.setOnClickListener(this);
        tv_home_8.setOnClickListener(this);
        tv_home_9.setOnClickListener(this);

        tv_home_11.setOnClickListener(this);
        tv_home_12.setOnClickListener(this);
        tv_home_13.setOnClickListener(this);
        tv_home_14.setOnClickListener(this);
        tv_home_15.setOnClickListener(this);

        ll_cnayu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two header links open titled web pages, the five shortcut rows open untitled external
        // pages, labels 1 to 9 open a category list by 1-based index, and labels 11 to 15 open
        // fixed activities.
        switch (v.getId()) {
            case R.id.img_home_top:
                String url1 = "http://12th.womenvoice.cn/";
                toWebView(url1, "");
                break;
            case R.id.iv_service_map:
                intentAimPage(MapServiceTabWithSelectActivity.class);
                break;
            case R.id.iv_home_call_phone:
                callPhone();
                break;
            case R.id.home_zjfl:
                String url = "http://www.homesite.example/wohomeweb/wfmenpage.html";
                toWebView(url, "走进妇联");
                break;

            case R.id.ll_home_jpcx:
                String jpcx = "https://m.flight.qunar.com/h5/flight/";
                toNoTitleWebView(jpcx);
                break;
            case R.id.ll_home_hcpcx:
                String hcpcx = "https://www.12306.cn/index/";
                toNoTitleWebView(hcpcx);
                break;
            case R.id.ll_home_hfcx:
                String hfcx = "http://wap.10086.cn/sn/index_290_290.html";
                toNoTitleWebView(hfcx);
                break;
            case R.id.ll_home_tqyb:
                String tqyb = "http://www.nmc.gov.cn/";
                toNoTitleWebView(tqyb);
                break;
            case R.id.ll_home_jdcwz:
                String jdcwz = "http://www.weizhang8.cn/";
                toNoTitleWebView(jdcwz);
                break;
            case R.id.tv_home_1:
                intentService(1);
                break;
            case R.id.tv_home_2:
                intentService(2);
                break;
            case R.id.tv_home_3:
                intentService(3);
                break;
            case R.id.tv_home_4:
                intentService(4);
                break;
            case R.id.tv_home_5:
                intentService(5);
                break;
            case R.id.tv_home_6:
                intentService(6);
                break;
            case R.id.tv_home_7:
                intentService(7);
                break;
            case R.id.tv_home_8:
                intentService(8);
                break;
            case R.id.tv_home_9:
                intentService(9);
                break;
            case R.id.tv_home_11:
                intentAimPage(MapServiceTabWithWomenHomeActivity.class);
                break;
            case R.id.tv_home_12:
                intentAimPage(FamilyWindActivity.class);
                break;
            case R.id.tv_home_13:
                intentAimPage(BrandWorkActivity.class);
                break;
            case R.id.tv_home_14:
                intentAimPage(SilkRoadActivity.class);
                break;
            case R.id.tv_home_15:
                intentAimPage(ConvenientPeopleActivity.class);
                break;
            case R.id.ll_cnayu:
                // activeId is set only when the banner response had at least four items; until
                // then the panel shows an error toast.
                if (activeId != null && !activeId.isEmpty()) {
                    intentFunctionHighLightPage(resultDataBean);
                } else {
                    Tips.showToast(getContext(), "参数异常");
                }

                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call,
     * so no call permission is needed.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "12338");
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Opens the given activity with no extras.
     */
    private void intentAimPage(Class aimClass) {
        Intent i = new Intent(getActivity(), aimClass);
        startActivity(i);
    }

    /**
     * Opens the web view without a title, unlike toWebView.
     */
    private void toNoTitleWebView(String url) {
        WebViewActivity.navToWebView(getContext(), url);
    }

    private void toWebView(String url, String title) {
        WebViewActivity.navToWebView(getContext(), url, title);
    }

    /**
     * 获取网络图片
     */
    private List<String> imgesUrl = new ArrayList<>();
    private TextView tv_home_canyu_title;
    private TextView tv_home_canyu_content;
    /**
     * Requests the project list for the banner. Errors are ignored, so the banner stays empty on
     * failure, and a success goes to initNetBanner.
     */
    public void initBannerDate() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
            }

            @Override
            public void onResponseM(String result) {
                initNetBanner(result);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpFunction().getProjectLst("4", "1", "3", "", "", "0.0", "0.0", "0", "4", myStringCallBack, getActivity());

    }

    /**
     * The fourth banner project, kept so a tap on the featured panel can open it.
     */
    private FunctionModle.ResultDataBean resultDataBean;

    /**
     * Splits one project list between two uses. Example: with 5 items, items 0 to 2 become banner
     * pages, item 3 fills the featured panel and item 4 is unused. With 2 items, the banner shows
     * two pages and the panel keeps its old text and empty activeId.
     */
    private void initNetBanner(String result) {
        /**
         * 活动
         */
        FunctionModle modle = new Gson().fromJson(result, FunctionModle.class);
        // Gson yields null for an empty body, so nothing on the screen changes in that case.
        if (modle == null) {
            return;
        }
        final List<FunctionModle.ResultDataBean> resultData = modle.getResultData();
        // A fresh list replaces the field, and loadBanner reads the field, so it always indexes
        // the list last passed to setData.
        imgesUrl = new ArrayList<>();
        final List<String> netBannerTitle = new ArrayList<>();
        for (int i = 0; i < Math.min(3, resultData.size()); i++) {
            imgesUrl.add(resultData.get(i).getIcon());
            netBannerTitle.add(resultData.get(i).getTitle());
        }
        if (resultData.size() >= 4) {
            resultDataBean = resultData.get(3);
            activeTitle = resultDataBean.getTitle();
            activeContent = resultDataBean.getActiveIntro();
            activeId = resultDataBean.getProjectId();
            tv_home_canyu_title.setText(activeTitle);
            tv_home_canyu_content.setText(activeContent);
        }

        bannerAdapter = new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // position runs over the same list given to setData below, so it stays inside
                // imgesUrl.
                Glide.with(getActivity()).load(imgesUrl.get(position))
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView);
            }
        };
        bannerHome.setmAdapter(bannerAdapter);
        bannerHome.setData(imgesUrl, netBannerTitle);
        bannerHome.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // Banner positions match indices in resultData because the images were taken from
                // its front, in order.
                intentFunctionHighLightPage(resultData.get(position));
            }
        });
        bannerHome.setPageTransformer(Transformer.Cube);
    }

    /**
     * ActiveHelper chooses the destination from the bean; this fragment only passes it along.
     */
    private void intentFunctionHighLightPage(FunctionModle.ResultDataBean bean) {
        new ActiveHelper(getContext()).intentByStyle(bean);
    }

    /**
     * Starts aimClass with the project id and title as "projectId" and "title" extras.
     */
    private void toStyleActive(Class aimClass, String projectId, String title) {
        Intent intook = new Intent(getActivity(), aimClass);
        intook.putExtra("projectId", projectId);
        intook.putExtra("title", title);
        startActivity(intook);
    }

    /**
     * 设置SwipeRefreshLayout的加载数据
     */
    private void swipeLlRefresh() {
        mSwipeLayout.setHorizontalFadingEdgeEnabled(false);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned back on because every list result ends with loadMoreEnd; the
                // whole category-then-list chain then runs again.
                mHomeListAdapter.setEnableLoadMore(true);
                initLstData();
            }
        });
    }

    /**
     * Root "-4" is parsed by parseTag, whose category ids then drive getLst.
     */
    public void initLstData() {
        String sortTags = "-4";
        initTabData(sortTags);
    }

    /**
     * sortTags is a comma-joined list of category ids. On error the shown list is emptied and
     * load-more is marked failed, but only while the view still exists.
     */
    private void getLst(String sortTags) {
        String myLevel = "3";
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                if (mSwipeLayout == null) {
                    return;
                }
                mSwipeLayout.setRefreshing(false);
                mHomeListAdapter.getData().clear();
                mHomeListAdapter.notifyDataSetChanged();
                mHomeListAdapter.loadMoreFail();
            }

            @Override
            public void onResponseM(String result) {
                Tips.dismissProgress();
                parse(result);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpInfo().getInfoLst(4, 1, sortTags, "", myLevel, key, "", "", "", "", "", myStringCallBack, getActivity());
    }

    /**
     * Grows by one entry per category in each setSort response, in response order; intentService
     * reads it by index.
     */
    private List<InfoTagModle> sortServiceTags = new ArrayList<>();

    /**
     * Shared loader for category trees. The progress dialog is dismissed on both success and
     * error, and root ids other than "-2" and "-4" get no handling.
     */
    private void initTabData(final String rootCategoryId) {
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack tagMyStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
            }

            @Override
            public void onResponseM(String result) {
                Tips.dismissProgress();
                switch (rootCategoryId) {
                    case "-2":
                        setSort(result);
                        break;
                    case "-4":
                        parseTag(result);
                        break;
                    default:
                        break;
                }
            }
        };
        tagMyStringCallBack.setActivity(getActivity());
        new HttpInfo().getInfoSort(rootCategoryId, tagMyStringCallBack, getActivity());
    }

    /**
     * optString returns "" for a missing key, so an incomplete entry still becomes a tag. Example:
     * 12 categories fill labels 1 to 9 with names 0 to 8, while all 12 are stored.
     */
    private void setSort(String lstData) {
        try {
            JSONArray jay = new JSONArray(lstData);
            for (int i = 0; i < jay.length(); i++) {
                InfoTagModle modle = new InfoTagModle();
                JSONObject jsonObject = jay.getJSONObject(i);
                String id = jsonObject.optString("id");
                String infoCategoryName = jsonObject.optString("infoCategoryName");
                String dataTypeId = jsonObject.optString("dataTypeId");
                modle.setId(id);
                modle.setName(infoCategoryName);
                modle.setDataTypeId(dataTypeId);
                sortServiceTags.add(modle);
                if (i < serviceSortTV.size()) {
                    serviceSortTV.get(i).setText(infoCategoryName);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the category ids for the list request. getString throws on a missing key, which ends
     * the loop, but ids gathered so far are still used. Example: ids 7 and 9 give "7,9,", which
     * becomes "7,9".
     */
    private void parseTag(String resultTag) {
        StringBuilder idBuilder = new StringBuilder();
        try {
            JSONArray jay = new JSONArray(resultTag);
            for (int i = 0; i < jay.length(); i++) {
                InfoTagModle modle = new InfoTagModle();
                JSONObject jsonObject = jay.getJSONObject(i);
                String id = jsonObject.getString("id");
                String infoCategoryName = jsonObject.getString("infoCategoryName");
                modle.setId(id);
                modle.setName(infoCategoryName);
                idBuilder.append(id);
                idBuilder.append(",");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Any collected id leaves at least two characters, digit plus comma, so the trailing comma
        // is dropped. With nothing collected the request falls back to "-4".
        if (idBuilder.length() > 1) {
            idBuilder.deleteCharAt(idBuilder.length() - 1);
            getLst(idBuilder.toString());
        } else {
            getLst("-4");
        }
    }

    /**
     * Returns early once the view is destroyed, because the refresh indicator and adapter belong
     * to it.
     */
    private void parse(String result) {
        if (mSwipeLayout == null) {
            return;
        }
        mSwipeLayout.setRefreshing(false);
        InfoModle modle = new Gson().fromJson(result, InfoModle.class);
        resultData = modle.getResultData();
        // An empty or missing result ends load-more. A non-empty one completes it, but initAdapter
        // then ends it as well, so the list is shown as one page.
        if (resultData != null && resultData.size() > 0) {
            mHomeListAdapter.loadMoreComplete();
        } else {
            mHomeListAdapter.loadMoreEnd();
        }
        initAdapter();
    }

    /**
     * 用新数据刷新Adapter
     */
    private void initAdapter() {
        // Hands the fresh list to the adapter.
        mHomeListAdapter.refresh(resultData);
        mHomeListAdapter.loadMoreEnd();
    }

    /**
     * 设置RecyclerView的Item的占用列数
     */
    public void adapterSetSpan() {
        // Every item takes one span, which with one column is the full width.
        mHomeListAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
    }

    /**
     * Adapter的点击事件
     */

    private void adapterOnClick() {

        mHomeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });

    }

    /**
     * The position from the adapter's click callback indexes getData(), and InfoHelper opens the
     * detail for that item.
     */
    private void intentWebDetail(int position) {
        InfoModle.ResultDataBean datasBean = mHomeListAdapter.getData().get(position);
        new InfoHelper(getContext()).intentInfoDetail(datasBean);
    }

    /**
     * RecyclerView的滑动监听
     */
    private void recyclerOnScroll() {
        addScrollListenerForRecyclerView();
    }


    /**
     * 给RecyclerView添加滑动事件，根据滑动位置显示或隐藏回到顶部按钮
     */
    private void addScrollListenerForRecyclerView() {
        // The to-top button appears once the first visible position passes 20. Example: with
        // position 21 at the top it shows; scrolling back to position 20 hides it. The header
        // counts as a list position here.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int firstVisiblePos = manager.findFirstVisibleItemPosition();
                int lastVisiblePos = manager.findLastVisibleItemPosition();
                int totalItemCount = manager.getItemCount();
                //根据滑动的位置显示或者隐藏
                if (firstVisiblePos > 20) {
                    btnToTop.setVisibility(View.VISIBLE);
                } else {
                    btnToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the ButterKnife fields are null; late network callbacks rely on the null
        // checks for this.
        unbinder.unbind();
    }

    /**
     * i is the 1-based label number. It returns while fewer categories have loaded; example: i = 3
     * needs at least three tags and opens the one at index 2.
     */
    private void intentService(int i) {
        if (i > sortServiceTags.size()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ExpertAndOrgListActivity.class);
        intent.putExtra("sortServiceTag", sortServiceTags.get(i - 1));
        startActivity(intent);
    }

    /**
     * These two views are in the fragment layout, so ButterKnife binds their clicks rather than
     * clickSet.
     */
    @OnClick({R.id.fab_call, R.id.btn_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_call:
                callPhone();
                break;
            case R.id.btn_to_top:
                // The scroll happens only when the adapter has items; the button is hidden right
                // away in either case.
                if (mHomeListAdapter.getItemCount() > 0) {
                    mRecyclerView.scrollToPosition(0);
                }
                btnToTop.setVisibility(View.GONE);
                break;
        }
    }
}
