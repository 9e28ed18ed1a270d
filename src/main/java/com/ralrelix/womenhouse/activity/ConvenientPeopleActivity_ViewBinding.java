/*
 * Looks up the gridview field of ConvenientPeopleActivity in a source view, and clears it again on
 * unbind.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class ConvenientPeopleActivity_ViewBinding implements Unbinder {
  private ConvenientPeopleActivity target;

  public ConvenientPeopleActivity_ViewBinding(ConvenientPeopleActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public ConvenientPeopleActivity_ViewBinding(ConvenientPeopleActivity target, View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
  }

  @Override
  public void unbind() {
    ConvenientPeopleActivity target = this.target;
    // Unbinding works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
