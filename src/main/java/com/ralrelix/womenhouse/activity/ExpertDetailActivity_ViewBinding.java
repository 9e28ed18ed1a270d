/*
 * Wires ExpertDetailActivity to its layout. It looks up the profile image and four text views by
 * id into the activity's fields and makes the ask-question button call onViewClicked. unbind
 * clears those fields and the listener, and fails if it is called twice.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ExpertDetailActivity_ViewBinding implements Unbinder {
  private ExpertDetailActivity target;

  /**
   * Holds the ask-question button so that unbind can remove its listener.
   */
  private View view2131296339;

  @UiThread
  public ExpertDetailActivity_ViewBinding(ExpertDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertDetailActivity_ViewBinding(final ExpertDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivExpertImg = Utils.findRequiredViewAsType(source, R.id.iv_expert_img, "field 'ivExpertImg'", ImageView.class);
    target.tvExpertName = Utils.findRequiredViewAsType(source, R.id.tv_expert_name, "field 'tvExpertName'", TextView.class);
    target.tvExpertArea = Utils.findRequiredViewAsType(source, R.id.tv_expert_area, "field 'tvExpertArea'", TextView.class);
    target.tvExpertField = Utils.findRequiredViewAsType(source, R.id.tv_expert_field, "field 'tvExpertField'", TextView.class);
    // Like the other lookups, this throws at bind time if the layout lacks the id or the view has
    // a different class.
    target.tvExpertIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_expert_Introduce, "field 'tvExpertIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question, "method 'onViewClicked'");
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity method takes no arguments, so the clicked view is not passed on here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpertImg = null;
    target.tvExpertName = null;
    target.tvExpertArea = null;
    target.tvExpertField = null;
    target.tvExpertIntroduce = null;

    view2131296339.setOnClickListener(null);
    view2131296339 = null;
  }
}
