/*
 * Assigns eleven view fields of LiveMainActivity by looking up their ids in the activity's layout,
 * and sets them back to null on unbind. No listeners are attached, so unbind only clears fields.
 * The binding holds the activity until unbind, which may run only once.
 */
package com.ralrelix.womenhouse.live;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LiveMainActivity_ViewBinding implements Unbinder {
  private LiveMainActivity target;

  @UiThread
  public LiveMainActivity_ViewBinding(LiveMainActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveMainActivity_ViewBinding(LiveMainActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent or the view has a different type, so the layout must
    // contain all eleven ids with the types shown.
    target.edtEnterTitleLive = Utils.findRequiredViewAsType(source, R.id.edt_enter_title_live, "field 'edtEnterTitleLive'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.versionTxtv = Utils.findRequiredViewAsType(source, R.id.txtv_version, "field 'versionTxtv'", TextView.class);
    target.filterRg = Utils.findRequiredViewAsType(source, R.id.rg_filter, "field 'filterRg'", RadioGroup.class);
    target.codecRg = Utils.findRequiredViewAsType(source, R.id.rg_codec, "field 'codecRg'", RadioGroup.class);
    target.videoBitrateRg = Utils.findRequiredViewAsType(source, R.id.rg_videobitrate, "field 'videoBitrateRg'", RadioGroup.class);
    // The field resolutionRg is bound to the id rg_videoaspect. A change to either name must keep
    // this pairing in step.
    target.resolutionRg = Utils.findRequiredViewAsType(source, R.id.rg_videoaspect, "field 'resolutionRg'", RadioGroup.class);
    target.framerateEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_framerate, "field 'framerateEdtxt'", EditText.class);
    target.captureOrientationRg = Utils.findRequiredViewAsType(source, R.id.rg_capture_orientation, "field 'captureOrientationRg'", RadioGroup.class);
    target.lineRg = Utils.findRequiredViewAsType(source, R.id.rg_line, "field 'lineRg'", RadioGroup.class);
    target.streamIdEdtxt = Utils.findRequiredViewAsType(source, R.id.edtxt_streaming_id, "field 'streamIdEdtxt'", EditText.class);
  }

  @Override
  public void unbind() {
    LiveMainActivity target = this.target;
    // Clearing target first makes any later call fail here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEnterTitleLive = null;
    target.listView = null;
    target.versionTxtv = null;
    target.filterRg = null;
    target.codecRg = null;
    target.videoBitrateRg = null;
    target.resolutionRg = null;
    target.framerateEdtxt = null;
    target.captureOrientationRg = null;
    target.lineRg = null;
    target.streamIdEdtxt = null;
  }
}
