/*
 * Push-control panel. The constructor inflates the layout and binds its children through a holder.
 * setStreaming then supplies the engine and profile, fills the bitrate, frame-rate and URL labels,
 * and attaches the click listener. Clicks are dispatched on the view id, either to engine calls or
 * to debug-log actions. Stream state and error callbacks append timestamped lines to the log text
 * and keep the record button's label in step with the push state.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.util.Time;
import com.ralrelix.womenhouse.util.Tips;
import com.selvalio.ulive.UEasyStreaming;
import com.selvalio.ulive.UScreenShotListener;
import com.selvalio.ulive.UStreamStateListener;
import com.selvalio.ulive.UStreamingProfile;

/**
 * 推流控制面板：摄像头、闪光灯、编码模式、推流开关、静音、镜像、截图与推流日志
 */
public class CameraControllerView extends FrameLayout implements View.OnClickListener, UStreamStateListener {

    /**
     * The holder is created in the constructor, so it is non-null in every callback, including
     * state callbacks that arrive before setStreaming.
     */
    private ViewHolder holder;
    /**
     * Both engine fields stay null until setStreaming. onClick dereferences them without checks.
     */
    private UEasyStreaming easyStreaming;
    private UStreamingProfile profile;

    public CameraControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because this view is passed as the root, inflate attaches the layout to this FrameLayout
        // and returns this view. The holder therefore binds against the panel itself.
        holder = new ViewHolder(inflate(context, R.layout.view_camera_controller, this));
    }

    /**
     * The labels are filled once here from the profile's video settings and are not refreshed
     * afterwards.
     */
    public void setStreaming(UEasyStreaming easyStreaming, UStreamingProfile profile) {
        this.easyStreaming = easyStreaming;
        this.profile = profile;
        holder.bitrateTxtv.setText("码率：" + profile.getVideoProfile().getBitrate() + "kbps");
        holder.framerateTxtv.setText("帧率：" + profile.getVideoProfile().getFps() + "fps");
        holder.streamEnvInfoTxtv.setText(profile.getStreamUrl());
        // Listeners are registered here, not in the constructor, so no click can reach onClick
        // before the engine and profile are set.
        for (View view : new View[]{holder.switchCameraBtn, holder.toggleFlashmodeBtn, holder.toggleCodecModeBtn,
                holder.exitBtn, holder.toggleRecordBtn, holder.toggleMuteBtn, holder.toggleMirrorBtn, holder.captureframeBtn,
                holder.toggleDebugLogVivisbleTxtv, holder.clearDebugLogTxtv, holder.copyToClipboardTxtv}) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_switch_camera:
                easyStreaming.switchCamera();
                break;
            case R.id.btn_toggle_flashmode:
                // toggleFlashMode returns the new state, so the line reads "flash true" right
                // after the flash is turned on.
                log("flash " + easyStreaming.toggleFlashMode());
                break;
            case R.id.btn_toggle_codec_mode:
                // A false return means the engine refused the switch. In EasyStreamingEngine this
                // happens when moving to software encoding while the filter mode is GPU, and the
                // profile is left unchanged. On success the new mode is read back from the
                // profile, which the engine writes into.
                if (easyStreaming.toggleCodecMode()) {
                    log("codec mode " + profile.getVideoProfile().getCodecMode());
                } else {
                    Tips.showToast(getContext(), "软编不支持GPU滤镜");
                }
                break;
            case R.id.btn_exit:
                ((Activity) getContext()).finish();
                break;
            case R.id.btn_toggle_record:
                // The button label is not changed here. onStateChanged updates it when the engine
                // reports START or STOP.
                if (easyStreaming.isRecording()) {
                    easyStreaming.stopRecording();
                } else {
                    easyStreaming.startRecording();
                }
                break;
            case R.id.btn_toggle_mute:
                // toggleMute returns true once muted, so the button then offers to cancel mute.
                holder.toggleMuteBtn.setText(easyStreaming.toggleMute() ? "取消静音" : "静音");
                break;
            case R.id.btn_toggle_mirror:
                // This inverts the flag currently stored in the camera profile. The view keeps no
                // mirror state of its own.
                easyStreaming.frontCameraFlipHorizontal(!profile.getCameraProfile().isFrontCameraFlip());
                break;
            case R.id.btn_captureframe:
                // The result is put straight into an ImageView, so it has to arrive on the main
                // thread. EasyStreamingEngine posts it through a main-looper handler with a null
                // bitmap, which clears the image.
                easyStreaming.takeScreenShot(new UScreenShotListener() {
                    @Override
                    public void onScreenShotResult(Bitmap bmp) {
                        holder.hintCameraFrameImgView.setImageBitmap(bmp);
                    }
                });
                break;
            case R.id.txtv_toggle_debug_log_vivisble:
                // GONE, rather than INVISIBLE, means the hidden panel also gives up its layout
                // space.
                holder.debugLogPannelScrollView.setVisibility(holder.debugLogPannelScrollView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                break;
            case R.id.txtv_clear_debug_log:
                holder.debugLogTxtv.setText("");
                break;
            case R.id.txtv_copy_to_clipboard:
                // This copies the whole accumulated log text, not only the part visible in the
                // scroll panel.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("log", holder.debugLogTxtv.getText()));
                break;
        }
    }

    /**
     * Every state is logged, with the extra object appended when it is non-null. For example, the
     * engine passes the stream URL with START and null with STOP. Only START and STOP change the
     * UI.
     */
    @Override
    public void onStateChanged(State state, Object obj) {
        log(state.name() + (obj == null ? "" : " " + obj));
        if (state == State.START) {
            holder.recordingTimeTxtv.setText("开始于 " + Time.curTimes());
            holder.toggleRecordBtn.setText("停止推流");
        } else if (state == State.STOP) {
            holder.toggleRecordBtn.setText("开始推流");
        }
    }

    @Override
    public void onStreamError(Error error, Object obj) {
        log(error.name() + " " + obj);
    }

    /**
     * Each call adds one line prefixed with the current time. The text grows until the clear
     * action empties it. The method touches a TextView, so it must run on the UI thread.
     */
    private void log(String msg) {
        holder.debugLogTxtv.append(Time.curTimes() + " " + msg + "\n");
    }

    /**
     * Field bindings for the inflated layout. ButterKnife fills every annotated field in the
     * constructor and throws if a bound id is missing from the layout.
     */
    static class ViewHolder {
        @BindView(R.id.btn_switch_camera)
        Button switchCameraBtn;
        @BindView(R.id.btn_toggle_face_detector)
        Button toggleFaceDetectorBtn;
        @BindView(R.id.btn_toggle_flashmode)
        Button toggleFlashmodeBtn;
        @BindView(R.id.fl_bottombar)
        View bottombar;
        @BindView(R.id.btn_toggle_codec_mode)
        Button toggleCodecModeBtn;
        @BindView(R.id.btn_toggle_render_mode)
        Button toggleRenderModeBtn;
        @BindView(R.id.btn_toggle_caputre_orientation)
        Button toggleCaputreOrientationBtn;
        @BindView(R.id.btn_exit)
        Button exitBtn;
        @BindView(R.id.scrollview_rightbar)
        ScrollView rightbarScrollView;
        @BindView(R.id.txtv_bitrate)
        TextView bitrateTxtv;
        @BindView(R.id.txtv_recording_time)
        TextView recordingTimeTxtv;
        @BindView(R.id.txtv_framerate)
        TextView framerateTxtv;
        @BindView(R.id.txtv_stream_env_info)
        TextView streamEnvInfoTxtv;
        @BindView(R.id.txtv_network_block_count)
        TextView networkBlockCountTxtv;
        @BindView(R.id.txtv_debug_log)
        TextView debugLogTxtv;
        @BindView(R.id.scrollview_debug_log_pannel)
        ScrollView debugLogPannelScrollView;
        @BindView(R.id.fl_debug_info_pannel)
        FrameLayout debugInfoPannel;
        @BindView(R.id.txtv_copy_to_clipboard)
        TextView copyToClipboardTxtv;
        @BindView(R.id.btn_toggle_record)
        Button toggleRecordBtn;
        @BindView(R.id.btn_toggle_mute)
        Button toggleMuteBtn;
        @BindView(R.id.btn_toggle_mix)
        Button toggleMixBtn;
        @BindView(R.id.btn_toggle_mirror)
        Button toggleMirrorBtn;
        @BindView(R.id.txtv_toggle_debug_log_vivisble)
        TextView toggleDebugLogVivisbleTxtv;
        @BindView(R.id.txtv_clear_debug_log)
        TextView clearDebugLogTxtv;
        @BindView(R.id.btn_captureframe)
        Button captureframeBtn;
        @BindView(R.id.imgview_cameraframe)
        ImageView hintCameraFrameImgView;
        @BindView(R.id.spinner_beatuy)
        AppCompatSpinner beautySpinner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
