/*
 * Binds the skin-beauty seek bar, its progress text and the level-one container of a
 * FilterControllerView to its fields, and clears them again on unbind.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class FilterControllerView_ViewBinding implements Unbinder {
  private FilterControllerView target;

  /**
   * The view itself is the search root, so every id must be found among the view's own
   * descendants.
   */
  public FilterControllerView_ViewBinding(FilterControllerView target) {
    this(target, target);
  }

  public FilterControllerView_ViewBinding(FilterControllerView target, View source) {
    this.target = target;

    target.skinBeauty = Utils.findRequiredViewAsType(source, R.id.seek_bar_skin_beauty, "field 'skinBeauty'", SeekBar.class);
    target.skinBlurProgress = Utils.findRequiredViewAsType(source, R.id.txtv_skin_blur_progress, "field 'skinBlurProgress'", TextView.class);
    target.level1Container = Utils.findRequiredView(source, R.id.ll_level1, "field 'level1Container'");
  }

  @Override
  public void unbind() {
    FilterControllerView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a second unbind throw instead of running twice.
    this.target = null;

    target.skinBeauty = null;
    target.skinBlurProgress = null;
    target.level1Container = null;
  }
}
