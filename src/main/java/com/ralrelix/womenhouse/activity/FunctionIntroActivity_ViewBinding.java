/*
 * Assigns the single intro TextView to FunctionIntroActivity's field by id, and clears it on
 * unbind. The lookup throws if the layout lacks that id or the view is not a TextView, and unbind
 * throws if called twice.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FunctionIntroActivity_ViewBinding implements Unbinder {
    private FunctionIntroActivity target;

    public FunctionIntroActivity_ViewBinding(FunctionIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FunctionIntroActivity_ViewBinding(FunctionIntroActivity target, View source) {
        this.target = target;

        target.tvCintent = Utils.findRequiredViewAsType(source, R.id.tv_cintent, "field 'tvCintent'", TextView.class);
    }

    @Override
    public void unbind() {
        FunctionIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCintent = null;
    }
}
