/*
 * Shows a chat room's detail screen as two switchable panes: it reads the room from the launching
 * intent and checks that both room ids are non-empty. It then builds either two live chat
 * fragments (the first room id for the live feed, the second for discussion) or, in history mode,
 * two history fragments for the same ids. The tab bar swaps the visible pane inside fl_content,
 * and fragments are tagged by their list index so instances kept by the FragmentManager are
 * reused.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.fagment.LiveHistoryDetailFragment;
import com.ralrelix.womenhouse.http.Urls;
import com.ralrelix.womenhouse.modle.ChartroomModel;
import com.ralrelix.womenhouse.tencent.qcloud.timchat.ui.ChatFragment;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.util.share.ShareContent;
import com.ralrelix.womenhouse.util.timUtil.SoundPlayUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomDetailTabActivity  extends BaseActivity {

    /**
     * Parallel lists where index 0 is the live tab and index 1 is the discussion tab; live,
     * discuss and history read labels and ids by index, so getTagNames fills them before initTabs
     * builds fragments.
     */
    private List<String> tagNames = new ArrayList<>();
    private List<String> tagIds = new ArrayList<>();

    private ChartroomModel.ResultDataBean mChartroom;
    private Unbinder bind;
    private boolean isHistory;
    private Resources resources;
    ImageView imgCover;
    TextView txtNumPeople;
    TextView txtLiveStatus;
    TabLayout tablayout;
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_live_room_detail_tab, 1, 1);
        setTitle("详情", "", R.drawable.ic_share_white_24dp);
        bind = ButterKnife.bind(this);
        // Runs after ButterKnife.bind so imgCover and tablayout are set before initView and
        // initTabs use them.
        getExtro();
    }


    private void getExtro() {
        Intent intent = getIntent();
        isHistory = intent.getBooleanExtra("isHistory", false);
        mChartroom = (ChartroomModel.ResultDataBean) intent.getSerializableExtra("chartroom");

        // Both room ids must be present and non-empty, because the two panes need one id each;
        // otherwise only a toast is shown and no tabs or fragments are created.
        if (mChartroom != null && mChartroom.getRoomId1() != null && !mChartroom.getRoomId1().isEmpty()
                && mChartroom.getRoomId2() != null  && !mChartroom.getRoomId2().isEmpty()) {

            initView();
        } else {
            Tips.showToast(this, "数据异常");
        }

    }


    private void initView() {
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareContent().shareApp(LiveRoomDetailTabActivity.this);
            }
        });
        resources = getResources();
        // The cover URL is the API host string with the room's image path appended directly.
        Glide.with(this).load(Urls.URL_API_HOST + mChartroom.getImg()).into(imgCover);
        getTagNames();
    }

    private void getTagNames() {
        tagNames.clear();
        tagIds.clear();
        tagNames.add(resources.getString(R.string.live));
        tagNames.add(resources.getString(R.string.discuss));
        tagIds.add("live");
        tagIds.add("discuss");
        initTabs();
    }
    private  List<Fragment> fragments;
    private void initTabs() {
        fragments = new ArrayList<>();
        // In history mode the tab bar is hidden, so only position 0, the first history pane, is
        // ever selected.
        if (isHistory) {
            tablayout.setVisibility(View.GONE);
            history(fragments);
        } else {
            live(fragments, 0);
            discuss(fragments, 1);

        }

        // Each fragment is added under its index as the tag; after recreation the FragmentManager
        // may still hold those instances, so a found one replaces the fresh fragment at that
        // position instead of being added a second time.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null)
                fragments.set(i, restored);
        }
        fragmentShow(0, fragments);
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position1 = tab.getPosition();
                fragmentShow(position1, fragments);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Shows fragments[position1] in fl_content; for example, the first call adds fragment 0 under
     * tag "0", selecting tab 1 hides it and adds "1", and going back to tab 0 takes the else
     * branch to hide "1" and show "0".
     */
    void fragmentShow(int position1, List<Fragment> fragments) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment currently found in the container, if any, which must be hidden before a new
        // one is added over it.
        Fragment primaryNavigationFragment = fragmentManager.findFragmentById(R.id.fl_content);
        FragmentTransaction transaction = fragmentManager.beginTransaction();//隐藏当前的fragment，
        if (!fragments.get(position1).isAdded()) {
            if (primaryNavigationFragment != null)
                transaction.hide(primaryNavigationFragment);
            transaction.add(R.id.fl_content, fragments.get(position1), String.valueOf(position1)).show(fragments.get(position1)).commit();
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                if (i != position1) {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.show(fragments.get(position1)).commit();
        }
    }

    private void live(List<Fragment> fragmentList, int i) {
        Fragment chatFragment = new ChatFragment();
        Bundle bundle = getChatBundle(mChartroom.getRoomId1());
        bundle.putString("text", tagNames.get(i));
        bundle.putString("id", tagIds.get(i));
        bundle.putBoolean("isLive", true);
        String createMan = mChartroom.getCreateMan();
        String manager = mChartroom.getManager();
        String uuid = getSpStringByName(AppContext.getContext(), "uuid", "");
        // Sending is enabled only when the stored uuid equals the room's creator or manager;
        // equals with a null field just returns false.
        bundle.putBoolean("canSendMsg", uuid.equals(createMan) || uuid.equals(manager));
        chatFragment.setArguments(bundle);
        fragmentList.add(chatFragment);
    }

    private void discuss(List<Fragment> fragmentList, int i) {
        Fragment chatFragment = new ChatFragment();
        Bundle bundle = getChatBundle(mChartroom.getRoomId2());
        bundle.putString("text", tagNames.get(i));
        bundle.putString("id", tagIds.get(i));
        chatFragment.setArguments(bundle);
        fragmentList.add(chatFragment);
    }

    /**
     * Wraps the id as a group conversation ChatInfo, named with the room title, under the
     * "chatInfo" key that both chat panes share.
     */
    private Bundle getChatBundle(String identify) {
        Bundle bundle = new Bundle();
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(TIMConversationType.Group);
        chatInfo.setId(identify);
        chatInfo.setChatName(mChartroom.getTitle());
        bundle.putSerializable("chatInfo", chatInfo);
        return bundle;
    }

    private void history(List<Fragment> fragmentList) {
        // Builds exactly two panes: i = 0 uses roomId1 with the live label, i = 1 uses roomId2
        // with the discussion label.
        for (int i = 0; i < 2; i++) {
            Fragment historyFragment = new LiveHistoryDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putString("text", tagNames.get(i));
            bundle.putString("id", tagIds.get(i));
            String identify = mChartroom.getRoomId1();
            if (i == 1) {
                identify = mChartroom.getRoomId2();
            }
            bundle.putString("identify", identify);
            bundle.putSerializable("type", TIMConversationType.Group);
            historyFragment.setArguments(bundle);
            fragmentList.add(historyFragment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and releases the shared sound player when the screen goes
        // away.
        bind.unbind();
        SoundPlayUtil.releaseSelf();
    }

    /**
     * Runs from the cover image's click listener; it does nothing if no room was read and
     * otherwise opens TextActivity with the room's introduction.
     */
    public void onViewClicked() {
        if (mChartroom == null) {
            return;
        }
        Intent intent = new Intent(this, TextActivity.class);
        intent.putExtra("title", "专家简介");
        intent.putExtra("content", mChartroom.getIntroduce());
        startActivity(intent);
    }
}
