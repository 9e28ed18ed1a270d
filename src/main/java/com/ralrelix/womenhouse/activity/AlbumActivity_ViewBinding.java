/*
 * Finds the grid and the empty-state text by id in the activity's view tree and stores them in
 * AlbumActivity's fields; unbind releases them.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.widget.DragGrid;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(AlbumActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the given type, and the quoted field name is
    // used in the error message if it does not.
    target.dgImg = Utils.findRequiredViewAsType(source, R.id.dg_img, "field 'dgImg'", DragGrid.class);
    target.txtNoPic = Utils.findRequiredViewAsType(source, R.id.txt_no_pic, "field 'txtNoPic'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // target is nulled below, so a second unbind call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dgImg = null;
    target.txtNoPic = null;
  }
}
