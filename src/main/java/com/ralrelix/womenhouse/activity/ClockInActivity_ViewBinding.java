/*
 * Connects ClockInActivity's view fields to views found by id under a root view and routes taps on
 * the clock-in area to onViewClicked; unbind undoes both. The activity keeps this Unbinder and
 * calls unbind in onDestroy, after which its view fields are null.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  /**
   * Kept so unbind can remove the click listener installed below.
   */
  private View view2131296767;

  @UiThread
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    // Uses the window's decor view as root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txt_department, "field 'txtDepartment'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtAttendanceTime = Utils.findRequiredViewAsType(source, R.id.txt_attendance_time, "field 'txtAttendanceTime'", TextView.class);
    target.lstSignRecord = Utils.findRequiredViewAsType(source, R.id.lst_sign_record, "field 'lstSignRecord'", RecyclerView.class);
    target.txtGetOffWork = Utils.findRequiredViewAsType(source, R.id.txt_get_off_work, "field 'txtGetOffWork'", TextView.class);
    target.txtTimeCurrent = Utils.findRequiredViewAsType(source, R.id.txt_time_current, "field 'txtTimeCurrent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clock_in, "method 'onViewClicked'");
    view2131296767 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap opens one
    // confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of running twice.
    this.target = null;

    target.txtDepartment = null;
    target.txtDate = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtAttendanceTime = null;
    target.lstSignRecord = null;
    target.txtGetOffWork = null;
    target.txtTimeCurrent = null;

    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
