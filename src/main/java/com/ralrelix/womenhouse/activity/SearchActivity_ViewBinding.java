/*
 * Binds SearchActivity's searchView to R.id.search and sends clicks on R.id.iv_reload to
 * onViewClicked. unbind clears both, so the icon's listener no longer holds the activity.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View viewIvReload;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'searchView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_reload, "method 'onViewClicked'");
    viewIvReload = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // starts only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;

    viewIvReload.setOnClickListener(null);
    viewIvReload = null;
  }
}
