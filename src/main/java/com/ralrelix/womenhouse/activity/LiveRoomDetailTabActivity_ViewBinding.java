/*
 * Binds LiveRoomDetailTabActivity's view fields by resource id and gives the cover image a
 * debounced click listener that calls onViewClicked. unbind nulls those fields and removes the
 * listener, and any later call to unbind throws.
 */
package com.ralrelix.womenhouse.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class LiveRoomDetailTabActivity_ViewBinding implements Unbinder {
  private LiveRoomDetailTabActivity target;

  private View imgCoverView;

  public LiveRoomDetailTabActivity_ViewBinding(LiveRoomDetailTabActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomDetailTabActivity_ViewBinding(final LiveRoomDetailTabActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string appears in that error
    // message.
    view = Utils.findRequiredView(source, R.id.img_cover, "field 'imgCover' and method 'onViewClicked'");
    target.imgCover = Utils.castView(view, R.id.img_cover, "field 'imgCover'", ImageView.class);
    // Kept so unbind can detach the click listener after the activity's field has been nulled.
    imgCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtNumPeople = Utils.findRequiredViewAsType(source, R.id.txt_num_people, "field 'txtNumPeople'", TextView.class);
    target.txtLiveStatus = Utils.findRequiredViewAsType(source, R.id.txt_live_status, "field 'txtLiveStatus'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LiveRoomDetailTabActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCover = null;
    target.txtNumPeople = null;
    target.txtLiveStatus = null;
    target.tablayout = null;
    target.flContent = null;

    imgCoverView.setOnClickListener(null);
    imgCoverView = null;
  }
}
