/*
 * Connects AgencyCertificationActivity's view fields and click handler to its layout. The
 * constructor finds each required view by id and assigns it to the activity's field. For the four
 * upload or download text views and the agreement view, it also sets a debouncing listener that
 * forwards clicks to onViewClicked, and keeps those five views in its own fields. unbind clears
 * the activity fields and those listeners and may run only once per binding.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AgencyCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private AgencyCertificationActivity target;

  /**
   * Held only so unbind can remove its click listener; for the agreement view, which has no
   * activity field, this is the only reference.
   */
  private View view2131297274;

  private View view2131297406;

  private View view2131297308;

  private View view2131297403;

  private View view2131297405;

  public AgencyCertificationActivity_ViewBinding(AgencyCertificationActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AgencyCertificationActivity_ViewBinding(final AgencyCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    // findRequiredView followed by castView is used where one view both fills a field and receives
    // a listener.
    view = Utils.findRequiredView(source, R.id.txt_upload_qualification, "field 'txtUploadQualification' and method 'onViewClicked'");
    target.txtUploadQualification = Utils.castView(view, R.id.txt_upload_qualification, "field 'txtUploadQualification'", TextView.class);
    view2131297405 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a fast double tap does not start two pickers or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_upload_authorization_letter, "field 'txtUploadAuthorizationLetter' and method 'onViewClicked'");
    target.txtUploadAuthorizationLetter = Utils.castView(view, R.id.txt_upload_authorization_letter, "field 'txtUploadAuthorizationLetter'", TextView.class);
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_download_authorization_letter, "field 'txtDownloadAuthorizationLetter' and method 'onViewClicked'");
    target.txtDownloadAuthorizationLetter = Utils.castView(view, R.id.txt_download_authorization_letter, "field 'txtDownloadAuthorizationLetter'", TextView.class);
    view2131297308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_upload_to_check, "field 'txtUploadToCheck' and method 'onViewClicked'");
    target.txtUploadToCheck = Utils.castView(view, R.id.txt_upload_to_check, "field 'txtUploadToCheck'", TextView.class);
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbCommunity = Utils.findRequiredViewAsType(source, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
    target.rbChildrenOrg = Utils.findRequiredViewAsType(source, R.id.rb_children_org, "field 'rbChildrenOrg'", RadioButton.class);
    target.rgOrgType = Utils.findRequiredViewAsType(source, R.id.rg_org_type, "field 'rgOrgType'", RadioGroup.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The agreement link only needs a click listener, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.txt_agreement, "method 'onViewClicked'");
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AgencyCertificationActivity target = this.target;
    // A second call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these activity fields gets null, so code running after onDestroy must
    // not touch them.
    target.edtName = null;
    target.edtPhone = null;
    target.txtUploadQualification = null;
    target.txtUploadAuthorizationLetter = null;
    target.txtDownloadAuthorizationLetter = null;
    target.txtUploadToCheck = null;
    target.rbCommunity = null;
    target.rbChildrenOrg = null;
    target.rgOrgType = null;
    target.cbAgree = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listener classes.
    view2131297405.setOnClickListener(null);
    view2131297405 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297308.setOnClickListener(null);
    view2131297308 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
  }
}
