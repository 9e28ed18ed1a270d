/*
 * Checks that favouriting and liking a news item from the home list makes the item appear in the
 * me tab's interaction screen. The member is logged in through Rows.member, and the item is opened
 * from HomeLstAndBannerFragment's list. After each tap, the test waits for the label to switch to
 * its cancel wording before going on, so both actions have completed before the lists are read.
 */
package com.ralrelix.womenhouse.community;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MyInteractListAllTabActivity;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;
import com.ralrelix.womenhouse.fagment.MyCollectionFragment;
import com.ralrelix.womenhouse.fagment.MyZanFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** What a member keeps, in the me tab's "my interactions". */
@RunWith(AppTestRunner.class)
public class MyCollectionsTest {

    @Test
    public void favouriteAndLikeOnANewsItemShowInMyCollectionsAndLikes() {
        Rows.member("m-j26", "郑洁", "13800000026");
        MainActivity home = TestEnv.main(R.id.rb_main_home);
        TestEnv.click(TestEnv.row(TestEnv.list(home.getSupportFragmentManager(), HomeLstAndBannerFragment.class), "全省妇女工作会议召开"));
        InformationDetailActivity news = TestEnv.next(home, InformationDetailActivity.class);
        TextView favourite = news.findViewById(R.id.txt_collection), like = news.findViewById(R.id.txt_like);
        TestEnv.waitFor(() -> "收藏".contentEquals(favourite.getText()));
        TestEnv.click(favourite);
        TestEnv.waitFor(() -> "取消收藏".contentEquals(favourite.getText()));
        TestEnv.click(like);
        TestEnv.waitFor(() -> "取消点赞".contentEquals(like.getText()));

        // In the interaction screen, questions and answers come first. Favourites sit at tab index
        // 2 and likes at index 4. After each tab is selected, its list is found by fragment class
        // and must hold the news row.
        MainActivity me = TestEnv.main(R.id.rb_main_my);
        TestEnv.click(me.findViewById(R.id.rb_my_collect));
        MyInteractListAllTabActivity mine = TestEnv.next(me, MyInteractListAllTabActivity.class);
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        assertEquals("我的提问", tabs.getTabAt(0).getText().toString());
        assertEquals("我的回答", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(2).select();
        TestEnv.row(TestEnv.list(mine.getSupportFragmentManager(), MyCollectionFragment.class), "全省妇女工作会议召开");
        tabs.getTabAt(4).select();
        TestEnv.row(TestEnv.list(mine.getSupportFragmentManager(), MyZanFragment.class), "全省妇女工作会议召开");
    }
}
