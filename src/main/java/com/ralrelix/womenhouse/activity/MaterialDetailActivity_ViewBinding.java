/*
 * Connects MaterialDetailActivity's llCommentStarCollect field to its layout view and releases
 * that reference on unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  private MaterialDetailActivity target;

  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    // Without an explicit root view, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target, View source) {
    this.target = target;

    target.llCommentStarCollect = Utils.findRequiredViewAsType(source, R.id.ll_comment_star_collect, "field 'llCommentStarCollect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind hit the IllegalStateException above.
    this.target = null;

    target.llCommentStarCollect = null;
  }
}
