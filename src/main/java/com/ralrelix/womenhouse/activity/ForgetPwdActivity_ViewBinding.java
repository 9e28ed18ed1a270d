/*
 * Wires the forgot-password screen's views into ForgetPwdActivity's fields, routes clicks from
 * three buttons to its onViewClicked handlers, and undoes all of it on unbind. The constructor
 * looks up each view by id in the source hierarchy, casts it, and assigns it to the activity's
 * package-visible field. It also keeps its own references to the clickable views so unbind can
 * detach their listeners. The activity's layout must be in place before construction, and unbind
 * may be called only once.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.ralrelix.womenhouse.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * Held apart from the activity's fields so unbind can clear the listeners; the reset button
     * has no activity field, so its reference here is the only one.
     */
    private View viewBtnOk;
    private View viewBtnGetVerificationCode;
    private View viewBtnReset;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error message.
        target.edtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_phone_num, "field 'edtPhoneNum'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.edtPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edt_password_again, "field 'edtPasswordAgain'", EditText.class);
        View viewBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(viewBtnOk, R.id.btn_ok, "field 'btnOk'", TextView.class);
        this.viewBtnOk = viewBtnOk;
        // DebouncingOnClickListener drops rapid repeated clicks, so one tap runs doClick once.
        viewBtnOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edtGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_get_verification_code, "field 'edtGetVerificationCode'", EditText.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", CountdownView.class);
        View viewBtnGetVerificationCode = Utils.findRequiredView(source, R.id.btn_get_verification_code, "field 'btnGetVerificationCode' and method 'onViewClicked'");
        target.btnGetVerificationCode = Utils.castView(viewBtnGetVerificationCode, R.id.btn_get_verification_code, "field 'btnGetVerificationCode'", Button.class);
        this.viewBtnGetVerificationCode = viewBtnGetVerificationCode;
        viewBtnGetVerificationCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other two buttons, this one calls the no-argument onViewClicked
                // overload, so the activity handles this button in a separate method.
                target.onViewClicked();
            }
        });
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.llPasswordAgain = Utils.findRequiredViewAsType(source, R.id.ll_password_again, "field 'llPasswordAgain'", LinearLayout.class);
        View view;
        // Bound only for its click handler; the activity declares no field for this button.
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
        viewBtnReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second unbind fails fast instead of clearing fields on an activity already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPhoneNum = null;
        target.edtPassword = null;
        target.edtPasswordAgain = null;
        target.btnOk = null;
        target.edtGetVerificationCode = null;
        target.countDown = null;
        target.btnGetVerificationCode = null;
        target.llPassword = null;
        target.llPasswordAgain = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer keep the activity reachable.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnGetVerificationCode.setOnClickListener(null);
        viewBtnGetVerificationCode = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
    }
}
