/*
 * Wires the views of the day-statistics layout into the fields of AttendanceStatisticsDayActivity
 * and routes taps on the month label to its onViewClicked. The constructor looks up each required
 * view by id and fails with the given description if the view is missing or has the wrong type.
 * unbind reverses every assignment and drops the click listener so the activity's views can be
 * released. unbind may run only once per instance.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AttendanceStatisticsDayActivity_ViewBinding implements Unbinder {
    private AttendanceStatisticsDayActivity target;

    /**
     * Kept apart from target.txtMonth so unbind can still detach the click listener after the
     * activity's field has been nulled.
     */
    private View txtMonthView;

    public AttendanceStatisticsDayActivity_ViewBinding(AttendanceStatisticsDayActivity target) {
        // Given only an activity, views are searched from its window's decor view, which contains
        // the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public AttendanceStatisticsDayActivity_ViewBinding(final AttendanceStatisticsDayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.txt_month, "field 'txtMonth' and method 'onViewClicked'");
        target.txtMonth = Utils.castView(view, R.id.txt_month, "field 'txtMonth'", TextView.class);
        txtMonthView = view;
        // A debouncing listener, so a burst of rapid taps on the month label is handled as a
        // single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
        target.txtNumLate = Utils.findRequiredViewAsType(source, R.id.txt_num_late, "field 'txtNumLate'", TextView.class);
        target.txtNamesLate = Utils.findRequiredViewAsType(source, R.id.txt_names_late, "field 'txtNamesLate'", TextView.class);
        target.txtNumLeaveEarly = Utils.findRequiredViewAsType(source, R.id.txt_num_leave_early, "field 'txtNumLeaveEarly'", TextView.class);
        target.txtNamesLeaveEarly = Utils.findRequiredViewAsType(source, R.id.txt_names_leave_early, "field 'txtNamesLeaveEarly'", TextView.class);
        target.txtNumLeave = Utils.findRequiredViewAsType(source, R.id.txt_num_leave, "field 'txtNumLeave'", TextView.class);
        target.txtLeaveNames = Utils.findRequiredViewAsType(source, R.id.txt_leave_names, "field 'txtLeaveNames'", TextView.class);
    }

    @Override
    public void unbind() {
        AttendanceStatisticsDayActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later call to unbind hits the check above.
        this.target = null;

        target.txtMonth = null;
        target.txtNum = null;
        target.txtNumLate = null;
        target.txtNamesLate = null;
        target.txtNumLeaveEarly = null;
        target.txtNamesLeaveEarly = null;
        target.txtNumLeave = null;
        target.txtLeaveNames = null;

        txtMonthView.setOnClickListener(null);
        txtMonthView = null;
    }
}
