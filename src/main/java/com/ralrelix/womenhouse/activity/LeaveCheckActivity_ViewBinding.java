/*
 * Links LeaveCheckActivity's package-visible view fields to the views in the activity's window and
 * sends clicks on the agree and refuse views to onViewClicked. The one-argument constructor
 * searches the decor view, and the two-argument one does every lookup through Utils.findRequired*,
 * which fails at once if an id is missing or the view has another type. unbind undoes all of it:
 * it clears the target, nulls every field and removes the two click listeners, and it may run only
 * once.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LeaveCheckActivity_ViewBinding implements Unbinder {
  private LeaveCheckActivity target;

  /**
   * Kept apart from the target's fields so that unbind can still remove the listener after those
   * fields are nulled.
   */
  private View txtAgreeView;

  private View txtRefuseView;

  public LeaveCheckActivity_ViewBinding(LeaveCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public LeaveCheckActivity_ViewBinding(final LeaveCheckActivity target, View source) {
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
    // The view is fetched as a plain View first, so the same object can be cast into txtAgree and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.txt_agree, "field 'txtAgree' and method 'onViewClicked'");
    target.txtAgree = Utils.castView(view, R.id.txt_agree, "field 'txtAgree'", TextView.class);
    txtAgreeView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap does not send two examine requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell agree from refuse by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_refuse, "field 'txtRefuse' and method 'onViewClicked'");
    target.txtRefuse = Utils.castView(view, R.id.txt_refuse, "field 'txtRefuse'", TextView.class);
    txtRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCheck = Utils.findRequiredViewAsType(source, R.id.ll_check, "field 'llCheck'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LeaveCheckActivity target = this.target;
    // Guards against a second unbind. this.target is cleared right after it, so any later call
    // fails here.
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
    target.txtAgree = null;
    target.txtRefuse = null;
    target.llCheck = null;

    // Removing the listeners drops the views' references to the captured target.
    txtAgreeView.setOnClickListener(null);
    txtAgreeView = null;
    txtRefuseView.setOnClickListener(null);
    txtRefuseView = null;
  }
}
