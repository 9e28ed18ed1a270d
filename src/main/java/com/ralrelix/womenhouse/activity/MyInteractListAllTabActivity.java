/*
 * Hosts five tabs of the user's interaction content: two interaction tabs, collections, joined
 * activities and likes. They sit in a ViewPager linked to a TabLayout. onCreate binds the views,
 * then getTagNames fills the parallel name and id lists and builds the fragments; their order must
 * match those lists because tab titles come from tagNames by position. The title-bar right button
 * opens a filter dialog, and its start date, end date and title are bundled and sent to the
 * fragment on the current tab. The start-live view opens the add-question screen.
 */
package com.ralrelix.womenhouse.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.adapter.TabFragmentAdapter;
import com.ralrelix.womenhouse.fagment.MyCollectionFragment;
import com.ralrelix.womenhouse.fagment.MyFunctionJoinedFragment;
import com.ralrelix.womenhouse.fagment.MyInteractTabFragment;
import com.ralrelix.womenhouse.fagment.MyZanFragment;
import com.ralrelix.womenhouse.util.Time;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MyInteractListAllTabActivity extends BaseActivity {

    private Resources resources;
    /**
     * Fragments in tab order. changeBundle indexes this list by the pager's current item and casts
     * each entry by its position.
     */
    private List<Fragment> fragmentList;
    /**
     * tagNames and tagIds are parallel lists: index i holds the title and id of tab i.
     */
    private					List<String>				tagNames		= new ArrayList<String>();
    private					List<String>				tagIds			= new ArrayList<String>();
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private Unbinder unbinder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_lst_tab_btn, 1, 1);
        resources = getResources();

        String allStart = resources.getString(R.string.interaction);
        setTitle(allStart, "", R.drawable.ic_search_black);
        // Binding must happen before getTagNames, because initView uses tablayout and viewPager.
        unbinder = ButterKnife.bind(this);
        getTagNames();
    }

    private void getTagNames() {
        tagNames.add(resources.getString(R.string.my_interact_answer));
        tagNames.add(resources.getString(R.string.my_interact_answers));
        tagNames.add(resources.getString(R.string.my_colloction));
        tagNames.add(resources.getString(R.string.join_activity));
        tagIds.add("myAsk");
        tagIds.add("myAnswer");
        tagIds.add("myCollection");
        tagIds.add("myJoin");
        // Added last so that likes becomes the fifth tab, after the join entry at index 3.
        tagNames.add(resources.getString(R.string.my_zan));
        tagIds.add("myZan");
        initView();
        search();
    }

    private void search() {
        // getRightBtn is the title-bar button that was given the search icon in onCreate.
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogSearch();
            }
        });
    }

    private void showDialogSearch(){
        showFilterDialog();

    }
    private void showFilterDialog() {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //获得自定义布局的视图
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_filter,null);


        builder.setView(view);
        //创建对话框
        final AlertDialog alertDialog = builder.create();
        //显示对话框
        alertDialog.show();
        TextView tvStartTime = view.findViewById(R.id.tv_start_time);
        TextView tvEndTime = view.findViewById(R.id.tv_end_time);
        EditText ettitle = view.findViewById(R.id.et_title);
        Button btnfilter = view.findViewById(R.id.btn_filter);
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Time.selectDay(MyInteractListAllTabActivity.this,tvStartTime);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Time.selectDay(MyInteractListAllTabActivity.this,tvEndTime);
            }
        });
        btnfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed, and an untouched field passes through as whatever text its
                // view holds.
                String startTime = tvStartTime.getText().toString().trim();
                String endTime = tvEndTime.getText().toString().trim();
                String title = ettitle.getText().toString().trim();
                changeBundle(startTime,endTime,title);
                alertDialog.dismiss();
            }
        });

    }

    private void changeBundle(String startTime, String endTime, String title) {
        // Only the visible tab receives the filter. Cases 0 and 1 share one branch because both
        // tabs are MyInteractTabFragment. For example, on the collection tab (item 2) the bundle
        // goes to MyCollectionFragment.setBundle.
        int itemId = viewPager.getCurrentItem();
        Bundle bundle = new Bundle();
        bundle.putString("startTime",startTime);
        bundle.putString("endTime",endTime);
        bundle.putString("query",title);
        switch (itemId){
            case 0:
            case 1:
                MyInteractTabFragment fragment = (MyInteractTabFragment) fragmentList.get(itemId);
                fragment.setBundle(bundle);
                break;
            case 2:
                MyCollectionFragment myCollectionFragment = (MyCollectionFragment) fragmentList.get(itemId);
                myCollectionFragment.setBundle(bundle);
                break;
            case 3:
                MyFunctionJoinedFragment myFunctionJoinedFragment = (MyFunctionJoinedFragment) fragmentList.get(itemId);
                myFunctionJoinedFragment.setBundle(bundle);
                break;
        }

    }
    private void initView() {
        tablayout.setupWithViewPager(viewPager);
        fragmentList = new ArrayList<>();
        // The first two tabs use the same fragment class and differ only in the id argument, myAsk
        // or myAnswer.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new MyInteractTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        //收藏
        Fragment collectionFragment = new MyCollectionFragment();
        Bundle collectionBundle = new Bundle();
        collectionBundle.putString("text", tagNames.get(2));
        collectionBundle.putString("id", tagIds.get(2));
        collectionFragment.setArguments(collectionBundle);
        fragmentList.add(collectionFragment);
        // Adds the joined-activity fragment fourth, matching index 3 in the name and id lists.
        addActive(fragmentList);//参加活动
        addLikeFragment();

        // TabFragmentAdapter receives the fragments and titles as two lists that must line up by
        // position.
        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(fragmentList, tagNames, getSupportFragmentManager(), this);
        viewPager.setAdapter(fragmentAdapter);
    }

    private void addLikeFragment() {
        Fragment fragment = new MyZanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", tagNames.get(2));
        bundle.putString("id", tagIds.get(2));
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }

    private void addActive(List<Fragment> fragmentList) {
        Fragment fragment = new MyFunctionJoinedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", tagNames.get(3));
        bundle.putString("id", tagIds.get(3));
        fragment.setArguments(bundle);
        fragmentList.add(fragment);
    }


    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged with this activity before teardown.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * ButterKnife attaches this handler to rl_start_live; it opens the screen for adding a
     * question.
     */
    @OnClick(R.id.rl_start_live)
    public void onViewClicked() {
        startActivity(new Intent(this, InteractAddQuestionActivity.class));
    }


}
