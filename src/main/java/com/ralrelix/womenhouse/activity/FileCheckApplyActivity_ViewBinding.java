/*
 * Binds FileCheckApplyActivity's views: the constructor looks up the remark box, radio group and
 * forward button by id into the activity's fields. It also attaches click listeners to the
 * select-checker text and the apply button, and both listeners forward to onViewClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FileCheckApplyActivity_ViewBinding implements Unbinder {
    private FileCheckApplyActivity target;

    /**
     * Hold the select-checker text and the apply button so unbind can remove their listeners.
     */
    private View view2131297370;
    private View view2131296336;

    @UiThread
    public FileCheckApplyActivity_ViewBinding(FileCheckApplyActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's layout is
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileCheckApplyActivity_ViewBinding(final FileCheckApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // string names the field in that error.
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.rgResult = Utils.findRequiredViewAsType(source, R.id.rg_result, "field 'rgResult'", RadioGroup.class);
        target.rbToNextChecker = Utils.findRequiredViewAsType(source, R.id.rb_to_next_checker, "field 'rbToNextChecker'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.txt_select_checker, "method 'onViewClicked'");
        view2131297370 = view;
        // The debouncing listener suppresses rapid repeat clicks, which keeps a double tap on
        // apply from submitting twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FileCheckApplyActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etContent = null;
        target.rgResult = null;
        target.rbToNextChecker = null;

        // Clearing the listeners drops the anonymous classes' references to the activity.
        view2131297370.setOnClickListener(null);
        view2131297370 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
