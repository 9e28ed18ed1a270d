/*
 * Runs camera publishing with the settings LiveMainActivity sends. onCreate builds the video and
 * filter profiles from intent extras, picks the publish and play URLs by line, and prepares a
 * streaming object that both views share. Stream callbacks are relayed to the room view. The first
 * START calls createLive, which registers the play URL with the server. registered blocks repeat
 * calls and is cleared on failure so a later START retries. Lifecycle calls are forwarded to the
 * streaming object.
 */
package com.ralrelix.womenhouse.live;

import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.http.HttpLive;
import com.ralrelix.womenhouse.http.MyStringCallBack;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;
import com.ralrelix.womenhouse.widget.livewidget.LiveCameraView;
import com.ralrelix.womenhouse.widget.livewidget.LiveRoomView;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UFilterProfile;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;
import com.selvalio.ulive.UVideoProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像头直播：预览、推流，推流开始后登记直播，使其出现在直播列表
 */
public class PublishDemo extends BaseActivity implements UStreamStateListener {
    public static final String EXTRA_FRAMERATE = "framerate";
    public static final String EXTRA_BITRATE = "bitrate";
    public static final String EXTRA_FILTER = "filter";
    public static final String EXTRA_CODEC = "codec";
    public static final String EXTRA_RESOLUTION = "resolution";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final String EXTRA_LINE = "line";

    /** 推流地址，与PreferenceManager.playUrls_LIVE的播放地址按线路对应 */
    private static final String[] publishUrls = {
            "rtmp://publish3.cdn.selvalio.com.cn/ucloud/%s",
            "rtmp://publish3.usmtd.selvalio.com.cn/live/%s"};

    @BindView(R.id.liveroom)
    LiveRoomView liveRoomView;
    @BindView(R.id.livecamera)
    LiveCameraView liveCameraView;

    /**
     * Created in onCreate and used by onResume, onPause and onDestroy.
     */
    private UEasyStreaming easyStreaming;
    private String playUrl;
    /**
     * True while a registration is in flight or after it succeeded; stops repeated START events
     * from registering twice.
     */
    private boolean registered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_publish_demo, 0, 0);
        hideTitle(true);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        int line = intent.getIntExtra(EXTRA_LINE, 0);
        // Read from preferences written by LiveMainActivity just before it started this activity.
        String streamId = getSpStringByName(PreferenceManager.LIVE_FOR_PROJECT_streamId);
        playUrl = String.format(PreferenceManager.playUrls_LIVE[line], streamId);
        // Defaults apply only to a missing extra; LiveMainActivity sends every one, with codec,
        // resolution, orientation and filter given as radio positions.
        UVideoProfile videoProfile = new UVideoProfile()
                .fps(intent.getIntExtra(EXTRA_FRAMERATE, 20))
                .bitrate(intent.getIntExtra(EXTRA_BITRATE, UVideoProfile.VIDEO_BITRATE_NORMAL))
                .codecMode(intent.getIntExtra(EXTRA_CODEC, UVideoProfile.CODEC_MODE_HARD))
                .resolution(UVideoProfile.Resolution.valueOf(intent.getIntExtra(EXTRA_RESOLUTION, 0)))
                .captureOrientation(intent.getIntExtra(EXTRA_ORIENTATION, UVideoProfile.ORIENTATION_PORTRAIT));
        UStreamingProfile profile = new UStreamingProfile.Builder()
                .setVideoProfile(videoProfile)
                .setFilterProfile(new UFilterProfile().mode(intent.getIntExtra(EXTRA_FILTER, UFilterProfile.FilterMode.GPU)))
                .build(String.format(publishUrls[line], streamId));
        // Landscape capture also locks the screen to landscape; otherwise the orientation is left
        // unchanged.
        if (videoProfile.getCaptureOrientation() == UVideoProfile.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        easyStreaming = UEasyStreaming.Factory.newInstance();
        easyStreaming.setOnStreamStateListener(this);
        // The listener is registered before prepare, so state changes from preparation onward
        // reach onStateChanged.
        easyStreaming.prepare(profile);
        liveCameraView.setStreaming(easyStreaming, profile);
        liveRoomView.setStreaming(easyStreaming, profile);
    }

    @Override
    public void onStateChanged(State state, Object obj) {
        liveRoomView.onStateChanged(state, obj);
        // The flag is set before the request, so a second START arriving before the reply does not
        // register again.
        if (state == State.START && !registered) {
            registered = true;
            createLive();
        }
    }

    @Override
    public void onStreamError(Error error, Object obj) {
        liveRoomView.onStreamError(error, obj);
        // The room view is told first, then a toast shows the error's enum name.
        Tips.showToast(this, "推流失败：" + error.name());
    }

    /**
     * 登记直播：标题、所属活动、播放地址
     */
    private void createLive() {
        MyStringCallBack callBack = new MyStringCallBack() {
            @Override
            public void onErrorM(Request request, Exception e) {
                // Clearing the flag lets the next START retry the registration.
                registered = false;
            }

            @Override
            public void onResponseM(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                // The flag stays set only when the reply's state is the string "true"; any other
                // value lets the next START retry. The result text is shown in both cases.
                registered = "true".equals(json.optString("state"));
                Tips.showToast(PublishDemo.this, json.optString("result"));
            }
        };
        callBack.setActivity(this);
        HttpLive.createLivetreaming(getSpStringByName(PreferenceManager.uuid), getSpStringByName(PreferenceManager.LIVE_FOR_PROJECT),
                playUrl, Time.date() + " " + Time.curTimes(), getSpStringByName(PreferenceManager.LIVE_FOR_TITLE), callBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        easyStreaming.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        easyStreaming.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the streaming object before the activity's own teardown.
        easyStreaming.onDestroy();
        super.onDestroy();
    }
}
