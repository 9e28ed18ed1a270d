/*
 * Looks up the eleven TextViews of the person attendance layout, stores them in the activity's
 * fields, and clears them again in unbind. No click listeners are attached, so the fields are all
 * that unbind has to reset. The single-argument constructor searches the activity window's decor
 * view. unbind may run only once, because it clears its target and throws on a repeat call.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AttendanceStatisticsPersonActivity_ViewBinding implements Unbinder {
  private AttendanceStatisticsPersonActivity target;

  public AttendanceStatisticsPersonActivity_ViewBinding(
      AttendanceStatisticsPersonActivity target) {
    // Delegates with the window's decor view, so the activity's content view must already be set
    // for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceStatisticsPersonActivity_ViewBinding(AttendanceStatisticsPersonActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view cannot be
    // cast to TextView.
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtApartment = Utils.findRequiredViewAsType(source, R.id.txt_apartment, "field 'txtApartment'", TextView.class);
    target.txtDaysAttendance = Utils.findRequiredViewAsType(source, R.id.txt_days_attendance, "field 'txtDaysAttendance'", TextView.class);
    target.txtDaysRest = Utils.findRequiredViewAsType(source, R.id.txt_days_rest, "field 'txtDaysRest'", TextView.class);
    target.txtTimeLate = Utils.findRequiredViewAsType(source, R.id.txt_time_late, "field 'txtTimeLate'", TextView.class);
    target.txtDatesLate = Utils.findRequiredViewAsType(source, R.id.txt_dates_late, "field 'txtDatesLate'", TextView.class);
    target.txtTimeLeaveEarly = Utils.findRequiredViewAsType(source, R.id.txt_time_leave_early, "field 'txtTimeLeaveEarly'", TextView.class);
    target.txtDatesLeaveEarly = Utils.findRequiredViewAsType(source, R.id.txt_dates_leave_early, "field 'txtDatesLeaveEarly'", TextView.class);
    target.txtTimeLeave = Utils.findRequiredViewAsType(source, R.id.txt_time_leave, "field 'txtTimeLeave'", TextView.class);
    target.txtLeaveDates = Utils.findRequiredViewAsType(source, R.id.txt_leave_dates, "field 'txtLeaveDates'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceStatisticsPersonActivity target = this.target;
    // A second unbind fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no view references after it is
    // destroyed.
    target.txtMonth = null;
    target.txtName = null;
    target.txtApartment = null;
    target.txtDaysAttendance = null;
    target.txtDaysRest = null;
    target.txtTimeLate = null;
    target.txtDatesLate = null;
    target.txtTimeLeaveEarly = null;
    target.txtDatesLeaveEarly = null;
    target.txtTimeLeave = null;
    target.txtLeaveDates = null;
  }
}
