/*
 * Finds the title, content, add-image and send views in the activity's view tree and assigns them
 * to its fields. It routes both buttons' clicks through debounced listeners to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and the activity calls it from
 * onDestroy.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InteractAddQuestionActivity_ViewBinding implements Unbinder {
    private InteractAddQuestionActivity target;

    private View viewImgAddImg;
    private View viewBtnSendComment;

    @UiThread
    public InteractAddQuestionActivity_ViewBinding(InteractAddQuestionActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when ButterKnife.bind runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InteractAddQuestionActivity_ViewBinding(final InteractAddQuestionActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup, so a layout without et_title fails here at bind time rather than
        // later.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_add_img, "field 'imgAddImg' and method 'onViewClicked'");
        target.imgAddImg = Utils.castView(view, R.id.img_add_img, "field 'imgAddImg'", Button.class);
        viewImgAddImg = view;
        // Both buttons share one handler, and onViewClicked tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onViewClicked'");
        target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
        viewBtnSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InteractAddQuestionActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.imgAddImg = null;
        target.etContent = null;
        target.btnSendComment = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        viewImgAddImg.setOnClickListener(null);
        viewImgAddImg = null;
        viewBtnSendComment.setOnClickListener(null);
        viewBtnSendComment = null;
    }
}
