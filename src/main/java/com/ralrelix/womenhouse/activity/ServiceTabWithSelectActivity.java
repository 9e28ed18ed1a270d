/*
 * Shows a paged list of service organizations, filtered by a category tab, by a radius around the
 * device position or by an area taken from a bundled JSON file, and by text typed into a search
 * view. onCreate first requests the category tags, and both the success and the error callback
 * build the filter bar in setTagAll; it then loads page 1. Every filter change, pull-to-refresh,
 * search edit and reload click sets page to 1 and calls initDate with the shared filter fields,
 * while load-more increments page instead. The response goes to parse and initAdapter, which
 * replace the list on page 1 and append on later pages, then show the no-data overlay if the list
 * ends up empty.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.ServiceLstAdapter;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.map.MapActivity;
import com.ralrelix.womenhouse.modle.AreasIdModel;
import com.ralrelix.womenhouse.modle.InfoTagModle;
import com.ralrelix.womenhouse.modle.ServiceLstModle;
import com.ralrelix.womenhouse.util.CommonUtils;
import com.ralrelix.womenhouse.util.JsonReadUtil;
import com.ralrelix.womenhouse.util.Tips;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTabWithSelectActivity extends BaseActivity {

    /**
     * The view fields are package-visible because the view binding created in onCreate assigns
     * them directly and clears them again on unbind.
     */
    ImageView ivReload;
    ImageView ivNoData;
    RelativeLayout rlReload;
    RecyclerView rvList;
    SwipeRefreshLayout idSwipeLy;
    PopTabView popTabviewSort;
    SearchView search;
    private ServiceLstAdapter mServiceLstAdapter;
    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    /**
     * The first three items the adapter shows are not animated.
     */
    private int mFirstPageItemCount = 3;
    /**
     * Holds only the most recent page returned by parse, not everything shown; the adapter's own
     * data holds the accumulated pages.
     */
    private List<ServiceLstModle.ResultDataBean> resultDataBeans = new ArrayList<>();
    /**
     * One-based page number sent with each request; it is reset to 1 on every filter change and
     * decremented when a later page fails, so it never drops below 1.
     */
    private int page = 1;
    /**
     * Filter state read by every request, where an empty string means unset; radius mode sets
     * raidus and the coordinates and clears addressId, area mode does the reverse.
     */
    private String currentInfoCategoryId = "", curerntLon = "", currentLat = "", raidus = "", addressId = "";
    private Unbinder bind;
    /**
     * A new client is created for each radius choice; it is stopped after its first fix or in
     * onDestroy.
     */
    private LocationClient mlocationClient;
    private ServiceLstModle ServiceLstModle;
    /**
     * Current search text; initDate reads this field rather than taking it as a parameter.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.fragmen_org_lst_with_select, 1, 0);
        setTitle("服务机构", "搜索", 0);
        bind = ButterKnife.bind(this);
        // The tag request only starts here; its callback runs later, after initViews has bound the
        // listeners and adapter.
        initTabData();
        initViews();
        page = 1;
        // The first load passes empty coordinates and radius, so only the (empty) category, the
        // area and the query apply.
        initDate(currentInfoCategoryId, "", "", "", addressId);

    }

    /**
     * The title's right button toggles the search view. Each text change resets to page 1 and
     * reloads, so one request goes out per keystroke, while submit returns false and does nothing
     * else.
     */
    private void search() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (search.isShown()) {
                    search.setVisibility(View.GONE);
                } else {
                    search.setVisibility(View.VISIBLE);
                }
            }
        });

        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The field is updated before initDate because the request reads query from it.
                query = newText;
                page = 1;
                initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
                return false;
            }
        });
    }

    /**
     * The adapter must exist before the click, load-more and refresh listeners are attached,
     * because each of them uses it.
     */
    public void initViews() {
        search();
        // The adapter starts with the same list object as resultDataBeans, but parse later points
        // the field at each new page's list.
        mServiceLstAdapter = new ServiceLstAdapter(this, resultDataBeans);
        mServiceLstAdapter.openLoadAnimation();
        mServiceLstAdapter.setNotDoAnimationCount(mFirstPageItemCount);
        mServiceLstAdapter.openLoadAnimation(2);
        adapterOnClick();
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mServiceLstAdapter);
        recyclerOnScroll();
        swipeLlRefresh();
    }

    private void swipeLlRefresh() {
        idSwipeLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more before reloading page 1, so paging works again after an
                // earlier load-more end.
                mServiceLstAdapter.setEnableLoadMore(true);
                page = 1;
                initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the location client keeps a late fix from calling initDate on a destroyed
        // activity.
        super.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.stop();
        }
        bind.unbind();
    }

    /**
     * position indexes the adapter's data, which holds every loaded page, and the clicked item's
     * id is passed to MapActivity as "id".
     */
    private void intentWebDetail(int position) {
        Intent intent = new Intent(this, MapActivity.class);
        intent.putExtra("id", mServiceLstAdapter.getData().get(position).getId());
        startActivity(intent);
    }

    /**
     * Requests the next page with unchanged filters; if that request fails, onErrorM moves page
     * back.
     */
    private void loadMore() {
        page++;
        initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
    }

    private void recyclerOnScroll() {
        // The adapter calls loadMore when rvList scrolls to its end.
        mServiceLstAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);
    }

    /**
     * Page 1 replaces the displayed data with the new page, and later pages append it. For
     * example, page 3 adds its ten items after the twenty already shown.
     */
    private void initAdapter() {
        if (page == 1) {
            mServiceLstAdapter.refresh(resultDataBeans);
        } else if (page > 1) {
            mServiceLstAdapter.addData(resultDataBeans);
        } else {mServiceLstAdapter.refresh(resultDataBeans);
        }
    }

    private void adapterOnClick() {
        mServiceLstAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                intentWebDetail(position);
            }
        });
    }


    /**
     * Shows a progress dialog and fetches the category list. On error the tag lists are cleared
     * but setTagAll still runs, so the filter bar appears with an empty category tab.
     */
    private void initTabData() {
        Tips.showProgress(this, "加载中...");
        MyStringCallBack stringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                tagNames.clear();
                tags.clear();
                setTagAll();
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parseTag(response);
            }
        };
        stringCallBack.setActivity(this);
        new HttpServieProvider().getServiceProviderSort(stringCallBack);
    }

    /**
     * Builds the three filter items in order (category, location, current position) and one
     * listener that dispatches on the item's index.
     */
    private void setTagAll() {
        //设置条目点击事件
        popTabviewSort.setOnPopTabSetListener(new OnPopTabSetListener() {
                                                  @Override
                                                  public void onPopTabSet(int position, String tabTitle, Object tabValue, String subValues) {
                                                      // position is the index of the filter item in the
                                                      // order added: 0 category, 1 location, 2 position.
                                                      switch (position) {
                                                          case 0:
                                                              currentInfoCategoryId = tabValue.toString();
                                                              page = 1;
                                                              initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
                                                              break;
                                                          case 1:
                                                              String radiusCurrent = tabValue.toString();
                                                              // Radius entries have tab ids made of "raidus" plus
                                                              // meters, and substring(6) strips that six-letter
                                                              // prefix, so "raidus1000" gives "1000". No request
                                                              // is sent here: the location callback sends it once
                                                              // a fix arrives.
                                                              if (radiusCurrent.contains("raidus")) {
                                                                  addressId = "";
                                                                  raidus = radiusCurrent.substring(6, radiusCurrent.length());
                                                                  getCurrentLocation();

                                                              } else {
                                                                  // Any other value is a city or district id from the
                                                                  // area file, which switches off radius mode.
                                                                  addressId = radiusCurrent;
                                                                  raidus = "";
                                                                  curerntLon = "";
                                                                  currentLat = "";
                                                                  page = 1;
                                                                  initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
                                                              }
                                                              break;

                                                          case 2:
                                                              toMap();
                                                              break;

                                                      }
                                                  }
                                              }
        );
        popTabviewSort.addFilterItem(getResources().getString(R.string.org_help), tags, 1, 1);

        //地点
        List<InfoTagModle.ChildTabBean> childTabBeanList = new ArrayList<>();
        // The constructor receives the meters and the label, but the tab id is then overwritten
        // with the "raidus"-prefixed form that case 1 checks for.
        InfoTagModle.ChildTabBean childTabBean = new InfoTagModle.ChildTabBean("500", "500m");
        childTabBean.setTab_id("raidus500");
        childTabBean.setTab_name("500m");
        InfoTagModle.ChildTabBean childTabBean1 = new InfoTagModle.ChildTabBean("1000", "1km");
        childTabBean1.setTab_id("raidus1000");
        childTabBean1.setTab_name("1km");
        InfoTagModle.ChildTabBean childTabBean2 = new InfoTagModle.ChildTabBean("3000", "3km");
        childTabBean2.setTab_id("raidus3000");
        childTabBean2.setTab_name("3km");
        InfoTagModle.ChildTabBean childTabBean3 = new InfoTagModle.ChildTabBean("5000", "5km");
        childTabBean3.setTab_id("raidus5000");
        childTabBean3.setTab_name("5km");
        InfoTagModle.ChildTabBean childTabBean4 = new InfoTagModle.ChildTabBean("10000", "10km");
        childTabBean4.setTab_id("raidus10000");
        childTabBean4.setTab_name("10km");
        childTabBeanList.add(childTabBean);
        childTabBeanList.add(childTabBean1);
        childTabBeanList.add(childTabBean2);
        childTabBeanList.add(childTabBean3);
        childTabBeanList.add(childTabBean4);

        // The location item lists a nearby entry holding these radii first, then the cities with
        // their districts.
        List<InfoTagModle> areas = getInfoTagModles(childTabBeanList);

        popTabviewSort.addFilterItem(getResources().getString(R.string.local), areas, 2, 1);

        //当前位置
        List<InfoTagModle> areas2 = new ArrayList<>();
        // The one entry under this item leads to case 2, which opens the map screen.
        InfoTagModle parent2 = new InfoTagModle("03", "定位");
        areas2.add(parent2);

        parent2.setTab_id("03");
        parent2.setTab_name("定位");
        popTabviewSort.addFilterItem(getResources().getString(R.string.location), areas2, 1, 1);

        popTabviewSort.setResultLoader(new ResultLoaderImp());
    }

    /**
     * Any previous client is stopped first, so only one is active. The callback stores the
     * coordinates as strings, reloads page 1 and stops the client, so although scans repeat every
     * 5000 ms, only the first fix is used.
     */
    private void getCurrentLocation() {
        if (mlocationClient != null) {
            mlocationClient.stop();
        }
        mlocationClient = new LocationClient(this);
        BDLocationListener mListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                currentLat = String.valueOf(bdLocation.getLatitude());
                curerntLon = String.valueOf(bdLocation.getLongitude());
                page = 1;
                initDate(currentInfoCategoryId, CommonUtils.replaceNull(curerntLon), CommonUtils.replaceNull(currentLat), raidus, addressId);
                mlocationClient.stop();
            }
        };
        mlocationClient.registerLocationListener(mListener);
        LocationClientOption option = new LocationClientOption();
        // Requests Baidu bd09ll latitude and longitude.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mlocationClient.setLocOption(option);
        mlocationClient.start();
    }

    /**
     * Builds the location filter entries. The first is a nearby parent whose children are the
     * radius entries; after it comes one parent per city read from the bundled areaShaanxi.json
     * asset, whose children are that city's districts. Each parent gets the same child list
     * through both setTabs and setTags.
     */
    private List<InfoTagModle> getInfoTagModles(List<InfoTagModle.ChildTabBean> childTabBeanList) {
        List<InfoTagModle> areas = new ArrayList<>();

        InfoTagModle p = new InfoTagModle("-1", "附近");
        p.setTab_id("-1");
        p.setTab_name("附近");
        p.setTabs(childTabBeanList);
        p.setTags(childTabBeanList);
        areas.add(p);


        String jsonAreas = JsonReadUtil.getJson(this, "areaShaanxi.json");
        Gson gson = new Gson();
        AreasIdModel areasIdModel = gson.fromJson(jsonAreas, AreasIdModel.class);
        List<AreasIdModel.CitysBean> citysBeanList = areasIdModel.getCitys();
        for (int i = 0; i < citysBeanList.size(); i++) {
            AreasIdModel.CitysBean cit = citysBeanList.get(i);
            InfoTagModle parent = new InfoTagModle(cit.getId(), cit.getName());

            parent.setTab_id(cit.getId());
            parent.setTab_name(cit.getName());
            List<AreasIdModel.CitysBean.DistrictsBean> districts = cit.getDistricts();
            List<InfoTagModle.ChildTabBean> childTabBeanList1 = new ArrayList<>();

            for (int j = 0; j < districts.size(); j++) {
                AreasIdModel.CitysBean.DistrictsBean districtsBean = districts.get(j);
                InfoTagModle.ChildTabBean childTabBean = new InfoTagModle.ChildTabBean(districtsBean.getId(), districtsBean.getName());
                childTabBean.setTab_id(districtsBean.getId());
                childTabBean.setTab_name(districtsBean.getName());
                childTabBeanList1.add(childTabBean);
            }
            parent.setTags(childTabBeanList1);
            parent.setTabs(childTabBeanList1);
            areas.add(parent);
        }
        return areas;
    }


    /**
     * Rebuilds tags and tagNames from the "resultData" array, taking each entry's id and name. A
     * JSON error, a bad index or a null (for example when "resultData" is missing and optJSONArray
     * returns null) is logged. The entries parsed so far are kept, and setTagAll runs in every
     * case.
     */
    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        try {
            JSONObject object = new JSONObject(response);
            JSONArray jsonArray = object.optJSONArray("resultData");
            for (int i = 0; i < jsonArray.length(); i++) {
                InfoTagModle tagModle = new InfoTagModle();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String id = jsonObject.getString("id");
                String name = jsonObject.getString("name");
                tagModle.setId(id);
                tagModle.setName(name);
                tagModle.setTab_id(id);
                tagModle.setTab_name(name);
                tags.add(tagModle);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        setTagAll();


    }

    /**
     * The view binding calls this for clicks on the reload icon, which retries page 1 with the
     * current filters, and on ll_right, which opens the map.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reload:
                page = 1;
                initDate(currentInfoCategoryId, curerntLon, currentLat, raidus, addressId);
                break;
            case R.id.ll_right:
                toMap();
                break;
        }
    }

    private void toMap() {
        startActivity(new Intent(this, MapServiceTabWithSelectActivity.class));
    }

    private void showSortTabs() {
        if (popTabviewSort.isShown()) {
            popTabviewSort.setVisibility(View.GONE);
        } else {
            popTabviewSort.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The category, coordinates, radius and area come in as parameters, while page and query are
     * read from fields. The reload overlay is hidden before each request.
     */
    public void initDate(String id, String longitude, String latitude, String radius, String addressId) {
        rlReload.setVisibility(View.GONE);
        MyStringCallBack stringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                Tips.dismissProgress();
                idSwipeLy.setRefreshing(false);
                if (1 == page) {
                    mServiceLstAdapter.getData().clear();
                    mServiceLstAdapter.notifyDataSetChanged();
                }
                if (page > 1) {
                    page--;
                }
                mServiceLstAdapter.loadMoreFail();
                if (mServiceLstAdapter.getData().isEmpty()) {
                    rlReload.setVisibility(View.VISIBLE);
                    ivNoData.setVisibility(View.GONE);
                    ivReload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseM(String response) {
                Tips.dismissProgress();
                parse(response);
            }
        };
        stringCallBack.setActivity(this);
        // Asks for ten items per page; the page number is sent as a string.
        new HttpServieProvider().getServiceProviderLst("10", String.valueOf(page), "", longitude, latitude, addressId, radius, id, query, stringCallBack);
    }

    /**
     * A non-empty page marks load-more complete and is shown. An empty page is still passed to
     * initAdapter, so on page 1 the list is cleared, and load-more is ended. A null resultData
     * ends load-more without touching the list. The no-data icon then appears if the adapter holds
     * nothing.
     */
    private void parse(String response) {
        idSwipeLy.setRefreshing(false);
        ServiceLstModle = new Gson().fromJson(response, ServiceLstModle.class);
        resultDataBeans = ServiceLstModle.getResultData();
        if (resultDataBeans != null && resultDataBeans.size() > 0) {
            mServiceLstAdapter.loadMoreComplete();
            initAdapter();
        }else if (resultDataBeans != null && resultDataBeans.isEmpty()){
            initAdapter();
            mServiceLstAdapter.loadMoreEnd();
        } else {
            mServiceLstAdapter.loadMoreEnd();
        }
        if (mServiceLstAdapter.getData().isEmpty()) {
            rlReload.setVisibility(View.VISIBLE);
            ivReload.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        }
    }
}
