/*
 * Binds OfficeAttendanceActivity's six view fields to its layout and routes clicks on its four
 * tile layouts to the single onViewClicked(View) handler. Each tile is looked up as a required
 * view, cast to LinearLayout and stored both in the activity field and in a private field. The
 * private copy lets unbind detach its listener. The two TextViews are only looked up and stored.
 * unbind nulls all six fields, detaches the four listeners and throws if called a second time.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class OfficeAttendanceActivity_ViewBinding implements Unbinder {
  private OfficeAttendanceActivity target;

  private View view2131296761;

  private View view2131296778;

  private View view2131296762;

  private View view2131296792;

  @UiThread
  public OfficeAttendanceActivity_ViewBinding(OfficeAttendanceActivity target) {
    // The decor view is the root searched for every id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficeAttendanceActivity_ViewBinding(final OfficeAttendanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_attendance, "field 'llAttendance' and method 'onViewClicked'");
    target.llAttendance = Utils.castView(view, R.id.ll_attendance, "field 'llAttendance'", LinearLayout.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, which lets the activity's switch tell the four tiles
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave, "field 'llLeave' and method 'onViewClicked'");
    target.llLeave = Utils.castView(view, R.id.ll_leave, "field 'llLeave'", LinearLayout.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and stored with no click handler.
    target.txtNumAttendance = Utils.findRequiredViewAsType(source, R.id.txt_num_attendance, "field 'txtNumAttendance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_attendance_statistics, "field 'llAttendanceStatistics' and method 'onViewClicked'");
    target.llAttendanceStatistics = Utils.castView(view, R.id.ll_attendance_statistics, "field 'llAttendanceStatistics'", LinearLayout.class);
    view2131296762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNumWaitCheck = Utils.findRequiredViewAsType(source, R.id.txt_num_wait_check, "field 'txtNumWaitCheck'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wait_ckeck, "field 'llWaitCkeck' and method 'onViewClicked'");
    target.llWaitCkeck = Utils.castView(view, R.id.ll_wait_ckeck, "field 'llWaitCkeck'", LinearLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficeAttendanceActivity target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAttendance = null;
    target.llLeave = null;
    target.txtNumAttendance = null;
    target.llAttendanceStatistics = null;
    target.txtNumWaitCheck = null;
    target.llWaitCkeck = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    view2131296762.setOnClickListener(null);
    view2131296762 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
