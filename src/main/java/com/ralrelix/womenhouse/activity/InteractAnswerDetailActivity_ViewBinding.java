/*
 * Binds InteractAnswerDetailActivity's view fields by id and sends taps on like, comment and
 * collection to target.onViewClicked(View). Those three views are also kept in this object so
 * unbind can remove their listeners. Binding throws at construction if any required view is
 * missing or of the wrong type. unbind nulls every bound field, then detaches the listeners, and
 * throws if called a second time.
 */
package com.ralrelix.womenhouse.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InteractAnswerDetailActivity_ViewBinding implements Unbinder {
  private InteractAnswerDetailActivity target;

  private View txtLikeView;
  private View txtCommentView;
  private View txtCollectionView;

  @UiThread
  public InteractAnswerDetailActivity_ViewBinding(InteractAnswerDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractAnswerDetailActivity_ViewBinding(final InteractAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate because the same view is both stored in a field and
    // given a listener. The description names both uses so an error message points to the right
    // member.
    view = Utils.findRequiredView(source, R.id.txt_like, "field 'txtLike' and method 'onViewClicked'");
    target.txtLike = Utils.castView(view, R.id.txt_like, "field 'txtLike'", TextView.class);
    txtLikeView = view;
    // A debouncing listener drops rapid repeat clicks, so onViewClicked does not run twice for a
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment' and method 'onViewClicked'");
    target.txtComment = Utils.castView(view, R.id.txt_comment, "field 'txtComment'", TextView.class);
    txtCommentView = view;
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
    // These views are bound by type only and get no listeners here.
    target.llCommentStarCollect = Utils.findRequiredViewAsType(source, R.id.ll_comment_star_collect, "field 'llCommentStarCollect'", LinearLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    target.btnSendComment = Utils.findRequiredViewAsType(source, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    target.llSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.rlvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rlv_information_detail, "field 'rlvInformationDetail'", RecyclerView.class);
    target.txtVote = Utils.findRequiredViewAsType(source, R.id.txt_vote, "field 'txtVote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractAnswerDetailActivity target = this.target;
    // Nulling target first makes any later call fail here instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLike = null;
    target.txtComment = null;
    target.txtCollection = null;
    target.llCommentStarCollect = null;
    target.edtComment = null;
    target.btnSendComment = null;
    target.llSendComment = null;
    target.llBottomContainer = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rlvInformationDetail = null;
    target.txtVote = null;

    // The listeners are removed through the kept references because the target's fields have
    // already been nulled above.
    txtLikeView.setOnClickListener(null);
    txtLikeView = null;
    txtCommentView.setOnClickListener(null);
    txtCommentView = null;
    txtCollectionView.setOnClickListener(null);
    txtCollectionView = null;
  }
}
