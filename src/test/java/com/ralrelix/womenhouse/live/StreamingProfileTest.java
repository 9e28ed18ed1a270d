/*
 * Checks the streaming SDK's profile classes. Audio setters reject unsupported values and keep the
 * values already set. The builder fills in camera and filter profiles, moves one bitrate bound to
 * a given bitrate, and takes the URL passed to build. expectRejected treats either
 * IllegalArgumentException or IndexOutOfBoundsException as a rejection.
 */
package com.ralrelix.womenhouse.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.ralrelix.womenhouse.AppTestRunner;
import com.selvalio.ulive.UAudioProfile;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.UVideoProfile;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The checks UStreamingProfile, UAudioProfile and UVideoProfile make on a streaming profile. */
@RunWith(AppTestRunner.class)
public class StreamingProfileTest {

    @Test
    public void audioProfileRejectsUnsupportedSettingsAndKeepsItsValue() {
        // Valid values are set first so the later checks can show that they survive the rejected
        // calls.
        UAudioProfile audio = new UAudioProfile().samplerate(UAudioProfile.SAMPLE_RATE_22050_HZ).channels(UAudioProfile.CHANNEL_IN_MONO);
        expectRejected(() -> audio.samplerate(44000));
        expectRejected(() -> audio.channels(3));
        expectRejected(() -> audio.format(1));
        expectRejected(() -> audio.source(2));
        assertEquals(22050, audio.getSamplerate());
        assertEquals(UAudioProfile.CHANNEL_IN_MONO, audio.getChannels());
        // Format and source were never set, so these are the defaults, unchanged by the rejected
        // calls.
        assertEquals(UAudioProfile.FORMAT_PCM_16BIT, audio.getFormat());
        assertEquals(UAudioProfile.AUDIO_SOURCE_MIC, audio.getSource());
    }

    @Test
    public void builderFillsMissingProfilesAndWidensBitrateBoundsToTheBitrate() {
        UStreamingProfile profile = new UStreamingProfile.Builder()
                .setAudioProfile(new UAudioProfile().bitrate(32))
                .setVideoProfile(new UVideoProfile().bitrate(1000))
                .setRtmpUrl("rtmp://a/live/old")
                .build("rtmp://a/live/new");
        // An audio bitrate of 32 becomes the minimum while the maximum stays AUDIO_BITRATE_HIGH;
        // for video, 1000 becomes the maximum and the minimum stays VIDEO_BITRATE_LOW.
        assertEquals(32, profile.getAudioProfile().getMinBitrate());
        assertEquals(UAudioProfile.AUDIO_BITRATE_HIGH, profile.getAudioProfile().getMaxBitrate());
        assertEquals(1000, profile.getVideoProfile().getMaxBitrate());
        assertEquals(UVideoProfile.VIDEO_BITRATE_LOW, profile.getVideoProfile().getMinBitrate());
        assertNotNull(profile.getCameraProfile());
        assertNotNull(profile.getFilterProfile());
        // The URL passed to build replaces the one given to setRtmpUrl.
        assertEquals("rtmp://a/live/new", profile.getStreamUrl());
        // values().length is one past the last index, so lookup by index must fail.
        expectRejected(() -> UVideoProfile.Resolution.valueOf(UVideoProfile.Resolution.values().length));
    }

    private static void expectRejected(Runnable setting) {
        try {
            setting.run();
            // fail throws an AssertionError, which the catch below does not take, so a setting
            // that is accepted fails the test.
            fail("accepted");
        } catch (IllegalArgumentException | IndexOutOfBoundsException expected) {
        }
    }
}
