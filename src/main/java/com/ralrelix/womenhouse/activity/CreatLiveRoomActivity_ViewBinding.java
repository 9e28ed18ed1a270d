/*
 * Binds CreatLiveRoomActivity's cover ImageView and its two EditTexts from a source view. Clicks
 * on the cover, rl_pre_live and rl_start_live are all routed to onViewClicked through
 * DebouncingOnClickListener, which filters out rapid repeat clicks. The clicked views are kept in
 * fields so unbind can detach their listeners. unbind also clears the activity's fields, and it
 * throws if the bindings were already cleared.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class CreatLiveRoomActivity_ViewBinding implements Unbinder {
  private CreatLiveRoomActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View imgAddCoverView;
  private View rlPreLiveView;
  private View rlStartLiveView;

  public CreatLiveRoomActivity_ViewBinding(CreatLiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreatLiveRoomActivity_ViewBinding(final CreatLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // img_add_cover is both a field and a click target, so it is found once, cast for the field,
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img_add_cover, "field 'imgAddCover' and method 'onViewClicked'");
    target.imgAddCover = Utils.castView(view, R.id.img_add_cover, "field 'imgAddCover'", ImageView.class);
    imgAddCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edtAddTitle = Utils.findRequiredViewAsType(source, R.id.edt_add_title, "field 'edtAddTitle'", EditText.class);
    target.edtAddIntro = Utils.findRequiredViewAsType(source, R.id.edt_add_intro, "field 'edtAddIntro'", EditText.class);
    // rl_pre_live has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.rl_pre_live, "method 'onViewClicked'");
    rlPreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_live, "method 'onViewClicked'");
    rlStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CreatLiveRoomActivity target = this.target;
    // Like the other binding, this works only once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAddCover = null;
    target.edtAddTitle = null;
    target.edtAddIntro = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    imgAddCoverView.setOnClickListener(null);
    imgAddCoverView = null;
    rlPreLiveView.setOnClickListener(null);
    rlPreLiveView = null;
    rlStartLiveView.setOnClickListener(null);
    rlStartLiveView = null;
  }
}
