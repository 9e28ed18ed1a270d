/*
 * Binds the activity's lstOrg field to the ListView with id lst_org in the given root view, which
 * defaults to the window's decor view. unbind sets the field back to null, and unbinding twice
 * throws IllegalStateException.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SelectOrgActivity_ViewBinding implements Unbinder {
  private SelectOrgActivity target;

  public SelectOrgActivity_ViewBinding(SelectOrgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectOrgActivity_ViewBinding(SelectOrgActivity target, View source) {
    this.target = target;

    target.lstOrg = Utils.findRequiredViewAsType(source, R.id.lst_org, "field 'lstOrg'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectOrgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lstOrg = null;
  }
}
