/*
 * Generated view binding for the sign-up form. It finds the OK and reset buttons, the seven text
 * inputs and the two gender radio buttons under the given root, stores them in the activity's
 * package-private fields, and sends both button clicks to onViewClicked. unbind clears the fields
 * and the two listeners and may be called only once.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class EventRegistationActivity_ViewBinding implements Unbinder {
  private EventRegistationActivity target;

  private View viewBtnOk;
  private View viewBtnReset;

  public EventRegistationActivity_ViewBinding(EventRegistationActivity target) {
    // An activity alone binds against its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EventRegistationActivity_ViewBinding(final EventRegistationActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the quoted description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView.
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    // The debouncing listener ignores rapid repeat taps, so a fast double tap does not submit the
    // form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields without click handlers are looked up and cast in one step.
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtMemNation = Utils.findRequiredViewAsType(source, R.id.edt_memNation, "field 'edtMemNation'", EditText.class);
    target.edtMemIDnumber = Utils.findRequiredViewAsType(source, R.id.edt_memIDnumber, "field 'edtMemIDnumber'", EditText.class);
    target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
    target.edtOrgname = Utils.findRequiredViewAsType(source, R.id.edt_orgname, "field 'edtOrgname'", EditText.class);
    target.edtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detailAddress, "field 'edtDetailAddress'", EditText.class);
    target.edtPostcode = Utils.findRequiredViewAsType(source, R.id.edt_postcode, "field 'edtPostcode'", EditText.class);
    target.rbtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_man, "field 'rbtnMan'", RadioButton.class);
    target.rbtnWoman = Utils.findRequiredViewAsType(source, R.id.rbtn_woman, "field 'rbtnWoman'", RadioButton.class);
  }

  @Override
  public void unbind() {
    EventRegistationActivity target = this.target;
    // Binding targets are cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.btnReset = null;
    target.edtName = null;
    target.edtMemNation = null;
    target.edtMemIDnumber = null;
    target.edtPhoneNum = null;
    target.edtOrgname = null;
    target.edtDetailAddress = null;
    target.edtPostcode = null;
    target.rbtnMan = null;
    target.rbtnWoman = null;

    // Only the two clickable views had listeners, so only they are detached.
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
