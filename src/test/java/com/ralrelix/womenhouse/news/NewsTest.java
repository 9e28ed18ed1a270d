/*
 * Robolectric tests for the home news list, news detail, attachments, web links and hotline, audio
 * programmes, policy materials and family and silk-road pages, all driven as a user would drive
 * them. Each test builds MainActivity, or a detail activity from an intent, and moves between
 * screens with TestEnv clicks and TestEnv.next. It then checks views, toasts, web view URLs and
 * the intents that were started. Expected media and page URLs come from Backend.url. Only the
 * like, favourite and comment test logs in first, so the rest run as a guest. The private helpers
 * find list rows by text, by contained view id or by view type, and read the next started intent.
 */
package com.ralrelix.womenhouse.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.AttachmentDownloadActivity;
import com.ralrelix.womenhouse.activity.AudioListenDetailActivity;
import com.ralrelix.womenhouse.activity.ConvenientPeopleActivity;
import com.ralrelix.womenhouse.activity.FamilyWindActivity;
import com.ralrelix.womenhouse.activity.InfoLstActivity;
import com.ralrelix.womenhouse.activity.InformationDetailActivity;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.activity.MaterialDetailActivity;
import com.ralrelix.womenhouse.activity.MaterialTabActivity;
import com.ralrelix.womenhouse.activity.RedioActivity;
import com.ralrelix.womenhouse.activity.SilkRoadActivity;
import com.ralrelix.womenhouse.activity.VideoActivity;
import com.ralrelix.womenhouse.activity.WebViewActivity;
import com.ralrelix.womenhouse.fagment.AudioListFragment;
import com.ralrelix.womenhouse.fagment.FindTabFragment;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment01;
import com.ralrelix.womenhouse.fagment.MaterialItemTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

/** Home tab news, web links and hotline, audio programmes and policy materials. */
@RunWith(AppTestRunner.class)
public class NewsTest {

    /**
     * Opens the first news item from the home list and checks its title, publisher and body rows,
     * the video and audio rows, and the share toast.
     */
    @Test
    public void homeNewsOpensItsDetailWithBodyMediaAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // row scrolls the home list until a row shows this headline, so the click lands on a view
        // that is actually laid out.
        TestEnv.click(row(homeList(main), "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        // The title is polled rather than asserted at once, because the detail text can arrive
        // after the activity has been created.
        TestEnv.waitFor(() -> "全省妇女工作会议召开".equals(title.getText().toString()));
        assertEquals("省妇联", TestEnv.text(detail, R.id.txt_publisher_information_detail));
        RecyclerView body = detail.findViewById(R.id.rlv_information_detail);
        assertNotNull(row(body, "会议总结了去年的妇女工作"));

        // View type 5 is the video row and type 6 the audio row, as the asserts show: type 5
        // starts VideoActivity with the mp4 URL and type 6 starts RedioActivity with the mp3 URL.
        TestEnv.click(rowOfType(body, 5));
        // started takes the next started intent off the queue, so each check must follow its own
        // click; reading both after two clicks would pair them wrongly.
        assertEquals(Backend.url("media/1001.mp4"), started(detail, VideoActivity.class).getStringExtra("url"));
        TestEnv.click(rowOfType(body, 6));
        assertEquals(Backend.url("media/1001.mp3"), started(detail, RedioActivity.class).getStringExtra("url"));

        TestEnv.click(detail.findViewById(R.id.txt_share));
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    /**
     * Follows the attachments link of a news item and downloads the listed text file, then checks
     * that the file exists on disk and is not empty.
     */
    @Test
    public void attachmentIsListedAndDownloaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(row(homeList(main), "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        View toAttachments = detail.findViewById(R.id.txt_to_attachments);
        // The attachments link is only clicked once it is visible; clicking it while hidden would
        // start nothing.
        TestEnv.waitFor(() -> toAttachments.getVisibility() == View.VISIBLE);
        TestEnv.click(toAttachments);
        AttachmentDownloadActivity download = TestEnv.next(detail, AttachmentDownloadActivity.class);
        TestEnv.click(row(download.findViewById(R.id.rclv_cintent), "会议材料.txt"));
        // The success toast carries the saved file's path after its prefix, so the test waits for
        // a toast with that prefix.
        TestEnv.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功"));
        // The prefix is cut off to leave the path; a toast of the prefix followed by a path gives
        // back exactly that path.
        File file = new File(ShadowToast.getTextOfLatestToast().substring("下载成功".length()));
        assertTrue(file.exists() && file.length() > 0);
    }

    /**
     * A logged-in member likes, favourites and comments on a news item, then a fresh home screen
     * must show the stored counts and states, and a second like click must undo the like.
     */
    @Test
    public void likeFavouriteAndCommentAreKeptAndShownAgain() {
        // Login happens before MainActivity is built, so the home and detail screens run as this
        // member.
        TestEnv.login("m3", "wfMember");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(row(homeList(main), "关于开展最美家庭评选的通知"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView like = detail.findViewById(R.id.txt_like), favourite = detail.findViewById(R.id.txt_collection);
        // settle lets pending loads finish, so the starting "点赞" label reflects the stored state
        // before the first click.
        TestEnv.settle();
        assertEquals("点赞", like.getText().toString());
        TestEnv.click(like);
        TestEnv.waitFor(() -> "取消点赞".equals(like.getText().toString()));
        TestEnv.click(favourite);
        TestEnv.waitFor(() -> "取消收藏".equals(favourite.getText().toString()));
        TestEnv.click(detail.findViewById(R.id.txt_comment));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_send_comment).getVisibility());
        TestEnv.type(detail, R.id.edt_comment, "评选通知很及时");
        TestEnv.click(detail.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(() -> ShadowToast.showedToast("评论成功，等待审核"));

        // A new MainActivity reloads the list, so the counts of 1 can only come from the saved
        // like and favourite, not from the old screen.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = row(homeList(again), "关于开展最美家庭评选的通知");
        assertEquals("1", TestEnv.text(item, R.id.tv_new_star));
        assertEquals("1", TestEnv.text(item, R.id.tv_new_keep));
        TestEnv.click(item);
        InformationDetailActivity reopened = TestEnv.next(again, InformationDetailActivity.class);
        // The comment row shows the commenter's display name next to the comment text.
        assertEquals("小芳", TestEnv.text(row(reopened.findViewById(R.id.rlv_information_detail), "评选通知很及时"), R.id.tv_comment_founder));
        assertEquals("取消点赞", TestEnv.text(reopened, R.id.txt_like));
        assertEquals("取消收藏", TestEnv.text(reopened, R.id.txt_collection));

        // Clicking the like again toggles it off, and the label goes back to "点赞".
        TestEnv.click(reopened.findViewById(R.id.txt_like));
        TextView likeAgain = reopened.findViewById(R.id.txt_like);
        TestEnv.waitFor(() -> "点赞".equals(likeAgain.getText().toString()));
    }

    /**
     * A guest who taps like or favourite is sent to LoginActivity each time, and nothing is
     * recorded.
     */
    @Test
    public void guestIsSentToLoginInsteadOfLiking() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(row(homeList(main), "关于开展最美家庭评选的通知"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TestEnv.click(detail.findViewById(R.id.txt_like));
        started(detail, LoginActivity.class);
        TestEnv.click(detail.findViewById(R.id.txt_collection));
        started(detail, LoginActivity.class);
    }

    @Test
    public void homeLinksOpenTheWebViewAndTheHotlineTheDialer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        // row(home, id) finds the row that holds the link; findViewById on that row then reaches
        // the clickable view inside it.
        TestEnv.click(row(home, R.id.ll_home_jpcx).findViewById(R.id.ll_home_jpcx));
        WebViewActivity noTitle = TestEnv.next(main, WebViewActivity.class);
        assertEquals("https://m.flight.qunar.com/h5/flight/", shadowOf((WebView) noTitle.findViewById(R.id.web_view)).getLastLoadedUrl());
        // A link opened without a title hides the title bar, while the titled link below shows it.
        assertEquals(View.GONE, noTitle.findViewById(R.id.rl_title).getVisibility());

        TestEnv.click(home.findViewById(R.id.home_zjfl));
        WebViewActivity titled = TestEnv.next(main, WebViewActivity.class);
        assertEquals("走进妇联", TestEnv.text(titled, R.id.tv_title_name));
        assertEquals(View.VISIBLE, titled.findViewById(R.id.rl_title).getVisibility());

        TestEnv.click(home.findViewById(R.id.iv_home_call_phone));
        // The hotline button starts a dial intent on main, not a new activity screen, so the
        // shadow's started-intent queue is read directly.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12338", dial.getData().toString());

        TestEnv.click(home.findViewById(R.id.tv_home_15));
        ConvenientPeopleActivity links = TestEnv.next(main, ConvenientPeopleActivity.class);
        GridView grid = links.findViewById(R.id.gridview);
        // The grid is only clicked once its adapter is set, because performItemClick needs an
        // adapter to resolve position 0.
        TestEnv.waitFor(() -> grid.getAdapter() != null);
        // performItemClick accepts a null view and an id of 0, so only the position picks the
        // first link.
        grid.performItemClick(null, 0, 0);
        WebViewActivity web = TestEnv.next(links, WebViewActivity.class);
        assertEquals(Backend.url("web/links/social.html"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Opens an audio programme from the find tab and checks that its player gets the mp3 URL,
     * starts playing and shows the body text.
     */
    @Test
    public void audioProgrammeOpensAndPlaysItsUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(main.findViewById(R.id.rb_main_find));
        ViewPager pager = TestEnv.fragment(main.getSupportFragmentManager(), FindTabFragment.class).getView().findViewById(R.id.view_pager);
        // Page 4 of the find tab pager is the one that holds AudioListFragment, which the next
        // line looks up.
        pager.setCurrentItem(4);
        RecyclerView list = TestEnv.list(main.getSupportFragmentManager(), AudioListFragment.class);
        TestEnv.click(row(list, "倾听：家庭教育的第一课"));
        AudioListenDetailActivity detail = TestEnv.next(main, AudioListenDetailActivity.class);
        VideoView player = detail.findViewById(R.id.video_view);
        // The video path is set only after the programme has loaded, so the test polls for it
        // before comparing it.
        TestEnv.waitFor(() -> shadowOf(player).getVideoPath() != null);
        assertEquals(Backend.url("media/1003.mp3"), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        assertNotNull(row(detail.findViewById(R.id.rlv_information_detail), "父母的榜样作用"));
    }

    /**
     * Opens policy materials from the convenience grid, checks the page one law opens, and checks
     * that the list ends with its empty-page footer.
     */
    @Test
    public void policyMaterialsListOpenTheirPageAndEndWithAnEmptyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(homeList(main).findViewById(R.id.tv_home_15));
        ConvenientPeopleActivity links = TestEnv.next(main, ConvenientPeopleActivity.class);
        GridView grid = links.findViewById(R.id.gridview);
        TestEnv.waitFor(() -> grid.getAdapter() != null);
        // The second-to-last grid entry is the policy materials one, as the MaterialTabActivity
        // that follows shows; counting from the end keeps this right if entries are added in
        // front.
        grid.performItemClick(null, grid.getCount() - 2, 0);
        MaterialTabActivity materials = TestEnv.next(links, MaterialTabActivity.class);
        RecyclerView list = TestEnv.list(materials.getSupportFragmentManager(), MaterialItemTabFragment.class);
        TestEnv.click(row(list, "中华人民共和国妇女权益保障法"));
        WebViewActivity web = TestEnv.next(materials, WebViewActivity.class);
        // The web view loads the law's detail page with the law's id in the query, under the title
        // "法规详情".
        assertEquals("http://www.app-portal.example/wohomeweb/LawsDetail.html?id=m2",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("法规详情", TestEnv.text(web, R.id.tv_title_name));

        // The "没有更多数据" footer marks the end of the list; the size of 4 pins the number of
        // materials loaded in total.
        assertNotNull(row(list, "没有更多数据"));
        assertEquals(4, TestEnv.items(list).size());
    }

    @Test
    public void materialDetailShowsItsBody() {
        // MaterialDetailActivity is built straight from an intent with the "id" extra, so no
        // screen navigation is needed to reach it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class).putExtra("id", "m3");
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "中华人民共和国反家庭暴力法".equals(title.getText().toString()));
        assertNotNull(row(detail.findViewById(R.id.rlv_information_detail), "国家禁止任何形式的家庭暴力"));
    }

    /**
     * A news item with three pictures uses the row layout that holds iv_new_threepic; the item
     * without them has no such view.
     */
    @Test
    public void rowTypeFollowsTheNumberOfPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        assertNotNull(row(home, "全省妇女工作会议召开").findViewById(R.id.iv_new_threepic));
        assertNull(row(home, "关于开展最美家庭评选的通知").findViewById(R.id.iv_new_threepic));
    }

    /**
     * Opens the family page, its story category list, which ends on the empty-page footer, and its
     * VR web link.
     */
    @Test
    public void familyLabelOpensItsCategoryListEndingOnAnEmptyPageAndItsVrLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(homeList(main).findViewById(R.id.tv_home_12));
        FamilyWindActivity family = TestEnv.next(main, FamilyWindActivity.class);
        TestEnv.clickUntilStarted(family, family.findViewById(R.id.tv_famiy_1));
        InfoLstActivity list = TestEnv.next(family, InfoLstActivity.class);
        assertEquals("家风故事", TestEnv.text(list, R.id.tv_title_name));
        RecyclerView rows = TestEnv.list(list.getSupportFragmentManager(), InformationItemTabFragment.class);
        assertNotNull(row(rows, "一封家书传三代"));
        assertNotNull(row(rows, "没有更多数据"));
        // The category holds one story; the footer row is not counted in the 1.
        assertEquals(1, TestEnv.items(rows).size());

        // The family activity is still there after the list was opened, so its VR image is clicked
        // on the same instance.
        TestEnv.click(family.findViewById(R.id.img_jfjx));
        WebViewActivity vr = TestEnv.next(family, WebViewActivity.class);
        assertEquals(Backend.url("web/vr/family.html"), shadowOf((WebView) vr.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Checks that the home topic label and the pinned silk-road header come from their categories,
     * and that the pinned item opens its news detail by id.
     */
    @Test
    public void homeTopicsAndPinnedSilkRoadHeaderComeFromTheirCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        TextView topic = home.findViewById(R.id.tv_home_1);
        TestEnv.waitFor(() -> "婚姻家庭".equals(topic.getText().toString()));
        TestEnv.click(home.findViewById(R.id.tv_home_14));
        SilkRoadActivity silk = TestEnv.next(main, SilkRoadActivity.class);
        TextView pinned = silk.findViewById(R.id.txt_title);
        TestEnv.waitFor(() -> "丝路巾帼交流周开幕".equals(pinned.getText().toString()));
        TestEnv.click(silk.findViewById(R.id.iv));
        // Clicking the pinned image starts InformationDetailActivity with the pinned item's id as
        // the "id" extra.
        assertEquals("1006", started(silk, InformationDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void infoVideoTabListsOnlyVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestEnv.click(main.findViewById(R.id.rb_main_find));
        ViewPager pager = TestEnv.fragment(main.getSupportFragmentManager(), FindTabFragment.class).getView().findViewById(R.id.view_pager);
        // Page 6 of the find tab pager holds InformationItemTabFragment01, the video info list,
        // which must contain exactly one row.
        pager.setCurrentItem(6);
        RecyclerView list = TestEnv.list(main.getSupportFragmentManager(), InformationItemTabFragment01.class);
        assertNotNull(row(list, "视频：社区妇女之家的一天"));
        assertEquals(1, TestEnv.items(list).size());
    }

    /**
     * The home screen is destroyed before its answers arrive; the test passes if delivering them
     * afterwards throws nothing.
     */
    @Test
    public void homeLeftBeforeItsNewsCameKeepsTheAppRunning() {
        Robolectric.buildActivity(MainActivity.class).create().start().resume().pause().stop().destroy();
        TestEnv.settle(); // the news and banner answers land after the screen is gone
    }

    private static RecyclerView homeList(MainActivity main) {
        // TestEnv.list looks up the RecyclerView of the home list fragment in main's fragment
        // manager.
        return TestEnv.list(main.getSupportFragmentManager(), HomeLstAndBannerFragment.class);
    }

    /** The row of the list that shows the text (once it has arrived), scrolled into view. */
    private static View row(RecyclerView list, String text) {
        return TestEnv.scrollToRowContaining(list, text);
    }

    /** The row of the list that holds a view with this id. */
    private static View row(RecyclerView list, int id) {
        // The predicate looks inside each holder's item view, so a row matches if the id is
        // anywhere in its view tree.
        return TestEnv.scrollToRow(list, h -> h.itemView.findViewById(id) != null);
    }

    /**
     * The row whose adapter view type equals type, scrolled into view.
     */
    private static View rowOfType(RecyclerView list, int type) {
        return TestEnv.scrollToRow(list, h -> h.getItemViewType() == type);
    }

    /** The intent the activity has just started, checked to be for {@code type}. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes the intent from the queue; if nothing was started it is
        // null and the test fails on getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
