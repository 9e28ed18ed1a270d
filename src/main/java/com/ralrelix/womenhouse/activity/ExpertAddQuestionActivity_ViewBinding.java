/*
 * Binds the question screen's title and content fields and its two buttons from the window's decor
 * view. Clicks on both buttons go to onViewClicked, which tells them apart by view id. The clicked
 * views are kept in fields so unbind can remove their listeners as well as clear the activity's
 * fields. A second unbind throws because the target is cleared on the first.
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

public class ExpertAddQuestionActivity_ViewBinding implements Unbinder {
  private ExpertAddQuestionActivity target;

  private View imgAddImgClickView;
  private View btnSendCommentClickView;

  @UiThread
  public ExpertAddQuestionActivity_ViewBinding(ExpertAddQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertAddQuestionActivity_ViewBinding(final ExpertAddQuestionActivity target,
      View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_add_img, "field 'imgAddImg' and method 'onViewClicked'");
    target.imgAddImg = Utils.castView(view, R.id.img_add_img, "field 'imgAddImg'", Button.class);
    imgAddImgClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // open the image dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onViewClicked'");
    target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    btnSendCommentClickView = view;
    // Same routing for the send button, which keeps a fast double tap from posting the question
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertAddQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.imgAddImg = null;
    target.etContent = null;
    target.btnSendComment = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity once it is destroyed.
    imgAddImgClickView.setOnClickListener(null);
    imgAddImgClickView = null;
    btnSendCommentClickView.setOnClickListener(null);
    btnSendCommentClickView = null;
  }
}
