/*
 * Browses official activities from the home tab and checks that each one opens its style's screen
 * with the content the backend holds for it. Rows are found and tapped through the Ui helpers and
 * TestEnv. Each started screen is taken with TestEnv.next from the activity that started it. The
 * h2400dp qualifier makes the screen 2400dp tall, so more of each list can be laid out without
 * scrolling.
 */
package com.ralrelix.womenhouse.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.ActivityStyle11Activity;
import com.ralrelix.womenhouse.activity.ActivityStyle6Activity;
import com.ralrelix.womenhouse.activity.AtlasPicturesListActivity;
import com.ralrelix.womenhouse.activity.CAFActivity;
import com.ralrelix.womenhouse.activity.CAFInfoListListActivity;
import com.ralrelix.womenhouse.activity.FunctionGonggaoActivity;
import com.ralrelix.womenhouse.activity.FunctionHighlightsTabActivity;
import com.ralrelix.womenhouse.activity.FunctionIntroActivity;
import com.ralrelix.womenhouse.activity.FunctionStyle5Activity;
import com.ralrelix.womenhouse.activity.ImageShowerActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.fagment.PictureFragment;
import com.ralrelix.womenhouse.live.LiveListActivity;
import com.ralrelix.womenhouse.map.MapOnlyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Official activities open by their style and show what the backend keeps for them. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class BrowseTest {

    @Test
    public void findListOpensAnActivityByItsStyle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Ui.findList(main, "最美家庭评选");
        // An activity of style12, which ActiveHelper does not route, must not appear in the home
        // list.
        assertNull("style12 stays hidden", TestEnv.shownRow(list, "内部测试活动"));
        Ui.click(list, "最美家庭评选");
        ActivityStyle6Activity page = TestEnv.next(main, ActivityStyle6Activity.class);
        assertEquals("最美家庭评选", TestEnv.text(page, R.id.tv_title_name));
        // The style-6 page's pager must show the entry, and its first tab must be labelled 候选家庭.
        Ui.list(page.findViewById(R.id.view_pager), "王大姐一家");
        assertEquals("候选家庭", ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());
    }

    @Test
    public void homeBannerAndJoinCardOpenTheirActivities() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test waits for the join card's title to load, then lets pending work settle so the
        // banner's pages are laid out.
        TestEnv.waitFor(() -> main.findViewById(R.id.tv_home_canyu_title) != null
                && "家风家训征集".equals(TestEnv.text(main, R.id.tv_home_canyu_title)));
        TestEnv.settle();
        // The page on screen is the one whose left edge equals the pager's scroll offset, and only
        // that page is clicked. It must open the CAF screen.
        ViewPager banner = Ui.first(main.findViewById(R.id.banner_home), ViewPager.class);
        for (int i = 0; i < banner.getChildCount(); i++)
            if (banner.getChildAt(i).getLeft() == banner.getScrollX())
                banner.getChildAt(i).performClick();
        CAFActivity caf = TestEnv.next(main, CAFActivity.class);
        assertEquals("农业科技博览会", TestEnv.text(caf, R.id.tv_title_name));
        TestEnv.clickUntilStarted(caf, caf.findViewById(R.id.tv_caf1));
        CAFInfoListListActivity news = TestEnv.next(caf, CAFInfoListListActivity.class);
        Ui.list(news.findViewById(R.id.rv_list), "博览会开幕");

        // The join card ll_cnayu opens the style-5 screen, whose pager must show its own entry.
        TestEnv.click(main.findViewById(R.id.ll_cnayu));
        FunctionStyle5Activity style5 = TestEnv.next(main, FunctionStyle5Activity.class);
        Ui.list(style5.findViewById(R.id.view_pager), "勤俭持家代代传");
    }

    @Test
    public void defaultStyleMenuShowsIntroNoticesLivesAndPlace() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This activity opens the highlights tab screen that ActiveHelper uses for style2 and null
        // styles. Its first tab is 全部.
        Ui.click(Ui.findList(main, "女性健康讲座"), "女性健康讲座");
        FunctionHighlightsTabActivity page = TestEnv.next(main, FunctionHighlightsTabActivity.class);
        Ui.list(page.findViewById(R.id.view_pager), "讲座现场照片");
        assertEquals("全部", ((TabLayout) page.findViewById(R.id.tablayout)).getTabAt(0).getText().toString());

        // Each menu entry starts its own screen from the page. The place entry's map intent is
        // awaited, and its latitude extra is checked as text.
        Ui.menu(page, "活动介绍");
        FunctionIntroActivity intro = TestEnv.next(page, FunctionIntroActivity.class);
        assertEquals("专家讲解女性常见病预防。", TestEnv.text(intro, R.id.tv_cintent));
        Ui.menu(page, "活动公告");
        FunctionGonggaoActivity notices = TestEnv.next(page, FunctionGonggaoActivity.class);
        Ui.list(notices.findViewById(R.id.rclv_cintent), "讲座地点变更");
        Ui.menu(page, "直播列表");
        TestEnv.row(TestEnv.next(page, LiveListActivity.class).findViewById(R.id.rv_list), "女性健康讲座现场直播");
        Ui.menu(page, "活动地点");
        TestEnv.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(MapOnlyActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("34.26", map.getStringExtra("latitude"));
    }

    @Test
    public void albumTabOpensAnAlbumAndItsPhotos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.click(Ui.findList(main, "春季健步走"), "春季健步走");
        ActivityStyle11Activity page = TestEnv.next(main, ActivityStyle11Activity.class);
        TabLayout tabs = page.findViewById(R.id.tablayout);
        // The tabs appear only after loading, so the test waits for all three before it selects
        // the third, which holds PictureFragment.
        TestEnv.waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(2).select();
        RecyclerView albums = Ui.list(TestEnv.fragment(page.getSupportFragmentManager(), PictureFragment.class).getView(), "健步走掠影");
        Ui.click(albums, "健步走掠影");
        AtlasPicturesListActivity album = TestEnv.next(page, AtlasPicturesListActivity.class);
        RecyclerView photos = album.findViewById(R.id.rv_list);
        assertEquals("健步走掠影", TestEnv.text(album, R.id.tv_title_name));
        // At least three photos must load. Tapping the first opens the image viewer, whose counter
        // must read 1/3.
        TestEnv.waitFor(() -> photos.getAdapter().getItemCount() >= 3);
        TestEnv.click(TestEnv.rowAt(photos, 0));
        ImageShowerActivity shower = TestEnv.next(album, ImageShowerActivity.class);
        assertEquals("1/3", TestEnv.text(shower, R.id.tv_right));
    }
}
