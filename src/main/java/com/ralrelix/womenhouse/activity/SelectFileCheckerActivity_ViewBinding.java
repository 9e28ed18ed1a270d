/*
 * Looks up the five views of SelectFileCheckerActivity in a given root view and assigns them to
 * the activity's package-private fields, then clears them again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SelectFileCheckerActivity_ViewBinding implements Unbinder {
  private SelectFileCheckerActivity target;

  public SelectFileCheckerActivity_ViewBinding(SelectFileCheckerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectFileCheckerActivity_ViewBinding(SelectFileCheckerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.edtSelected = Utils.findRequiredViewAsType(source, R.id.edt_selected, "field 'edtSelected'", EditText.class);
    target.rclvCintent = Utils.findRequiredViewAsType(source, R.id.rclv_cintent, "field 'rclvCintent'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.ivReload = Utils.findRequiredViewAsType(source, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SelectFileCheckerActivity target = this.target;
    // A second unbind call throws instead of running twice, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSelected = null;
    target.rclvCintent = null;
    target.ivNoData = null;
    target.ivReload = null;
    target.rlReload = null;
  }
}
