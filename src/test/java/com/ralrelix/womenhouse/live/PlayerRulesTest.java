/*
 * Tests the player SDK directly, without app screens. A listener appends each reported state to a
 * list, adding the error extra for error states, and play advances the main looper while real time
 * passes. One test drives UMediaPlayer from preparing through completion and then an unreadable
 * source; the others play a missing source in UVideoView to check how many reconnects the profile
 * allows and that none happen offline.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ralrelix.womenhouse.AppTestRunner;
import com.selvalio.uvod.UMediaPlayer;
import com.selvalio.uvod.UMediaProfile;
import com.selvalio.uvod.UPlayerStateListener;
import com.selvalio.uvod.widget.UVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** The player SDK's rules: how the native player's reports become states, and when reconnecting stops. */
@RunWith(AppTestRunner.class)
public class PlayerRulesTest {

    /**
     * JUnit makes a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> states = new ArrayList<>();

    private final UPlayerStateListener recorder = new UPlayerStateListener() {
        @Override
        public void onPlayerStateChanged(State state, int what, Object extra) {
            // Each entry is "STATE what", plus the extra for ERROR and DATA_SOURCE_IO_ERROR; for
            // example a missing source gives "ERROR 1 <url>".
            states.add(state + " " + what + (state == State.ERROR || state == State.DATA_SOURCE_IO_ERROR ? " " + extra : ""));
        }
    };

    /** Lets the stand-in player read on its thread and the SDK's delayed work run. */
    static void play(int millis) {
        // Steps of 50 ms: play(1000) runs 20 steps, 1 s of looper time and about 200 ms of real
        // sleep for the player's own thread.
        for (int i = 0; i < millis / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void playerStatesFollowTheSource() throws Exception {
        UMediaProfile profile = new UMediaProfile();
        // With start-on-prepared set to 0 the player waits for start(), so PREPARED comes before
        // START in the list.
        profile.setInteger("start-on-prepared", 0);
        UMediaPlayer player = new UMediaPlayer(RuntimeEnvironment.getApplication(), profile);
        player.setOnPreparedListener(mp -> states.add("prepared"));
        player.setOnPlayerStateListener(recorder);
        player.setDataSource(Backend.url("live/replay1.m3u8"));
        player.prepareAsync();
        play(1000);
        player.start();
        play(1000);
        assertEquals("[PREPARING 0, prepared, PREPARED 0, START 0, VIDE_RENDER_START 0, COMPLETED 0]", states.toString());

        states.clear();
        String missing = Backend.url("live/none.m3u8");
        // reset makes the same player take a new source; the old states were cleared just above.
        player.reset();
        player.setDataSource(missing);
        player.prepareAsync();
        play(1000);
        // A missing source reports what 1 with the URL as extra, first as ERROR and then as
        // DATA_SOURCE_IO_ERROR.
        assertEquals("[PREPARING 0, ERROR 1 " + missing + ", DATA_SOURCE_IO_ERROR 1 " + missing + "]", states.toString());
    }

    private UVideoView view(UMediaProfile profile) {
        // A bare activity hosts the view, since the view needs a window to play into.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UVideoView view = new UVideoView(activity);
        activity.setContentView(view);
        view.setMediaPorfile(profile);
        view.setOnPlayerStateListener(recorder);
        return view;
    }

    @Test
    public void reconnectingStopsAtTheProfilesLimit() {
        UMediaProfile profile = new UMediaProfile();
        // A limit of 1 allows one retry, reported as RECONNECT 1, followed by RECONNECT -1 when
        // the retries run out.
        profile.setInteger("max-reconnect-count", 1);
        UVideoView view = view(profile);
        view.setVideoPath(Backend.url("live/none.m3u8"));
        play(3000);
        assertEquals("[RECONNECT 1, RECONNECT -1]", states.subList(0, 2).toString());
        int reported = states.size();
        play(3000);
        // A further 3 s adds no reports, so reconnecting has stopped for good.
        assertEquals(reported, states.size());
        assertFalse(view.isPlaying());
    }

    @Test
    public void reconnectingRetriesUpToTheProfilesCount() {
        UMediaProfile profile = new UMediaProfile();
        profile.setInteger("max-reconnect-count", 3);
        UVideoView view = view(profile);
        view.setVideoPath(Backend.url("live/none.m3u8"));
        play(6000);
        // With 3 retries each is numbered in turn, then -1 ends them; 6 s leaves time for all of
        // them.
        assertEquals("[RECONNECT 1, RECONNECT 2, RECONNECT 3, RECONNECT -1]", states.toString());
    }

    @Test
    public void noReconnectWhileOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the view reports nothing at all, not even a reconnect.
        shadowOf(cm).setActiveNetworkInfo(null);
        UVideoView view = view(new UMediaProfile());
        view.setVideoPath(Backend.url("live/none.m3u8"));
        play(3000);
        assertEquals("[]", states.toString());
    }
}
