/*
 * Wires InteractAnswerListActivity's views to its fields and click handler by looking each one up
 * by id under a source view and casting it to the field's type. Five views (like, collection,
 * add-image, comment and send) forward clicks to the activity's onViewClicked(View); the other
 * lookups only fill fields. The constructor must run after the activity's layout is set. unbind
 * clears both the fields and the listeners, and fails if it is called a second time.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InteractAnswerListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private InteractAnswerListActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners; the comment and send views
   * have no field on the activity, so this is their only reference.
   */
  private View txtLikeView;
  private View txtCollectionView;
  private View imgAddImgView;
  private View txtCommentView;
  private View btnSendCommentView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public InteractAnswerListActivity_ViewBinding(InteractAnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InteractAnswerListActivity_ViewBinding(final InteractAnswerListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.txt_like, "field 'txtLike' and method 'onViewClicked'");
    target.txtLike = Utils.castView(view, R.id.txt_like, "field 'txtLike'", TextView.class);
    txtLikeView = view;
    // The debouncing listener drops clicks until the main thread has handled the previous one, so
    // a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_collection, "field 'txtCollection' and method 'onViewClicked'");
    target.txtCollection = Utils.castView(view, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    txtCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.llSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add_img, "field 'imgAddImg' and method 'onViewClicked'");
    target.imgAddImg = Utils.castView(view, R.id.img_add_img, "field 'imgAddImg'", ImageView.class);
    imgAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rlv_information_detail, "field 'rlvInformationDetail'", RecyclerView.class);
    // Only a click handler is bound here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.txt_comment, "method 'onViewClicked'");
    txtCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "method 'onViewClicked'");
    btnSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InteractAnswerListActivity target = this.target;
    // A second call fails instead of silently succeeding, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLike = null;
    target.txtCollection = null;
    target.edtComment = null;
    target.llSendComment = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.llBottomContainer = null;
    target.imgAddImg = null;
    target.rlvInformationDetail = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    txtLikeView.setOnClickListener(null);
    txtLikeView = null;
    txtCollectionView.setOnClickListener(null);
    txtCollectionView = null;
    imgAddImgView.setOnClickListener(null);
    imgAddImgView = null;
    txtCommentView.setOnClickListener(null);
    txtCommentView = null;
    btnSendCommentView.setOnClickListener(null);
    btnSendCommentView = null;
  }
}
