/*
 * Binds AddArticleActivity's title and content fields and wires the upload-image and apply buttons
 * to its onViewClicked. The constructor looks up each view by id as a required view, so a layout
 * missing one fails at bind time. The clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the activity's fields and refuses a second call.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AddArticleActivity_ViewBinding implements Unbinder {
  private AddArticleActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131296336;

  private View view2131297404;

  @UiThread
  public AddArticleActivity_ViewBinding(AddArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddArticleActivity_ViewBinding(final AddArticleActivity target, View source) {
    this.target = target;

    View view;
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_upload_img, "method 'onViewClicked'");
    view2131297404 = view;
    // Debounced listeners send both clicks to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131296336 = view;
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
    AddArticleActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.etContent = null;

    // Listeners are detached before the references are dropped.
    view2131297404.setOnClickListener(null);
    view2131297404 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
  }
}
