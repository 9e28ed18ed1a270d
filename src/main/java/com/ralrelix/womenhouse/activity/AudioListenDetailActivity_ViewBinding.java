/*
 * Binds the views of the audio-detail layout into an AudioListenDetailActivity's fields and sends
 * clicks on the comment, like, collection, send-comment and share views to the activity's
 * onViewClicked. The constructor looks up each id under a source view and casts it to the field's
 * type. The description string names the field (and method) for the library's error when the id is
 * missing or the view has the wrong type. unbind reverses the work: it clears the activity's
 * fields, removes the five listeners, and may run only once.
 */
package com.ralrelix.womenhouse.activity;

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

public class AudioListenDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which also marks the binding as
   * released.
   */
  private AudioListenDetailActivity target;

  /**
   * These five fields keep the views that got click listeners, so unbind can still reach them to
   * detach listeners after the activity's own fields are nulled.
   */
  private View txtCommentClickView;
  private View txtLikeClickView;
  private View txtCollectionClickView;
  private View btnSendCommentClickView;
  private View txtShareClickView;

  public AudioListenDetailActivity_ViewBinding(AudioListenDetailActivity target) {
    // The search root is the window's decor view, so the activity's content must already be set
    // before this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AudioListenDetailActivity_ViewBinding(final AudioListenDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_comment, "field 'txtComment' and method 'onViewClicked'");
    target.txtComment = Utils.castView(view, R.id.txt_comment, "field 'txtComment'", TextView.class);
    txtCommentClickView = view;
    // The debouncing listener ignores rapid repeat clicks; the clicked view is passed on so
    // onViewClicked can tell the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_like, "field 'txtLike' and method 'onViewClicked'");
    target.txtLike = Utils.castView(view, R.id.txt_like, "field 'txtLike'", TextView.class);
    txtLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_collection, "field 'txtCollection' and method 'onViewClicked'");
    target.txtCollection = Utils.castView(view, R.id.txt_collection, "field 'txtCollection'", TextView.class);
    txtCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views bound from here on, apart from btnSendComment and txtShare, are assigned to fields
    // only and get no listener.
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'edtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onViewClicked'");
    target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    btnSendCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
    target.rlvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rlv_information_detail, "field 'rlvInformationDetail'", RecyclerView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
    target.txtVote = Utils.findRequiredViewAsType(source, R.id.txt_vote, "field 'txtVote'", TextView.class);
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
    target.llCommentStarCollect = Utils.findRequiredViewAsType(source, R.id.ll_comment_star_collect, "field 'llCommentStarCollect'", LinearLayout.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_share, "field 'txtShare' and method 'onViewClicked'");
    target.txtShare = Utils.castView(view, R.id.txt_share, "field 'txtShare'", TextView.class);
    txtShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl_5, "field 'rl5'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AudioListenDetailActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of the destroyed layout.
    target.txtComment = null;
    target.txtLike = null;
    target.txtCollection = null;
    target.edtComment = null;
    target.btnSendComment = null;
    target.llSendComment = null;
    target.rlvInformationDetail = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.txtVote = null;
    target.rl4 = null;
    target.llCommentStarCollect = null;
    target.llBottomContainer = null;
    target.txtShare = null;
    target.rl5 = null;

    // Each listener is an inner class that holds the activity, so it is detached before the view
    // reference is dropped.
    txtCommentClickView.setOnClickListener(null);
    txtCommentClickView = null;
    txtLikeClickView.setOnClickListener(null);
    txtLikeClickView = null;
    txtCollectionClickView.setOnClickListener(null);
    txtCollectionClickView = null;
    btnSendCommentClickView.setOnClickListener(null);
    btnSendCommentClickView = null;
    txtShareClickView.setOnClickListener(null);
    txtShareClickView = null;
  }
}
