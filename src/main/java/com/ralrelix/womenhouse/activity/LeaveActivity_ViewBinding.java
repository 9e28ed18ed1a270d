/*
 * Binds LeaveActivity's seven view fields by id and routes clicks on five of them to the
 * activity's onViewClicked: the type, both time fields, the apply button and the checker field.
 * Each clickable view is also kept in a field of its own. That lets unbind, which may run only
 * once, null the activity's fields and then detach every listener.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LeaveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here means the bindings are gone.
   */
  private LeaveActivity target;

  private View txtLeaveTypeView;
  private View txtLeaveTimeFromView;
  private View txtLeaveTimeToView;
  private View btnApplyView;
  private View txtCheckPersonView;

  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // Looks views up under the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // TextView; any error quotes the field name.
    view = Utils.findRequiredView(source, R.id.txt_leave_type, "field 'txtLeaveType' and method 'onViewClicked'");
    target.txtLeaveType = Utils.castView(view, R.id.txt_leave_type, "field 'txtLeaveType'", TextView.class);
    txtLeaveTypeView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables clicks, so a
    // burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_leave_time_from, "field 'txtLeaveTimeFrom' and method 'onViewClicked'");
    target.txtLeaveTimeFrom = Utils.castView(view, R.id.txt_leave_time_from, "field 'txtLeaveTimeFrom'", TextView.class);
    txtLeaveTimeFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_leave_time_to, "field 'txtLeaveTimeTo' and method 'onViewClicked'");
    target.txtLeaveTimeTo = Utils.castView(view, R.id.txt_leave_time_to, "field 'txtLeaveTimeTo'", TextView.class);
    txtLeaveTimeToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text inputs get no listener, because their text is only read when the form is
    // submitted.
    target.edtLeaveTimeDays = Utils.findRequiredViewAsType(source, R.id.edt_leave_time_days, "field 'edtLeaveTimeDays'", EditText.class);
    target.edtLeaveReason = Utils.findRequiredViewAsType(source, R.id.edt_leave_reason, "field 'edtLeaveReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onViewClicked'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    btnApplyView = view;
    // Debouncing the apply button keeps a quick double tap from calling applyLeave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_check_person, "field 'txtCheckPerson' and method 'onViewClicked'");
    target.txtCheckPerson = Utils.castView(view, R.id.txt_check_person, "field 'txtCheckPerson'", TextView.class);
    txtCheckPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveActivity target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLeaveType = null;
    target.txtLeaveTimeFrom = null;
    target.txtLeaveTimeTo = null;
    target.edtLeaveTimeDays = null;
    target.edtLeaveReason = null;
    target.btnApply = null;
    target.txtCheckPerson = null;

    // Detaching each listener drops that view's reference back to the activity through the
    // captured target.
    txtLeaveTypeView.setOnClickListener(null);
    txtLeaveTypeView = null;
    txtLeaveTimeFromView.setOnClickListener(null);
    txtLeaveTimeFromView = null;
    txtLeaveTimeToView.setOnClickListener(null);
    txtLeaveTimeToView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    txtCheckPersonView.setOnClickListener(null);
    txtCheckPersonView = null;
  }
}
