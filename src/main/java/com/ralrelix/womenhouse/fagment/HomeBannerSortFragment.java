/*
 * Fragment that shows a swipe-refreshable Gallery banner of items loaded from the server, with
 * buttons that open tab activities. onAttach caches the application context and host activity, and
 * onCreateView inflates the layout, binds the views and wires their listeners. onResume requests
 * banner data only while no image URLs are held. The request callback stops the refresh spinner
 * and hands the JSON to initNetBanner, which rebuilds resultData and the gallery adapter from the
 * same list. A gallery tap indexes resultData by position, while text-view taps arrive through
 * onViewClicked and open tab activities.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.CAFActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.FunctionTabActivity;
import com.ralrelix.womenhouse.activity.InfoTabActivity;
import com.ralrelix.womenhouse.activity.MaterialTabActivity;
import com.ralrelix.womenhouse.adapter.ImagesBannerAdapter;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;

import java.util.ArrayList;
import java.util.List;

/**
 * banner内排版
 */


public class HomeBannerSortFragment extends Fragment implements View.OnClickListener {
    /**
     * Each of these twelve text views is assigned by the binding class, which routes its clicks to
     * onViewClicked.
     */
    TextView tvHomeFlzx;
    TextView tvHomeScbh;
    TextView tvHomeXywy;
    TextView tvHomeBmxx;
    TextView tvHomeZmjt;
    TextView tvHomeZmnx;
    TextView tvHomeFphd;
    TextView tvHomeZmzy;
    TextView tvHomeZcfg;
    TextView tvHomeWjzl;
    TextView tvHomeSqnx;
    TextView tvHomeBmxc;
    /**
     * A pull on this layout reloads the banner, and either callback outcome clears its spinner.
     */
    SwipeRefreshLayout idSwipeFunction;
    Gallery gallery;
    ImageView iv_home_information;
    ImageView iv_home_function;
    ImageView iv_home_data;

    /**
     * Kept so it can be released in onDestroyView; a later onCreateView binds again and stores a
     * fresh one.
     */
    private View view;
    Unbinder unbinder;


    private AppContext mAppContext;    //应用程序全局的Context

    private ImagesBannerAdapter bannerAdapter;

    /**
     * An empty list here is what makes onResume fetch, so an empty server result leads to a retry
     * on every resume.
     */
    private List<String> imgesUrl = new ArrayList<>();
    /**
     * Gallery positions index straight into this list, so it must be the same list the adapter was
     * built from.
     */
    private List<FunctionModle.ResultDataBean> resultData = new ArrayList<>();

    private BaseActivity baseActivity;  //Activity基类


    /**
     * 初始化控件，设置点击和数据返回等操作
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout's root is not attached here; the fragment places the
        // returned view itself.
        view = inflater.inflate(R.layout.fragmen_home01, null);
        // Binding has to come before initViews, which dereferences the bound image views and swipe
        // layout.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The application object must be an AppContext, or this cast throws ClassCastException.
        mAppContext = (AppContext) context.getApplicationContext();
        // The host must extend BaseActivity, or this cast throws.
        baseActivity = (BaseActivity) getActivity();
    }

    public void initViews() {
        //点击事件
        iv_home_information.setOnClickListener(this);
        iv_home_function.setOnClickListener(this);
        iv_home_data.setOnClickListener(this);
        //刷新事件
        idSwipeFunction.setHorizontalFadingEdgeEnabled(false);
        idSwipeFunction.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initBannerDate();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // For example, after a load of three items the list has size 3, so coming back to this
        // screen sends no request.
        if (imgesUrl == null || imgesUrl.size() == 0) {
            initBannerDate();
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_data:
                startActivity(new Intent(getActivity(), MaterialTabActivity.class));
                break;
            case R.id.iv_home_function:
                startActivity(new Intent(getActivity(), FunctionTabActivity.class));
                break;
            case R.id.iv_home_information:
                startActivity(new Intent(getActivity(), InfoTabActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 拿到详情列表数据之后刷新界面数据
     *
     * @param obj 接口返回的json
     */
    private void initNetBanner(String obj) {
        //组装数据
        FunctionModle bannerModle = new Gson().fromJson(obj, FunctionModle.class);
        // Gson yields null for empty input, and the method then leaves the previous data and
        // adapter untouched.
        if (bannerModle == null) {
            return;
        }
        // Replacing the list before the adapter is built keeps click positions aligned with what
        // is displayed.
        resultData = bannerModle.getResultData();

        imgesUrl = new ArrayList<>();
        List<String> imgDesc = new ArrayList<>();

        // Collects one icon URL and one title per item; the titles stay in a local list that is
        // not used afterwards.
        for (int i = 0; i < resultData.size(); i++) {
            imgesUrl.add(resultData.get(i).getIcon());
            imgDesc.add(resultData.get(i).getTitle());
        }

        //手动设置数据 展示图片
        bannerAdapter = new ImagesBannerAdapter(getContext(), resultData);

        //设置galeryAdapter
        gallery.setAdapter(bannerAdapter);

        //点击事件
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is a gallery position, which matches an index in resultData because
                // the adapter wraps that same list.
                intentDetail(position);
            }
        });

    }

    /**
     * 点击之后跳转详情页面
     *
     * @param position 点击位置
     */
    private void intentDetail(int position) {
        FunctionModle.ResultDataBean resultDataBean = resultData.get(position);

        ActiveHelper activeHelper = new ActiveHelper(getContext());
        // Which screen opens for the tapped item is decided by ActiveHelper from the item's own
        // data.
        activeHelper.intentByStyle(resultDataBean);
    }

    /**
     * 跳转默认活动详情
     *
     * @param projectId 活动id
     */
    private void intentFunctionDefault(String projectId) {
        Intent intent = new Intent(getActivity(), FunctionHighlightsTabActivity.class);
        // The project id travels under the key "id".
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    private void toStyleActive(Class aClass, String projectId, String title) {
        Intent intent = new Intent(getActivity(), aClass);
        intent.putExtra("projectId", projectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }


    public void initBannerDate() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // Bound fields become null after onDestroyView, so a response that arrives after
                // the view is gone returns here instead of crashing.
                if (idSwipeFunction == null) {
                    return;
                }
                idSwipeFunction.setRefreshing(false);
            }

            @Override
            public void onResponseM(String response) {
                // initNetBanner also sets the gallery's adapter, so both views must still be
                // bound.
                if (idSwipeFunction == null || gallery == null) {
                    return;
                }
                idSwipeFunction.setRefreshing(false);
                initNetBanner(response);
            }
        };
        callBack.setActivity(getActivity());

        // The arguments are fixed, so every refresh asks for the same listing, and the result
        // arrives through callBack.
        new HttpFunction().getProjectLst("4", "1", "3", "", "",
                "0.0", "0.0", "0", "4", callBack, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //Unbinder取消绑定
        unbinder.unbind();
    }

    /**
     * Dispatches the twelve text-view clicks: four open InfoTabActivity, one opens CAFActivity,
     * four open MaterialTabActivity and three open the highlights screen with a fixed project id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_flzx:
                intentInfo((TextView) view);
                break;
            case R.id.tv_home_scbh:
                intentInfo((TextView) view);
                break;
            case R.id.tv_home_xywy:
                intentInfo((TextView) view);
                break;
            case R.id.tv_home_bmxx:
                intentInfo((TextView) view);
                break;
            case R.id.tv_home_zmjt:
                startActivity(new Intent(getActivity(), CAFActivity.class));
                break;
            case R.id.tv_home_zcfg:
                intentMaterial((TextView) view);
                break;
            case R.id.tv_home_wjzl:
                intentMaterial((TextView) view);
                break;
            case R.id.tv_home_sqnx:
                intentMaterial((TextView) view);
                break;
            case R.id.tv_home_bmxc:
                intentMaterial((TextView) view);
                break;
            case R.id.tv_home_zmnx:
                // Each of these three cases passes its own fixed project id.
                intentFunctionDefault("297ebc2d5d5e20ae015d5eeb33920028");
                break;
            case R.id.tv_home_fphd:
                intentFunctionDefault("297ebc2d5d968bf5015d96bf9ebf0004");
                break;
            case R.id.tv_home_zmzy:
                intentFunctionDefault("297ebc2d5d5e20ae015d5ee910040025");
                break;
        }
    }

    private void intentInfo(TextView view) {
        Intent intent = new Intent(getActivity(), InfoTabActivity.class);
        // The label's displayed text is sent as the tabName extra through the CharSequence
        // overload of putExtra.
        intent.putExtra("tabName", view.getText());
        startActivity(intent);
    }

    private void intentMaterial(TextView view) {
        Intent intent = new Intent(getActivity(), MaterialTabActivity.class);
        intent.putExtra("tabName", view.getText());
        startActivity(intent);
    }
}
