/*
 * Collects live-stream settings from a form and starts PublishDemo when the list's only entry is
 * tapped. Title and stream id are saved to preferences, where PublishDemo and its registration
 * call read them. Frame rate and the choice in each radio group travel as intent extras. Each
 * radio choice is sent as the position of the checked child, so the order of the buttons in the
 * layout decides the values.
 */
package com.ralrelix.womenhouse.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.activity.BaseActivity;
import com.ralrelix.womenhouse.db.PreferenceManager;
import com.ralrelix.womenhouse.util.Tips;
import com.selvalio.ulive.UBuild;
import com.selvalio.ulive.UVideoProfile;

/**
 * 直播设置：标题、流ID、帧率、码率、编码、滤镜、采集方向、线路
 */
public class LiveMainActivity extends BaseActivity {
    @BindView(R.id.edt_enter_title_live)
    EditText edtEnterTitleLive;
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.txtv_version)
    TextView versionTxtv;
    @BindView(R.id.rg_filter)
    RadioGroup filterRg;
    @BindView(R.id.rg_codec)
    RadioGroup codecRg;
    @BindView(R.id.rg_videobitrate)
    RadioGroup videoBitrateRg;
    @BindView(R.id.rg_videoaspect)
    RadioGroup resolutionRg;
    @BindView(R.id.edtxt_framerate)
    EditText framerateEdtxt;
    @BindView(R.id.rg_capture_orientation)
    RadioGroup captureOrientationRg;
    @BindView(R.id.rg_line)
    RadioGroup lineRg;
    @BindView(R.id.edtxt_streaming_id)
    EditText streamIdEdtxt;

    /**
     * Indexed by the position of the checked button in videoBitrateRg, so that group must hold no
     * more than four buttons, ordered to match this array.
     */
    private static final int[] BITRATES = {UVideoProfile.VIDEO_BITRATE_LOW, UVideoProfile.VIDEO_BITRATE_NORMAL,
            UVideoProfile.VIDEO_BITRATE_MEDIUM, UVideoProfile.VIDEO_BITRATE_HIGH};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_live_main, 1, 0);
        setTitle("直播设置");
        ButterKnife.bind(this);

        versionTxtv.setText(UBuild.NAME + " " + UBuild.VERSION);
        // Prefills the stream id that startPublish saved last time.
        streamIdEdtxt.setText(getSpStringByName(PreferenceManager.LIVE_FOR_PROJECT_streamId));
        // The only row starts camera publishing; the click position is not used.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"摄像头直播"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startPublish();
            }
        });
    }

    private void startPublish() {
        String title = edtEnterTitleLive.getText().toString().trim();
        String streamId = streamIdEdtxt.getText().toString().trim();
        String framerate = framerateEdtxt.getText().toString().trim();
        // Each check stops at the first empty field with a toast, so nothing is saved or started
        // until title, stream id and frame rate are all filled.
        if (title.isEmpty()) {
            Tips.showToast(this, "请输入直播标题");
            return;
        }
        if (streamId.isEmpty()) {
            Tips.showToast(this, "请输入流ID");
            return;
        }
        if (framerate.isEmpty()) {
            Tips.showToast(this, "请输入帧率");
            return;
        }
        // PublishDemo reads the stream id from preferences rather than the intent, so these writes
        // must happen before startActivity.
        putSpString(PreferenceManager.LIVE_FOR_TITLE, title);
        putSpString(PreferenceManager.LIVE_FOR_PROJECT_streamId, streamId);
        Intent intent = new Intent(this, PublishDemo.class);
        // Text that is not empty but not a number makes parseInt throw NumberFormatException.
        intent.putExtra(PublishDemo.EXTRA_FRAMERATE, Integer.parseInt(framerate));
        intent.putExtra(PublishDemo.EXTRA_BITRATE, BITRATES[checkedIndex(videoBitrateRg)]);
        // 其余选项的序号即SDK常量值（FilterMode、CODEC_MODE、Resolution、ORIENTATION）与线路序号
        intent.putExtra(PublishDemo.EXTRA_FILTER, checkedIndex(filterRg));
        intent.putExtra(PublishDemo.EXTRA_CODEC, checkedIndex(codecRg));
        intent.putExtra(PublishDemo.EXTRA_RESOLUTION, checkedIndex(resolutionRg));
        intent.putExtra(PublishDemo.EXTRA_ORIENTATION, checkedIndex(captureOrientationRg));
        intent.putExtra(PublishDemo.EXTRA_LINE, checkedIndex(lineRg));
        startActivity(intent);
    }

    private int checkedIndex(RadioGroup radioGroup) {
        // Returns the checked button's position among the group's children; for example, the third
        // child gives 2. Any other child view before it shifts the count. With nothing checked the
        // id is -1, findViewById returns null, and indexOfChild gives -1.
        return radioGroup.indexOfChild(radioGroup.findViewById(radioGroup.getCheckedRadioButtonId()));
    }
}
