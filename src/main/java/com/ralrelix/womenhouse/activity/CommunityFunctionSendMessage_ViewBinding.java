/*
 * Looks up the send-message screen's views by id from a root view and stores them in the
 * activity's fields. It wires clicks on three text views to the activity's onViewClicked, and
 * unbind later undoes both. The clickable views are also kept in this object's own fields, so
 * their listeners can still be detached after the activity's fields have been nulled.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CommunityFunctionSendMessage_ViewBinding implements Unbinder {
    private CommunityFunctionSendMessage target;

    /**
     * Held separately from target.txtSignUp and its siblings, because unbind nulls the target's
     * fields before removing listeners.
     */
    private View viewTxtSignUp;
    private View viewTxtSend;
    private View viewTxtNotSend;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's content can
     * be found.
     */
    @UiThread
    public CommunityFunctionSendMessage_ViewBinding(CommunityFunctionSendMessage target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityFunctionSendMessage_ViewBinding(final CommunityFunctionSendMessage target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is absent or the
        // view has a different type, rather than leaving the field null.
        target.rvListMessage = Utils.findRequiredViewAsType(source, R.id.rv_list_message, "field 'rvListMessage'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_sign_up, "field 'txtSignUp' and method 'onViewClicked'");
        target.txtSignUp = Utils.castView(view, R.id.txt_sign_up, "field 'txtSignUp'", TextView.class);
        viewTxtSignUp = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive before the first one
        // is handled. This keeps a fast double tap from starting the statistics screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_send, "field 'txtSend' and method 'onViewClicked'");
        target.txtSend = Utils.castView(view, R.id.txt_send, "field 'txtSend'", TextView.class);
        viewTxtSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_not_send, "field 'txtNotSend' and method 'onViewClicked'");
        target.txtNotSend = Utils.castView(view, R.id.txt_not_send, "field 'txtNotSend'", TextView.class);
        viewTxtNotSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtMessageContent = Utils.findRequiredViewAsType(source, R.id.txt_message_content, "field 'txtMessageContent'", TextView.class);
    }

    /**
     * Can be called only once: the first call clears target, and a second call throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommunityFunctionSendMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvListMessage = null;
        target.txtSignUp = null;
        target.txtSend = null;
        target.txtNotSend = null;
        target.txtMessageContent = null;

        // Removing the listener drops the anonymous class's reference to the activity, which it
        // captured as a final variable.
        viewTxtSignUp.setOnClickListener(null);
        viewTxtSignUp = null;
        viewTxtSend.setOnClickListener(null);
        viewTxtSend = null;
        viewTxtNotSend.setOnClickListener(null);
        viewTxtNotSend = null;
    }
}
