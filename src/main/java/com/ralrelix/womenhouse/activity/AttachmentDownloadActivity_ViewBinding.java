/*
 * Assigns the list, no-data image, reload image and reload panel of an AttachmentDownloadActivity
 * from a root view, which is the window's decor view by default, and nulls them all in unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AttachmentDownloadActivity_ViewBinding implements Unbinder {
  private AttachmentDownloadActivity target;

  public AttachmentDownloadActivity_ViewBinding(AttachmentDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentDownloadActivity_ViewBinding(AttachmentDownloadActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, so the
    // layout must hold all four views.
    target.rclvCintent = Utils.findRequiredViewAsType(source, R.id.rclv_cintent, "field 'rclvCintent'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttachmentDownloadActivity target = this.target;
    // Target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclvCintent = null;
    target.ivNoData = null;
    target.ivReload = null;
    target.rlReload = null;
  }
}
