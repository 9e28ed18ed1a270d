/*
 * Builds the home screen: a banner carousel filled from a server request, three image shortcuts,
 * and twelve text shortcuts that open tab or detail activities. onCreateView binds the views
 * through ButterKnife and then wires the image clicks and pull-to-refresh in initViews; the
 * binding itself routes text clicks to onViewClicked. Banner data arrives through initBannerDate,
 * whose callback stops the refresh spinner and hands the JSON to initNetBanner, which rebuilds
 * imgesUrl and the banner. onResume loads data only while imgesUrl is empty and starts auto-play,
 * and onStop stops it. onDestroyView unbinds, leaving the view fields null so late network
 * callbacks return early.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.activity.CAFActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.FunctionTabActivity;
import com.ralrelix.womenhouse.activity.InfoTabActivity;
import com.ralrelix.womenhouse.activity.MaterialTabActivity;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.helper.ActiveHelper;
import com.ralrelix.womenhouse.http.HttpFunction;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.FunctionModle;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {

    // Views are bound by HomeFragment_ViewBinding
    XBanner bannerHome;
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
    SwipeRefreshLayout idSwipeFunction;
    ImageView iv_home_information;
    ImageView iv_home_function;
    ImageView iv_home_data;
    /**
     * Icon URLs of the current banner items, in server order. Each successful load replaces the
     * whole list, and its emptiness decides whether onResume requests data.
     */
    private List<String> imgesUrl = new ArrayList<>();
    private View view;
    Unbinder unbinder;
    private BaseActivity baseActivity;
    private XBanner.XBannerAdapter bannerAdapter;
    private AppContext mAppContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAppContext = (AppContext) context.getApplicationContext();
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //layout
        view = inflater.inflate(R.layout.fragmen_home, null);
        //vies init and event handle
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    //set listener
    public void initViews() {
        iv_home_information.setOnClickListener(this);
        iv_home_function.setOnClickListener(this);
        iv_home_data.setOnClickListener(this);
        //刷新
        idSwipeFunction.setHorizontalFadingEdgeEnabled(false);
        // Each pull requests the banner again even when data is already shown; the callbacks in
        // initBannerDate clear the spinner on success and on error.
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
        // Example: the first resume finds the list empty and sends a request. After a load of
        // three items, later resumes skip the request, but a reply with zero items leaves the list
        // empty, so the next resume asks again.
        if (imgesUrl == null || imgesUrl.size() == 0) {
            initBannerDate();
        }
        bannerHome.startAutoPlay();
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_home_information:
                intent = new Intent(getActivity(), InfoTabActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_home_function:
                intent = new Intent(getActivity(), FunctionTabActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_home_data:
                intent = new Intent(getActivity(), MaterialTabActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 网络图片轮播
     *
     * @param response
     */
    private void initNetBanner(String response) {
        Gson gson = new Gson();
        FunctionModle functionModle = gson.fromJson(response, FunctionModle.class);
        // A null result, as from an empty response, leaves the current banner untouched.
        if (functionModle == null) {
            return;
        }
        final List<FunctionModle.ResultDataBean> resultData = functionModle.getResultData();
        // URLs and titles are filled in step, so index i of each list and of resultData describes
        // one item; three items give positions 0 to 2 in all three.
        imgesUrl = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < resultData.size(); i++) {
            imgesUrl.add(resultData.get(i).getIcon());
            titles.add(resultData.get(i).getTitle());
        }
        // The adapter reads the imgesUrl field when a page is drawn, so it shows the latest load;
        // the launcher icon stands in while an image loads and when loading fails.
        bannerAdapter = new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getActivity()).load(imgesUrl.get(position)).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(iv);
            }
        };
        bannerHome.setmAdapter(bannerAdapter);
        bannerHome.setData(imgesUrl, titles);
        bannerHome.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // resultData is captured per load, so the clicked item comes from the same reply
                // that supplied that page's image.
                FunctionModle.ResultDataBean resultDataBean = resultData.get(position);
                ActiveHelper activeHelper = new ActiveHelper(getContext());
                activeHelper.intentByStyle(resultDataBean);
            }
        });
        bannerHome.setPageTransformer(Transformer.Cube);
    }

    /**
     * 跳转到新的活动
     * * @param activity
     * * @param projectId
     * * @param title
     */
    private void toStyleActive(Class activity, String projectId, String title) {
        // Sends the project id and title under the "projectId" and "title" extras.
        Intent intent = new Intent(getActivity(), activity);
        intent.putExtra("projectId", projectId);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void intentFunctionDefault(String projectId) {
        // Here the id goes under the "id" extra; onViewClicked supplies a fixed id for each of
        // three shortcuts.
        Intent intent = new Intent(getActivity(), FunctionHighlightsTabActivity.class);
        intent.putExtra("id", projectId);
        startActivity(intent);
    }

    /**
     * 请求BannerData
     */
    public void initBannerDate() {
        // Both callbacks check the bound views first. Unbind nulls them in onDestroyView, so a
        // reply that arrives after the view is gone is dropped rather than throwing.
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                if (idSwipeFunction == null) return;
                idSwipeFunction.setRefreshing(false);

            }

            @Override
            public void onResponseM(String response) {
                if (idSwipeFunction == null || bannerHome == null) return;
                idSwipeFunction.setRefreshing(false);
                initNetBanner(response);
            }
        };
        myStringCallBack.setActivity(getActivity());
        HttpFunction httpFunction = new HttpFunction();
        //获取服务项目列表
        httpFunction.getProjectLst("4", "1", "3", "", "", "0.0", "0.0", "0", "4", myStringCallBack, getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startAutoPlay in onResume, so the carousel only scrolls while the fragment is
        // started.
        bannerHome.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields and detaches the text listeners; a second unbind would
        // throw IllegalStateException.
        super.onDestroyView();
        //取消注册
        unbinder.unbind();
    }

    /**
     * Receives clicks from the twelve text shortcuts through the binding. Four open the info tabs
     * and four open the material tabs, passing the tapped label as the tab name. One opens
     * CAFActivity, and three open the highlights screen with a fixed project id.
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
            case R.id.tv_home_zmnx:
                intentFunctionDefault("297ebc2d5d5e20ae015d5eeb33920028");
                break;
            case R.id.tv_home_fphd:
                intentFunctionDefault("297ebc2d5d968bf5015d96bf9ebf0004");
                break;
            case R.id.tv_home_zmzy:
                intentFunctionDefault("297ebc2d5d5e20ae015d5ee910040025");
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
        }
    }

    private void intentInfo(TextView view) {
        Intent intent = new Intent(getActivity(), InfoTabActivity.class);
        // The label is stored as a CharSequence extra under "tabName", so the text shown on screen
        // is what the info screen receives; intentMaterial does the same for the material screen.
        intent.putExtra("tabName", view.getText());
        startActivity(intent);
    }

    private void intentMaterial(TextView view) {
        Intent intent = new Intent(getActivity(), MaterialTabActivity.class);
        intent.putExtra("tabName", view.getText());
        startActivity(intent);
    }
}
