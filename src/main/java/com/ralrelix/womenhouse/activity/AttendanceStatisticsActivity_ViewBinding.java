/*
 * Binds the month label, name, department and the attendance, rest, late, leave-early and leave
 * views of an AttendanceStatisticsActivity to its fields, using the window's decor view unless
 * another root is given. A click on the month label calls onViewClicked, which opens the month
 * picker. unbind nulls every field, detaches that click listener, and throws if it is called a
 * second time.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AttendanceStatisticsActivity_ViewBinding implements Unbinder {
  private AttendanceStatisticsActivity target;

  /**
   * Held separately so unbind can still remove the click listener after target is cleared.
   */
  private View txtMonthView;

  public AttendanceStatisticsActivity_ViewBinding(AttendanceStatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceStatisticsActivity_ViewBinding(final AttendanceStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing txt_month view
    // fails with a message that mentions both.
    view = Utils.findRequiredView(source, R.id.txt_month, "field 'txtMonth' and method 'onViewClicked'");
    target.txtMonth = Utils.castView(view, R.id.txt_month, "field 'txtMonth'", TextView.class);
    txtMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // contain every one of these ids.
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
    AttendanceStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Without this, the month label would keep calling onViewClicked on an activity that has been
    // unbound.
    txtMonthView.setOnClickListener(null);
    txtMonthView = null;
  }
}
