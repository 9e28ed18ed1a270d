/*
 * Loads the list of service-provider sort tags through HttpServieProvider, parses each entry's id
 * and name into InfoTagModle objects, and shows them in a three-column grid. The whole list comes
 * from one request, so every successful response ends load more and replaces the shown tags.
 * Pull-to-refresh and the reload image simply repeat the request. Tapping a tag opens
 * ServiceTabActivity with that tag's name.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.ServiceTabActivity;
import com.ralrelix.womenhouse.adapter.ServiceOrgSortAdapter;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceOrgSortFragment extends Fragment {


    @BindView(R.id.iv_reload)
    ImageView ivReload;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.rl_reload)
    RelativeLayout rlReload;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_swipe_ly)
    SwipeRefreshLayout mSwipeLayout;
    private View view;
    Unbinder unbinder;

    private ServiceOrgSortAdapter mServiceOrgSortAdapter;
    /**
     * Handed to the adapter at creation and refilled in place by parseTag.
     */
    private List<InfoTagModle> resultData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_service_org_sort, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initTabData();
        return view;
    }

    private void initView() {
        mServiceOrgSortAdapter = new ServiceOrgSortAdapter(getActivity(), resultData);
        adapterOnClick();
        mRecyclerView.setHasFixedSize(true);
        // Three tags per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mServiceOrgSortAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void recyclerOnScroll() {
        mServiceOrgSortAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRecyclerView);
    }

    private void loadMore() {

    }

    private void swipeLlRefresh() {
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turns load more back on before the request, since each response ends it again.
                mServiceOrgSortAdapter.setEnableLoadMore(true);
                initTabData();
            }
        });
    }


    private void adapterOnClick() {
        mServiceOrgSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                intentWebDetail(position);
            }
        });
    }

    private void intentWebDetail(int positon) {
        Intent intent = new Intent(getActivity(), ServiceTabActivity.class);
        // Only the tag name is passed, under the key tabNameSelect.
        intent.putExtra("tabNameSelect", mServiceOrgSortAdapter.getData().get(positon).getName());
        startActivity(intent);
    }


    /**
     * Shows the progress dialog and then requests the tags; both callbacks dismiss it.
     */
    private void initTabData() {
        Tips.showProgress(getContext(), "加载中...");
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onResponseM(final String response) {
                Tips.dismissProgress();
                mSwipeLayout.setRefreshing(false);
                // Load more ends on every response because the tag list arrives in one piece.
                mServiceOrgSortAdapter.loadMoreEnd();
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpServieProvider().getServiceProviderSort(myStringCallBack);
    }

    private void parseTag(String response) {
            // Cleared before parsing, so a response that fails partway still replaces the old
            // tags.
            resultData.clear();
        try {
            JSONObject object = new JSONObject(response);
            // optJSONArray gives null when resultData is missing or is not an array. The length
            // call then throws a NullPointerException, which is caught below, and an empty list is
            // shown.
            JSONArray jsonArray = object.optJSONArray("resultData");
            for (int i = 0; i < jsonArray.length(); i++) {
                InfoTagModle infoTagModle = new InfoTagModle();
                JSONObject info = jsonArray.getJSONObject(i);
                // getString throws JSONException for a missing key. Example: if the third entry
                // lacks name, the loop stops and only the first two tags are shown.
                String id = info.getString("id");
                String name = info.getString("name");
                infoTagModle.setId(id);
                infoTagModle.setName(name);
                resultData.add(infoTagModle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after a caught exception too, so the adapter gets whatever was parsed up to that
        // point.
        mServiceOrgSortAdapter.refresh(resultData);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_reload)
    public void onViewClicked() {
        initTabData();
    }
}
