/*
 * Binds LeaveDetailActivity's eleven TextViews and its revert Button from the window's view tree,
 * and sends taps on that button to onViewClicked, which takes no argument. Every lookup goes
 * through Utils.findRequired*, so a missing id or a view of another type fails at bind time rather
 * than later. unbind, allowed once, nulls all those fields and removes the button's listener.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LeaveDetailActivity_ViewBinding implements Unbinder {
  private LeaveDetailActivity target;

  /**
   * Kept so that unbind can detach the listener after target.btnRevert has been nulled.
   */
  private View btnRevertView;

  public LeaveDetailActivity_ViewBinding(LeaveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listener created below captures it.
   */
  public LeaveDetailActivity_ViewBinding(final LeaveDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.txtCheckId = Utils.findRequiredViewAsType(source, R.id.txt_check_id, "field 'txtCheckId'", TextView.class);
    target.txtBelongDepartment = Utils.findRequiredViewAsType(source, R.id.txt_belong_department, "field 'txtBelongDepartment'", TextView.class);
    target.txtLeaveType = Utils.findRequiredViewAsType(source, R.id.txt_leave_type, "field 'txtLeaveType'", TextView.class);
    target.txtLeaveTimeFrom = Utils.findRequiredViewAsType(source, R.id.txt_leave_time_from, "field 'txtLeaveTimeFrom'", TextView.class);
    target.txtLeaveTimeTo = Utils.findRequiredViewAsType(source, R.id.txt_leave_time_to, "field 'txtLeaveTimeTo'", TextView.class);
    target.txtLeaveTimeDays = Utils.findRequiredViewAsType(source, R.id.txt_leave_time_days, "field 'txtLeaveTimeDays'", TextView.class);
    target.txtLeaveReason = Utils.findRequiredViewAsType(source, R.id.txt_leave_reason, "field 'txtLeaveReason'", TextView.class);
    target.txtCheckPerson = Utils.findRequiredViewAsType(source, R.id.txt_check_person, "field 'txtCheckPerson'", TextView.class);
    target.txtCheckStatus = Utils.findRequiredViewAsType(source, R.id.txt_check_status, "field 'txtCheckStatus'", TextView.class);
    // The view is looked up as a plain View first, so the same object is cast into btnRevert and
    // also given the listener.
    view = Utils.findRequiredView(source, R.id.btn_revert, "field 'btnRevert' and method 'onViewClicked'");
    target.btnRevert = Utils.castView(view, R.id.btn_revert, "field 'btnRevert'", Button.class);
    btnRevertView = view;
    // Repeat taps in quick succession are ignored by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveDetailActivity target = this.target;
    // A second unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.txtCheckId = null;
    target.txtBelongDepartment = null;
    target.txtLeaveType = null;
    target.txtLeaveTimeFrom = null;
    target.txtLeaveTimeTo = null;
    target.txtLeaveTimeDays = null;
    target.txtLeaveReason = null;
    target.txtCheckPerson = null;
    target.txtCheckStatus = null;
    target.btnRevert = null;

    // Removing the listener drops the button's reference to the captured target.
    btnRevertView.setOnClickListener(null);
    btnRevertView = null;
  }
}
