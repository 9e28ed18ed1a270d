/*
 * Binds RedioActivity's four view fields to its layout. Clicks on both the VideoView and the stop
 * ImageView go to onViewClicked(View), which tells them apart by id. The two clickable views are
 * also kept privately so unbind can remove their listeners. unbind then nulls the fields and
 * throws if called twice.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class RedioActivity_ViewBinding implements Unbinder {
  private RedioActivity target;

  private View view2131297474;

  private View view2131297480;

  @UiThread
  public RedioActivity_ViewBinding(RedioActivity target) {
    // Searches the window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedioActivity_ViewBinding(final RedioActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", VideoView.class);
    view2131297474 = view;
    // The VideoView itself gets a click listener, so a tap on the video reaches the activity's
    // switch as R.id.video.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainVideoviewContianer = Utils.findRequiredViewAsType(source, R.id.main_videoview_contianer, "field 'mainVideoviewContianer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.video_stop, "field 'videoStop' and method 'onViewClicked'");
    target.videoStop = Utils.castView(view, R.id.video_stop, "field 'videoStop'", ImageView.class);
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoError = Utils.findRequiredViewAsType(source, R.id.video_error, "field 'videoError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.video = null;
    target.mainVideoviewContianer = null;
    target.videoStop = null;
    target.videoError = null;

    // Detaching the listeners drops their references to the activity.
    view2131297474.setOnClickListener(null);
    view2131297474 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
  }
}
