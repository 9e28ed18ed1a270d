/*
 * Builds a tabbed screen whose tabs come from the server. On view creation it requests the tag
 * list, then parses each entry's id and name into parallel lists. It then creates one
 * ServiceItemTabFragment per tag and hands them, with their names, to a TabFragmentAdapter on the
 * ViewPager. The tag lists are rewritten on each response, and the tab views must already be bound
 * when the response arrives, because initView uses them.
 */
package com.ralrelix.womenhouse.fagment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.http.HttpServieProvider;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.modle.InfoTagModle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTabFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by unbind in onDestroy.
     */
    TabLayout tablayout;
    ViewPager viewPager;
    private Unbinder unbinder;
    private View view;
    private Resources resources;
    private List<Fragment> fragments;
    /**
     * tags and tagNames are appended together for each item, so index i in one matches index i in
     * the other; initView relies on this.
     */
    private List<InfoTagModle> tags = new ArrayList<>();
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_service_tab, null);
        unbinder = ButterKnife.bind(this, view);
        resources = getResources();
        // Binding happens before this call, so the callback that later reaches initView finds
        // tablayout and viewPager already set.
        initTabData();
        return view;
    }

    private void initTabData() {
        MyStringCallBack myStringCallBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                tagNames.clear();
                tags.clear();
            }

            @Override
            public void onResponseM(String response) {
                parseTag(response);
            }
        };
        myStringCallBack.setActivity(getActivity());
        new HttpServieProvider().getServiceProviderSort(myStringCallBack);
    }

    private void parseTag(String response) {
        tagNames.clear();
        tags.clear();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // optJSONArray yields null when resultData is missing; the length() call below then
            // throws NullPointerException, which is caught, leaving both lists empty and producing
            // no tabs.
            JSONArray resultData = jsonObject.optJSONArray("resultData");
            for (int i = 0; i < resultData.length(); i++) {
                InfoTagModle infoTagModle = new InfoTagModle();
                JSONObject object = resultData.getJSONObject(i);
                // If an entry lacks id or name, getString throws before either add, so the lists
                // stay equal in length; for example, a bad third entry keeps the first two tabs
                // and drops the rest.
                String id = object.getString("id");
                String name = object.getString("name");
                infoTagModle.setId(id);
                infoTagModle.setName(name);
                tags.add(infoTagModle);
                tagNames.add(name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Runs after every parsing outcome, including an empty or failed one.
        initView();
    }

    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        for (int i = 0; i < tagNames.size(); i++) {
            ServiceItemTabFragment fragment = new ServiceItemTabFragment();
            //动态传值
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tags.get(i).getId());
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabFragmentAdapter adapter = new TabFragmentAdapter(fragments, tagNames, getChildFragmentManager(), getContext());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
