/*
 * Binds the widgets of the camera control layout to the fields of a
 * CameraControllerView.ViewHolder, and later releases them. The constructor looks up each view by
 * resource id inside the given source view and assigns it straight into the holder, so the
 * holder's fields are filled only once this object is built. unbind clears those same fields and
 * may run only once; a second call throws. The holder reference kept between the two calls is the
 * only state this class holds.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CameraControllerView$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; a null value marks the binding as already released.
   */
  private CameraControllerView.ViewHolder target;

  /**
   * Every lookup searches source, so source must be the inflated layout that contains each listed
   * id. With Butter Knife's Utils, a missing id, or a view of another class, makes construction
   * throw rather than leave a field null. The string argument names the field in that error
   * message.
   */
  public CameraControllerView$ViewHolder_ViewBinding(CameraControllerView.ViewHolder target,
      View source) {
    this.target = target;

    target.switchCameraBtn = Utils.findRequiredViewAsType(source, R.id.btn_switch_camera, "field 'switchCameraBtn'", Button.class);
    target.toggleFaceDetectorBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_face_detector, "field 'toggleFaceDetectorBtn'", Button.class);
    target.toggleFlashmodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_flashmode, "field 'toggleFlashmodeBtn'", Button.class);
    // This view is looked up without a type argument, so no class check is made and the holder
    // receives it as a plain View.
    target.bottombar = Utils.findRequiredView(source, R.id.fl_bottombar, "field 'bottombar'");
    target.toggleCodecModeBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_codec_mode, "field 'toggleCodecModeBtn'", Button.class);
    target.toggleRenderModeBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_render_mode, "field 'toggleRenderModeBtn'", Button.class);
    target.toggleCaputreOrientationBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_caputre_orientation, "field 'toggleCaputreOrientationBtn'", Button.class);
    target.exitBtn = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'exitBtn'", Button.class);
    target.rightbarScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_rightbar, "field 'rightbarScrollView'", ScrollView.class);
    target.bitrateTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_bitrate, "field 'bitrateTxtv'", TextView.class);
    target.recordingTimeTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_recording_time, "field 'recordingTimeTxtv'", TextView.class);
    target.framerateTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_framerate, "field 'framerateTxtv'", TextView.class);
    target.streamEnvInfoTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_stream_env_info, "field 'streamEnvInfoTxtv'", TextView.class);
    target.networkBlockCountTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_network_block_count, "field 'networkBlockCountTxtv'", TextView.class);
    target.debugLogTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_debug_log, "field 'debugLogTxtv'", TextView.class);
    target.debugLogPannelScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview_debug_log_pannel, "field 'debugLogPannelScrollView'", ScrollView.class);
    target.debugInfoPannel = Utils.findRequiredViewAsType(source, R.id.fl_debug_info_pannel, "field 'debugInfoPannel'", FrameLayout.class);
    target.copyToClipboardTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_copy_to_clipboard, "field 'copyToClipboardTxtv'", TextView.class);
    target.toggleRecordBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_record, "field 'toggleRecordBtn'", Button.class);
    target.toggleMuteBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_mute, "field 'toggleMuteBtn'", Button.class);
    target.toggleMixBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_mix, "field 'toggleMixBtn'", Button.class);
    target.toggleMirrorBtn = Utils.findRequiredViewAsType(source, R.id.btn_toggle_mirror, "field 'toggleMirrorBtn'", Button.class);
    target.toggleDebugLogVivisbleTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_toggle_debug_log_vivisble, "field 'toggleDebugLogVivisbleTxtv'", TextView.class);
    target.clearDebugLogTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_clear_debug_log, "field 'clearDebugLogTxtv'", TextView.class);
    target.captureframeBtn = Utils.findRequiredViewAsType(source, R.id.btn_captureframe, "field 'captureframeBtn'", Button.class);
    target.hintCameraFrameImgView = Utils.findRequiredViewAsType(source, R.id.imgview_cameraframe, "field 'hintCameraFrameImgView'", ImageView.class);
    // The layout must supply an AppCompatSpinner here; a platform Spinner that is not an
    // AppCompatSpinner would fail the type check.
    target.beautySpinner = Utils.findRequiredViewAsType(source, R.id.spinner_beatuy, "field 'beautySpinner'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the holder while any later call sees null and throws.
    CameraControllerView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the holder stops referencing views of a layout that is
    // going away. This list mirrors the constructor one for one, so a field added there must also
    // be cleared here.
    target.switchCameraBtn = null;
    target.toggleFaceDetectorBtn = null;
    target.toggleFlashmodeBtn = null;
    target.bottombar = null;
    target.toggleCodecModeBtn = null;
    target.toggleRenderModeBtn = null;
    target.toggleCaputreOrientationBtn = null;
    target.exitBtn = null;
    target.rightbarScrollView = null;
    target.bitrateTxtv = null;
    target.recordingTimeTxtv = null;
    target.framerateTxtv = null;
    target.streamEnvInfoTxtv = null;
    target.networkBlockCountTxtv = null;
    target.debugLogTxtv = null;
    target.debugLogPannelScrollView = null;
    target.debugInfoPannel = null;
    target.copyToClipboardTxtv = null;
    target.toggleRecordBtn = null;
    target.toggleMuteBtn = null;
    target.toggleMixBtn = null;
    target.toggleMirrorBtn = null;
    target.toggleDebugLogVivisbleTxtv = null;
    target.clearDebugLogTxtv = null;
    target.captureframeBtn = null;
    target.hintCameraFrameImgView = null;
    target.beautySpinner = null;
  }
}
