package com.ralrelix.womenhouse.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.ralrelix.womenhouse.db.PrefUtils;
import com.ralrelix.womenhouse.fagment.AudioListFragment;
import com.ralrelix.womenhouse.fagment.FindTabFragment;
import com.ralrelix.womenhouse.fagment.HomeLstAndBannerFragment;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment;
import com.ralrelix.womenhouse.fagment.InformationItemTabFragment01;
import com.ralrelix.womenhouse.fagment.MaterialItemTabFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.Backend;

/** Home tab news, web links and hotline, audio programmes and policy materials (issue 5). */
@RunWith(AppTestRunner.class)
public class NewsTest {

    /** Lets the requests still in flight land, so that no screen of this test is left loading. */
    @After
    public void settle() {
        TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeNewsOpensItsDetailWithBodyMediaAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(homeList(main), "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "全省妇女工作会议召开".equals(title.getText().toString()));
        assertEquals("省妇联", ((TextView) detail.findViewById(R.id.txt_publisher_information_detail)).getText().toString());
        RecyclerView body = detail.findViewById(R.id.rlv_information_detail);
        assertNotNull(row(body, "会议总结了去年的妇女工作"));

        click(rowOfType(body, 5));
        assertEquals(Backend.url("media/1001.mp4"), started(detail, VideoActivity.class).getStringExtra("url"));
        click(rowOfType(body, 6));
        assertEquals(Backend.url("media/1001.mp3"), started(detail, RedioActivity.class).getStringExtra("url"));

        click(detail.findViewById(R.id.txt_share));
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    @Test
    public void attachmentIsListedAndDownloaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(homeList(main), "全省妇女工作会议召开"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        View toAttachments = detail.findViewById(R.id.txt_to_attachments);
        TestEnv.waitFor(() -> toAttachments.getVisibility() == View.VISIBLE);
        click(toAttachments);
        AttachmentDownloadActivity download = TestEnv.next(detail, AttachmentDownloadActivity.class);
        click(row(download.findViewById(R.id.rclv_cintent), "会议材料.txt"));
        TestEnv.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("下载成功"));
        File file = new File(ShadowToast.getTextOfLatestToast().substring("下载成功".length()));
        assertTrue(file.exists() && file.length() > 0);
    }

    @Test
    public void likeFavouriteAndCommentAreKeptAndShownAgain() {
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "uuid", "news-member-1");
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "currentRole", "wfMember");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(homeList(main), "关于开展最美家庭评选的通知"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        TextView like = detail.findViewById(R.id.txt_like), favourite = detail.findViewById(R.id.txt_collection);
        TestEnv.settle();
        assertEquals("点赞", like.getText().toString());
        click(like);
        TestEnv.waitFor(() -> "取消点赞".equals(like.getText().toString()));
        click(favourite);
        TestEnv.waitFor(() -> "取消收藏".equals(favourite.getText().toString()));
        click(detail.findViewById(R.id.txt_comment));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_send_comment).getVisibility());
        ((EditText) detail.findViewById(R.id.edt_comment)).setText("评选通知很及时");
        click(detail.findViewById(R.id.btn_send_comment));
        TestEnv.waitFor(() -> ShadowToast.showedToast("评论成功，等待审核"));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View item = row(homeList(again), "关于开展最美家庭评选的通知");
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_new_star)).getText().toString());
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_new_keep)).getText().toString());
        click(item);
        InformationDetailActivity reopened = TestEnv.next(again, InformationDetailActivity.class);
        // The body fills the screen, so no next page is asked for before the first page of comments lands.
        TestEnv.settle();
        assertNotNull(row(reopened.findViewById(R.id.rlv_information_detail), "评选通知很及时"));
        assertEquals("取消点赞", ((TextView) reopened.findViewById(R.id.txt_like)).getText().toString());
        assertEquals("取消收藏", ((TextView) reopened.findViewById(R.id.txt_collection)).getText().toString());

        click(reopened.findViewById(R.id.txt_like));
        TextView likeAgain = reopened.findViewById(R.id.txt_like);
        TestEnv.waitFor(() -> "点赞".equals(likeAgain.getText().toString()));
    }

    @Test
    public void guestIsSentToLoginInsteadOfLiking() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(row(homeList(main), "关于开展最美家庭评选的通知"));
        InformationDetailActivity detail = TestEnv.next(main, InformationDetailActivity.class);
        click(detail.findViewById(R.id.txt_like));
        started(detail, LoginActivity.class);
        click(detail.findViewById(R.id.txt_collection));
        started(detail, LoginActivity.class);
    }

    @Test
    public void homeLinksOpenTheWebViewAndTheHotlineTheDialer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        click(row(home, R.id.ll_home_jpcx).findViewById(R.id.ll_home_jpcx));
        WebViewActivity noTitle = TestEnv.next(main, WebViewActivity.class);
        assertEquals("https://m.flight.qunar.com/h5/flight/", shadowOf((WebView) noTitle.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, noTitle.findViewById(R.id.rl_title).getVisibility());

        click(home.findViewById(R.id.home_zjfl));
        WebViewActivity titled = TestEnv.next(main, WebViewActivity.class);
        assertEquals("走进妇联", ((TextView) titled.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.VISIBLE, titled.findViewById(R.id.rl_title).getVisibility());

        click(home.findViewById(R.id.iv_home_call_phone));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12338", dial.getData().toString());

        click(home.findViewById(R.id.tv_home_15));
        ConvenientPeopleActivity links = TestEnv.next(main, ConvenientPeopleActivity.class);
        GridView grid = links.findViewById(R.id.gridview);
        TestEnv.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, 0, 0);
        WebViewActivity web = TestEnv.next(links, WebViewActivity.class);
        assertEquals(Backend.url("web/links/social.html"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void audioProgrammeOpensAndPlaysItsUrl() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_find));
        ViewPager pager = fragment(main, FindTabFragment.class).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(4);
        RecyclerView list = fragment(main, AudioListFragment.class).getView().findViewById(R.id.rv_list);
        click(row(list, "倾听：家庭教育的第一课"));
        AudioListenDetailActivity detail = TestEnv.next(main, AudioListenDetailActivity.class);
        VideoView player = detail.findViewById(R.id.video_view);
        TestEnv.waitFor(() -> shadowOf(player).getVideoPath() != null);
        assertEquals(Backend.url("media/1003.mp3"), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        assertNotNull(row(detail.findViewById(R.id.rlv_information_detail), "父母的榜样作用"));
    }

    @Test
    public void policyMaterialsListOpenTheirPageAndEndWithAnEmptyPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(homeList(main).findViewById(R.id.tv_home_15));
        ConvenientPeopleActivity links = TestEnv.next(main, ConvenientPeopleActivity.class);
        GridView grid = links.findViewById(R.id.gridview);
        TestEnv.waitFor(() -> grid.getAdapter() != null);
        grid.performItemClick(null, grid.getCount() - 2, 0);
        MaterialTabActivity materials = TestEnv.next(links, MaterialTabActivity.class);
        RecyclerView list = fragment(materials, MaterialItemTabFragment.class).getView().findViewById(R.id.rv_list);
        click(row(list, "中华人民共和国妇女权益保障法"));
        WebViewActivity web = TestEnv.next(materials, WebViewActivity.class);
        assertEquals("http://www.app-portal.example/wohomeweb/LawsDetail.html?id=m2",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("法规详情", ((TextView) web.findViewById(R.id.tv_title_name)).getText().toString());

        assertNotNull(row(list, "没有更多数据"));
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void materialDetailShowsItsBody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialDetailActivity.class).putExtra("id", "m3");
        MaterialDetailActivity detail = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.txt_title_information_detail);
        TestEnv.waitFor(() -> "中华人民共和国反家庭暴力法".equals(title.getText().toString()));
        assertNotNull(row(detail.findViewById(R.id.rlv_information_detail), "国家禁止任何形式的家庭暴力"));
    }

    @Test
    public void rowTypeFollowsTheNumberOfPictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        assertNotNull(row(home, "全省妇女工作会议召开").findViewById(R.id.iv_new_threepic));
        assertNull(row(home, "关于开展最美家庭评选的通知").findViewById(R.id.iv_new_threepic));
    }

    @Test
    public void familyLabelOpensItsCategoryListEndingOnAnEmptyPageAndItsVrLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(homeList(main).findViewById(R.id.tv_home_12));
        FamilyWindActivity family = TestEnv.next(main, FamilyWindActivity.class);
        TestEnv.waitFor(() -> {
            click(family.findViewById(R.id.tv_famiy_1));
            return shadowOf(family).peekNextStartedActivity() != null;
        });
        InfoLstActivity list = TestEnv.next(family, InfoLstActivity.class);
        assertEquals("家风故事", ((TextView) list.findViewById(R.id.tv_title_name)).getText().toString());
        RecyclerView rows = fragment(list, InformationItemTabFragment.class).getView().findViewById(R.id.rv_list);
        assertNotNull(row(rows, "一封家书传三代"));
        assertNotNull(row(rows, "没有更多数据"));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getData().size());

        click(family.findViewById(R.id.img_jfjx));
        WebViewActivity vr = TestEnv.next(family, WebViewActivity.class);
        assertEquals(Backend.url("web/vr/family.html"), shadowOf((WebView) vr.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void homeTopicsAndPinnedSilkRoadHeaderComeFromTheirCategories() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = homeList(main);
        TextView topic = home.findViewById(R.id.tv_home_1);
        TestEnv.waitFor(() -> "婚姻家庭".equals(topic.getText().toString()));
        click(home.findViewById(R.id.tv_home_14));
        SilkRoadActivity silk = TestEnv.next(main, SilkRoadActivity.class);
        TextView pinned = silk.findViewById(R.id.txt_title);
        TestEnv.waitFor(() -> "丝路巾帼交流周开幕".equals(pinned.getText().toString()));
        click(silk.findViewById(R.id.iv));
        assertEquals("1006", started(silk, InformationDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void infoVideoTabListsOnlyVideos() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_find));
        ViewPager pager = fragment(main, FindTabFragment.class).getView().findViewById(R.id.view_pager);
        pager.setCurrentItem(6);
        RecyclerView list = fragment(main, InformationItemTabFragment01.class).getView().findViewById(R.id.rv_list);
        assertNotNull(row(list, "视频：社区妇女之家的一天"));
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    private static RecyclerView homeList(MainActivity main) {
        return fragment(main, HomeLstAndBannerFragment.class).getView().findViewById(R.id.rv_list);
    }

    /** The shown fragment of this type, looked for through the child fragments too. */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        Object[] found = new Object[1];
        TestEnv.waitFor(() -> (found[0] = fragment(activity.getSupportFragmentManager().getFragments(), type)) != null
                && ((Fragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    private static Fragment fragment(java.util.List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The row of the list that shows the text (once it has arrived), scrolled into view. */
    private static View row(RecyclerView list, String text) {
        return row(list, h -> find(h.itemView, text) != null);
    }

    /** The row of the list that holds a view with this id. */
    private static View row(RecyclerView list, int id) {
        return row(list, h -> h.itemView.findViewById(id) != null);
    }

    private static View rowOfType(RecyclerView list, int type) {
        return row(list, h -> h.getItemViewType() == type);
    }

    private static View row(RecyclerView list, java.util.function.Predicate<RecyclerView.ViewHolder> match) {
        View[] found = new View[1];
        TestEnv.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null && match.test(holder)) {
                    found[0] = holder.itemView;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The text view under {@code root} whose text contains {@code text}, or null. */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** A tap, then what it posted to the main thread (ButterKnife enables the next tap from there). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the activity has just started, checked to be for {@code type}. */
    private static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
