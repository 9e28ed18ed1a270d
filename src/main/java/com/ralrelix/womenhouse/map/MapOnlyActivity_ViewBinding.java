/*
 * Generated ButterKnife binder for MapOnlyActivity: the constructor fills mMapView from the
 * R.id.mapview view, and unbind clears that field and the stored target.
 */
package com.ralrelix.womenhouse.map;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.ralrelix.womenhouse.R;

public class MapOnlyActivity_ViewBinding implements Unbinder {
  private MapOnlyActivity target;

  public MapOnlyActivity_ViewBinding(MapOnlyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapOnlyActivity_ViewBinding(MapOnlyActivity target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.mapview or that view is not a TextureMapView, so a wrong
    // layout fails at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    MapOnlyActivity target = this.target;
    // target is nulled first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
