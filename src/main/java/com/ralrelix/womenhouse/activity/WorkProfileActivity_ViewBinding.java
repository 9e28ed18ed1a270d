/*
 * Fills WorkProfileActivity's view fields from its inflated layout, routes taps on the
 * password-change row to the activity, and later undoes both. The constructor looks up each view
 * by resource id under the source view, checks its type, and assigns it to the matching field. The
 * one-argument form searches the window's decor view, so it can run only after the activity has
 * set its content view. unbind reverses the work and may be called once per binding.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class WorkProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, and that null is how a second unbind call is
   * detected.
   */
  private WorkProfileActivity target;

  /**
   * Keeps the password-change row so unbind can detach its click listener, which captures the
   * activity.
   */
  private View view2131296959;

  public WorkProfileActivity_ViewBinding(WorkProfileActivity target) {
    // Searches from the window's root view, so every id looked up below must already be inflated
    // into the window.
    this(target, target.getWindow().getDecorView());
  }

  public WorkProfileActivity_ViewBinding(final WorkProfileActivity target, View source) {
    this.target = target;

    // In ButterKnife, findRequiredViewAsType throws IllegalStateException if the id is absent or
    // the view has a different type. The quoted text names the field in that error message.
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", EditText.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", LinearLayout.class);
    target.userPhonenum = Utils.findRequiredViewAsType(source, R.id.user_phonenum, "field 'userPhonenum'", EditText.class);
    target.rlPhonenum = Utils.findRequiredViewAsType(source, R.id.rl_phonenum, "field 'rlPhonenum'", LinearLayout.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", EditText.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", LinearLayout.class);
    target.rbtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_man, "field 'rbtnMan'", RadioButton.class);
    target.rbtnWoman = Utils.findRequiredViewAsType(source, R.id.rbtn_woman, "field 'rbtnWoman'", RadioButton.class);
    target.rlGender = Utils.findRequiredViewAsType(source, R.id.rl_gender, "field 'rlGender'", LinearLayout.class);
    target.userNation = Utils.findRequiredViewAsType(source, R.id.user_nation, "field 'userNation'", EditText.class);
    target.rlNation = Utils.findRequiredViewAsType(source, R.id.rl_nation, "field 'rlNation'", LinearLayout.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.user_height, "field 'userHeight'", EditText.class);
    target.rlHeight = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rlHeight'", LinearLayout.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.user_weight, "field 'userWeight'", EditText.class);
    target.rlWeight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rlWeight'", LinearLayout.class);
    target.userIdentityCardNum = Utils.findRequiredViewAsType(source, R.id.user_identity_card_num, "field 'userIdentityCardNum'", EditText.class);
    target.rlIdentityCardNum = Utils.findRequiredViewAsType(source, R.id.rl_identity_card_num, "field 'rlIdentityCardNum'", LinearLayout.class);
    target.userMemEdu = Utils.findRequiredViewAsType(source, R.id.user_memEdu, "field 'userMemEdu'", EditText.class);
    target.rlMemEdu = Utils.findRequiredViewAsType(source, R.id.rl_memEdu, "field 'rlMemEdu'", LinearLayout.class);
    target.userPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.user_politicalStatus, "field 'userPoliticalStatus'", EditText.class);
    target.rlPoliticalStatus = Utils.findRequiredViewAsType(source, R.id.rl_politicalStatus, "field 'rlPoliticalStatus'", LinearLayout.class);
    target.userLinkAdress = Utils.findRequiredViewAsType(source, R.id.user_link_adress, "field 'userLinkAdress'", EditText.class);
    target.rlLinkAdress = Utils.findRequiredViewAsType(source, R.id.rl_link_adress, "field 'rlLinkAdress'", LinearLayout.class);
    target.userDetailAdress = Utils.findRequiredViewAsType(source, R.id.user_detail_adress, "field 'userDetailAdress'", EditText.class);
    target.rlDetailAdress = Utils.findRequiredViewAsType(source, R.id.rl_detail_adress, "field 'rlDetailAdress'", LinearLayout.class);
    target.userFax = Utils.findRequiredViewAsType(source, R.id.user_fax, "field 'userFax'", EditText.class);
    target.rlFax = Utils.findRequiredViewAsType(source, R.id.rl_fax, "field 'rlFax'", LinearLayout.class);
    target.userPostcode = Utils.findRequiredViewAsType(source, R.id.user_postcode, "field 'userPostcode'", EditText.class);
    target.rlPostcode = Utils.findRequiredViewAsType(source, R.id.rl_postcode, "field 'rlPostcode'", LinearLayout.class);
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", EditText.class);
    target.rlQq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rlQq'", LinearLayout.class);
    target.userJob = Utils.findRequiredViewAsType(source, R.id.user_job, "field 'userJob'", EditText.class);
    target.rlJob = Utils.findRequiredViewAsType(source, R.id.rl_job, "field 'rlJob'", LinearLayout.class);
    target.userAcademicTitle = Utils.findRequiredViewAsType(source, R.id.user_academic_title, "field 'userAcademicTitle'", EditText.class);
    target.rlAcademicTitle = Utils.findRequiredViewAsType(source, R.id.rl_academic_title, "field 'rlAcademicTitle'", LinearLayout.class);
    target.userAppellation = Utils.findRequiredViewAsType(source, R.id.user_appellation, "field 'userAppellation'", EditText.class);
    target.rlAppellation = Utils.findRequiredViewAsType(source, R.id.rl_appellation, "field 'rlAppellation'", LinearLayout.class);
    target.userRemark = Utils.findRequiredViewAsType(source, R.id.user_remark, "field 'userRemark'", EditText.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", LinearLayout.class);
    // The row is both a field and a click source, so it is found once, cast for the field, and
    // reused for the listener; the message names both uses.
    View view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'rlChangePsw' and method 'onViewClicked'");
    target.rlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'rlChangePsw'", LinearLayout.class);
    view2131296959 = view;
    // ButterKnife's debouncing listener ignores clicks that follow a handled click too closely, so
    // a quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the captured constructor parameter, not this.target, so the handler keeps working
        // until unbind removes it.
        target.onViewClicked();
      }
    });
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
  }

  @Override
  public void unbind() {
    WorkProfileActivity target = this.target;
    // A repeated unbind fails fast instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so later calls hit the guard above.
    this.target = null;

    // After this point every bound field on the activity reads null, so the activity must not
    // touch these views after unbinding.
    target.userNickname = null;
    target.rlNickname = null;
    target.userName = null;
    target.rlName = null;
    target.userPhonenum = null;
    target.rlPhonenum = null;
    target.userEmail = null;
    target.rlEmail = null;
    target.rbtnMan = null;
    target.rbtnWoman = null;
    target.rlGender = null;
    target.userNation = null;
    target.rlNation = null;
    target.userHeight = null;
    target.rlHeight = null;
    target.userWeight = null;
    target.rlWeight = null;
    target.userIdentityCardNum = null;
    target.rlIdentityCardNum = null;
    target.userMemEdu = null;
    target.rlMemEdu = null;
    target.userPoliticalStatus = null;
    target.rlPoliticalStatus = null;
    target.userLinkAdress = null;
    target.rlLinkAdress = null;
    target.userDetailAdress = null;
    target.rlDetailAdress = null;
    target.userFax = null;
    target.rlFax = null;
    target.userPostcode = null;
    target.rlPostcode = null;
    target.userQq = null;
    target.rlQq = null;
    target.userJob = null;
    target.rlJob = null;
    target.userAcademicTitle = null;
    target.rlAcademicTitle = null;
    target.userAppellation = null;
    target.rlAppellation = null;
    target.userRemark = null;
    target.rlRemark = null;
    target.rlChangePsw = null;
    target.btnLogout = null;

    // The listener is detached before the reference is dropped, because the anonymous listener
    // holds the activity.
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
