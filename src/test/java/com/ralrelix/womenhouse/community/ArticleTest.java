/*
 * Tests a member's article screens: writing and saving an article, submitting it once to the
 * contribution box, its status in the submitted tab, deleting it by long press, and refusing an
 * empty title. Each test sets up its own member through Rows.member with its own uuid. The helpers
 * chain: write fills in the add screen, saved applies it and returns the reloaded list of my
 * articles, and submit opens a row and presses the detail screen's button.
 */
package com.ralrelix.womenhouse.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import backend.Backend;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.AddArticleActivity;
import com.ralrelix.womenhouse.activity.ArticleDetailActivity;
import com.ralrelix.womenhouse.activity.ArticleTabActivity;
import com.ralrelix.womenhouse.fagment.MyArticleTabFragment;
import com.ralrelix.womenhouse.fagment.MySubmitTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A member's articles and the contribution box. */
@RunWith(AppTestRunner.class)
public class ArticleTest {

    @Test
    public void articleIsWrittenListedSubmittedOnceAndDeleted() {
        ArticleTabActivity tabs = articles("m-j27");
        RecyclerView mine = saved(tabs, "春天的社区");
        submit(tabs, mine);
        TestEnv.waitFor(() -> "投稿成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second submit of the same article is refused with 该文章已投稿.
        submit(tabs, mine);
        TestEnv.waitFor(() -> "该文章已投稿".equals(ShadowToast.getTextOfLatestToast()));

        Rows.reload(tabs);
        ((TabLayout) tabs.findViewById(R.id.tablayout)).getTabAt(1).select();
        Rows.in(TestEnv.list(tabs.getSupportFragmentManager(), MySubmitTabFragment.class), "春天的社区", R.id.tv_status);
        // A long press on my list raises a confirmation dialog; confirming deletes the article,
        // and its row leaves the shown rows.
        TestEnv.row(mine, "春天的社区").performLongClick();
        TestEnv.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        TestEnv.waitFor(() -> TestEnv.shownRow(mine, "春天的社区") == null);
    }

    @Test
    public void articleWithoutTitleIsRefused() {
        Backend.Req lastSave = Backend.LAST.get("memberArticle/saveMemberArticle");
        // A title of a single space counts as no title, so applying is refused before any save
        // request is sent.
        TestEnv.click(write(articles("m-j27b"), " ").findViewById(R.id.btn_apply));
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertSame(lastSave, Backend.LAST.get("memberArticle/saveMemberArticle"));
    }

    @Test
    public void longPressOnAnArticleAsksToDeleteItWithoutOpeningIt() {
        ArticleTabActivity tabs = articles("m-j27c");
        View row = TestEnv.row(saved(tabs, "夏天的社区"), "夏天的社区");
        // Clears the starts recorded so far, so the later null check sees only what the press
        // caused.
        shadowOf(tabs).clearNextStartedActivities();

        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Advancing the main looper past the long-press timeout by 100 ms lets the pending
        // long-press run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        TestEnv.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // No activity started, so the release after the long press did not also count as a tap
        // that opens the article.
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    /** A member's articles (nothing in the app opens them: README, compiled but unreached). */
    private static ArticleTabActivity articles(String uuid) {
        Rows.member(uuid, "冯悦", "13800000027");
        return Robolectric.buildActivity(ArticleTabActivity.class).setup().get();
    }

    /** 写文章 with this title and two paragraphs. */
    private static AddArticleActivity write(ArticleTabActivity tabs, String title) {
        TestEnv.click(tabs.getRightBtn());
        AddArticleActivity add = TestEnv.next(tabs, AddArticleActivity.class);
        TestEnv.type(add, R.id.et_title, title);
        TestEnv.type(add, R.id.et_content, "第一段\n第二段");
        return add;
    }

    /** Writes and saves an article with this title, then returns my reloaded list. */
    private static RecyclerView saved(ArticleTabActivity tabs, String title) {
        AddArticleActivity add = write(tabs, title);
        TestEnv.click(add.findViewById(R.id.btn_apply));
        TestEnv.waitFor(add::isFinishing);
        Rows.reload(tabs);
        return TestEnv.list(tabs.getSupportFragmentManager(), MyArticleTabFragment.class);
    }

    /** Opens the article from my list and submits it to the box (投稿). */
    private static void submit(ArticleTabActivity tabs, RecyclerView mine) {
        // Opens the row titled 春天的社区 in whichever list is passed.
        TestEnv.click(TestEnv.row(mine, "春天的社区"));
        ArticleDetailActivity detail = TestEnv.next(tabs, ArticleDetailActivity.class);
        TestEnv.click(detail.findViewById(R.id.btn));
    }
}
