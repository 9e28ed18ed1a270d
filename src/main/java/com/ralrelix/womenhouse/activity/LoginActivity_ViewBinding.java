/*
 * Connects the login screen's views to LoginActivity through ButterKnife. The constructor looks up
 * seven views under the given root, stores the role-selection text in the activity's txtSelectRole
 * field, and gives each view a debouncing click listener that forwards to one of the activity's
 * onViewClicked methods. unbind undoes this by clearing that field and every listener. It works
 * once, after construction, and a second call throws IllegalStateException.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private LoginActivity target;

    /**
     * Each looked-up view is kept so unbind can detach its listener; of these, the activity itself
     * only receives txtSelectRole.
     */
    private View viewTxtSelectRole;
    private View viewBtnOkQq;
    private View viewBtnOkWx;
    private View viewBtnOk;
    private View viewBtnClear;
    private View viewTxtFindPassword;
    private View viewTxtToRegister;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the window's decor view, so every bound id must exist somewhere in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted description when the id is absent from source, so
        // the layout and the activity's members must stay in step.
        View viewTxtSelectRole = Utils.findRequiredView(source, R.id.txt_select_role, "field 'txtSelectRole' and method 'onViewClicked'");
        target.txtSelectRole = Utils.castView(viewTxtSelectRole, R.id.txt_select_role, "field 'txtSelectRole'", TextView.class);
        this.viewTxtSelectRole = viewTxtSelectRole;
        viewTxtSelectRole.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The role text calls the no-argument onViewClicked, while the other six views
                // call the overload that receives the clicked view, letting the activity branch on
                // its id.
                target.onViewClicked();
            }
        });
        // One local is reused for the remaining six views; each is copied into its own field
        // before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ok_qq, "method 'onViewClicked'");
        viewBtnOkQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok_wx, "method 'onViewClicked'");
        viewBtnOkWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        viewBtnOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
        viewBtnClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_find_password, "method 'onViewClicked'");
        viewTxtFindPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_to_register, "method 'onViewClicked'");
        viewTxtToRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSelectRole = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer hold a path to the activity.
        viewTxtSelectRole.setOnClickListener(null);
        viewTxtSelectRole = null;
        viewBtnOkQq.setOnClickListener(null);
        viewBtnOkQq = null;
        viewBtnOkWx.setOnClickListener(null);
        viewBtnOkWx = null;
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewBtnClear.setOnClickListener(null);
        viewBtnClear = null;
        viewTxtFindPassword.setOnClickListener(null);
        viewTxtFindPassword = null;
        viewTxtToRegister.setOnClickListener(null);
        viewTxtToRegister = null;
    }
}
