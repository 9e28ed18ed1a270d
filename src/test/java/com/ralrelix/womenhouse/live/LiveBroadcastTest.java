/*
 * Checks a live broadcast from an activity's live list against the test backend. A worker fills in
 * the settings screen, which opens the publish screen with the chosen address, bitrate and frame
 * rate. Starting the push registers the stream, which the list then shows and plays through a play
 * address with the same stream id. Restarting the push keeps a single list entry. Guests and
 * members are kept from the settings, an empty stream id is refused, and soft encoding is refused
 * while the GPU filter is on.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.LoginActivity;
import com.ralrelix.womenhouse.adapter.LiveListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A worker starts a live broadcast from the live list; it is registered and listed. */
@RunWith(AppTestRunner.class)
public class LiveBroadcastTest {

    /**
     * The application context used to build each list intent.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void workerBroadcastsWithChosenSettingsAndTheStreamIsListed() {
        // Bitrate option 3 and line option 1 are chosen here. The publish address must end in the
        // stream id s101, and the bitrate label must show 800.
        PublishDemo publish = openPublish("act-live-1", "巾帼讲堂直播", "s101", 3, 1);
        assertEquals("rtmp://publish3.usmtd.selvalio.com.cn/live/s101", TestEnv.text(publish, R.id.txtv_stream_env_info));
        assertTrue(TestEnv.text(publish, R.id.txtv_bitrate).contains("800"));
        assertTrue(TestEnv.text(publish, R.id.txtv_framerate).contains("25"));

        // The first tap starts the push. The creation toast shows the backend registered it, and
        // the button then offers to stop.
        TestEnv.click(publish.findViewById(R.id.btn_toggle_record));
        TestEnv.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("停止推流", TestEnv.text(publish, R.id.btn_toggle_record));

        // A new list for the same activity must show the stream. Tapping it starts UVideoActivity,
        // whose url extra ends in s101.m3u8.
        LiveListActivity list = list("act-live-1");
        TestEnv.click(TestEnv.row((RecyclerView) list.findViewById(R.id.rv_list), "巾帼讲堂直播"));
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(UVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://rtmp3.usmtd.selvalio.com.cn/live/s101.m3u8", play.getStringExtra("url"));
    }

    @Test
    public void restartingTheStreamRegistersItOnlyOnce() {
        // Start, stop, then start again. The list must hold one entry for the stream, not two.
        PublishDemo publish = openPublish("act-live-2", "重开推流", "s102", 1, 0);
        TestEnv.click(publish.findViewById(R.id.btn_toggle_record));
        TestEnv.waitFor(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        TestEnv.click(publish.findViewById(R.id.btn_toggle_record));
        TestEnv.waitFor(() -> "开始推流".equals(TestEnv.text(publish, R.id.btn_toggle_record)));
        TestEnv.click(publish.findViewById(R.id.btn_toggle_record));
        TestEnv.waitFor(() -> "停止推流".equals(TestEnv.text(publish, R.id.btn_toggle_record)));
        LiveListActivity list = list("act-live-2");
        LiveListAdapter adapter = (LiveListAdapter) ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter();
        // The test waits for the list to load before counting, so an empty adapter read too early
        // does not pass as a count.
        TestEnv.waitFor(() -> !adapter.getData().isEmpty());
        assertEquals(1, adapter.getData().size());
    }

    @Test
    public void onlyLoggedInWorkersReachTheSettingsAndTheyMustNameTheStream() {
        TestEnv.login("", "");
        // With an empty login, the right button must lead to the login screen.
        LiveListActivity list = list("act-live-3");
        TestEnv.click(list.getRightBtn());
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // A member's tap starts no screen and only shows a toast.
        TestEnv.login("m-live", "wfMember");
        TestEnv.click(list.getRightBtn());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("工作人员可以进行活动直播", ShadowToast.getTextOfLatestToast());

        // The same login id with the sysUser role reaches the settings screen.
        TestEnv.login("m-live", "sysUser");
        TestEnv.click(list.getRightBtn());
        LiveMainActivity settings = TestEnv.next(list, LiveMainActivity.class);
        TestEnv.type(settings, R.id.edt_enter_title_live, "无流ID");
        // The stream id is cleared, so the list entry that would start publishing is refused with
        // a prompt for the id.
        TestEnv.type(settings, R.id.edtxt_streaming_id, "");
        shadowOf((ListView) settings.findViewById(R.id.listview)).performItemClick(0);
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("请输入流ID", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void softCodecIsRefusedWhileTheGpuFilterIsOn() {
        // The codec button is tapped with the settings openPublish chose, and soft encoding must
        // be refused with a toast.
        PublishDemo publish = openPublish("act-live-4", "编码切换", "s104", 1, 0);
        TestEnv.click(publish.findViewById(R.id.btn_toggle_codec_mode));
        assertEquals("软编不支持GPU滤镜", ShadowToast.getTextOfLatestToast());
    }

    /** From the live list of an activity, as a logged-in worker: the settings screen filled in, then the publish screen. */
    private PublishDemo openPublish(String activityId, String title, String streamId, int bitrate, int line) {
        TestEnv.login("w-live", "sysUser");
        LiveListActivity list = list(activityId);
        TestEnv.click(list.getRightBtn());
        LiveMainActivity settings = TestEnv.next(list, LiveMainActivity.class);
        TestEnv.type(settings, R.id.edt_enter_title_live, title);
        TestEnv.type(settings, R.id.edtxt_streaming_id, streamId);
        TestEnv.type(settings, R.id.edtxt_framerate, "25");
        check(settings, R.id.rg_videobitrate, bitrate);
        check(settings, R.id.rg_line, line);
        // Tapping item 0 of the settings list opens the publish screen once the required fields
        // are filled.
        shadowOf((ListView) settings.findViewById(R.id.listview)).performItemClick(0);
        return TestEnv.next(settings, PublishDemo.class);
    }

    private LiveListActivity list(String activityId) {
        // Only the project id and type "0" are passed. Each call builds a new list, which loads
        // from the backend.
        Intent intent = new Intent(app, LiveListActivity.class).putExtra("projectId", activityId).putExtra("type", "0");
        return Robolectric.buildActivity(LiveListActivity.class, intent).setup().get();
    }

    private static void check(LiveMainActivity settings, int group, int index) {
        RadioGroup radioGroup = settings.findViewById(group);
        // The index picks a child of the radio group by position, so the group's children must be
        // its options in order.
        radioGroup.getChildAt(index).performClick();
    }
}
