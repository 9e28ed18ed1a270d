/*
 * Binds the check-in activity's name and phone boxes, their row layouts, the project text, the
 * sign button and the scroll root from a view tree. Clicks on the project text and on the sign
 * button are routed to the activity's onViewClicked. Unbind clears those fields and removes both
 * click listeners.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * view2131297364 and view2131296370 keep the two clickable views so that unbind can detach their
   * listeners after the activity's fields are nulled.
   */
  private View view2131297364;

  private View view2131296370;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", LinearLayout.class);
    target.userPhonenum = Utils.findRequiredViewAsType(source, R.id.user_phonenum, "field 'userPhonenum'", EditText.class);
    target.rlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'rlPhonenum'", LinearLayout.class);
    // The lookup is split into findRequiredView and castView so that one view both fills the field
    // and receives the listener; the description names both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.txt_project_info, "field 'txtProjectInfo' and method 'onViewClicked'");
    target.txtProjectInfo = Utils.castView(view, R.id.txt_project_info, "field 'txtProjectInfo'", TextView.class);
    view2131297364 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onViewClicked'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activitySign = Utils.findRequiredViewAsType(source, R.id.activity_sign, "field 'activitySign'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.rlName = null;
    target.userPhonenum = null;
    target.rlPhonenum = null;
    target.txtProjectInfo = null;
    target.btnSign = null;
    target.activitySign = null;

    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
  }
}
