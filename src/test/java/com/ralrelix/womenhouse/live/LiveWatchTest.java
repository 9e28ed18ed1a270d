/*
 * Tests the find tab's live list, whose fourth tab (index 3) lists streams. An item with a stream
 * opens UVideoActivity, and the test checks the view's data source and the player states taken
 * from the UVideoView log tag. An item with a channel opens a browser view intent instead.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ralrelix.womenhouse.AppTestRunner;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.TestEnv;
import com.ralrelix.womenhouse.activity.MainActivity;
import com.ralrelix.womenhouse.fagment.FindTabFragment;
import com.selvalio.uvod.widget.UVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Live streams from the find tab, played by the project's player SDK. */
@RunWith(AppTestRunner.class)
public class LiveWatchTest {

    /**
     * Set by liveList so each test can read activities started from the same main screen.
     */
    private MainActivity main;

    private RecyclerView liveList() {
        main = TestEnv.main(R.id.rb_main_find);
        FindTabFragment find = TestEnv.fragment(main.getSupportFragmentManager(), FindTabFragment.class);
        ((TabLayout) find.getView().findViewById(R.id.tablayout)).getTabAt(3).select();
        // The list is looked up under the find fragment's child fragments after its tab has been
        // selected.
        return TestEnv.list(find.getChildFragmentManager(), LiveListFragment.class);
    }

    @Test
    public void liveItemPlaysItsStream() {
        TestEnv.click(TestEnv.row(liveList(), "巾帼创业直播课"));
        UVideoActivity video = TestEnv.next(main, UVideoActivity.class);
        // Playback is asynchronous; the test waits until the log reports that rendering has
        // started.
        TestEnv.waitFor(() -> states().contains("VIDE_RENDER_START"));
        UVideoView view = video.findViewById(R.id.video_view);
        assertEquals(Backend.url("live/stream1.m3u8"), view.getInternalMediaPlayer().getDataSource());
        // The first three logged states must be exactly these, in this order.
        assertEquals("[PREPARING, PREPARED, VIDE_RENDER_START]", states().subList(0, 3).toString());
    }

    /** The states the player SDK's video view reported, in order. */
    private static List<String> states() {
        // Each matching log line is "onPlayerStateChanged: STATE ...", so the word after the first
        // space is the state name.
        List<String> states = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("UVideoView")) {
            if (log.msg.startsWith("onPlayerStateChanged: ")) {
                states.add(log.msg.split(" ")[1]);
            }
        }
        return states;
    }

    @Test
    public void itemWithChannelOpensInBrowser() {
        TestEnv.click(TestEnv.row(liveList(), "家庭教育讲座"));
        // The browser intent is started from main with ACTION_VIEW and the item's channel page as
        // its data.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://live.portal.example/wx/2", intent.getDataString());
    }
}
