/*
 * Binds MapLocationActivity's views for ButterKnife. The constructor finds the map view and three
 * text views by id under the source view and assigns them to the activity's fields. It throws if
 * any id is missing or the view has another type. unbind nulls those fields and throws if it is
 * called a second time. No click listeners are bound here.
 */
package com.ralrelix.womenhouse.map;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ralrelix.womenhouse.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapLocationActivity_ViewBinding(MapLocationActivity target, View source) {
    this.target = target;

    // Looked up as MapView, matching the field type, whereas MapActivity's binding looks up a
    // TextureMapView for the same id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAdressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress_detail, "field 'tvAdressDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    MapLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvPlaceName = null;
    target.tvDistance = null;
    target.tvAdressDetail = null;
  }
}
