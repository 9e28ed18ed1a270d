/*
 * Generated ButterKnife binder for MapWomenHomeActivity. The constructor looks up the map view,
 * the text fields and the like row in the source view, assigns them to the activity's fields, and
 * routes clicks on txt_like and rl_1 to onViewClicked. It keeps the two clickable views so that
 * unbind can detach their listeners after clearing every bound field. The one-argument constructor
 * searches the window's decor view, so it must be built after the content view is set.
 */
package com.ralrelix.womenhouse.map;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.ralrelix.womenhouse.R;

public class MapWomenHomeActivity_ViewBinding implements Unbinder {
  private MapWomenHomeActivity target;

  private View txtLikeView;
  private View rl1View;

  public MapWomenHomeActivity_ViewBinding(MapWomenHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listeners below can call it.
   */
  public MapWomenHomeActivity_ViewBinding(final MapWomenHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", TextureMapView.class);
    target.txtTitleInformationDetail = Utils.findRequiredViewAsType(source, R.id.txt_title_information_detail, "field 'txtTitleInformationDetail'", TextView.class);
    target.tvMechanismTell = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_tell, "field 'tvMechanismTell'", TextView.class);
    target.tvMechanismFax = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_fax, "field 'tvMechanismFax'", TextView.class);
    target.tvMechanismEmail = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_email, "field 'tvMechanismEmail'", TextView.class);
    target.tvMechanismAddress = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_address, "field 'tvMechanismAddress'", TextView.class);
    target.tvMechanismContent = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_content, "field 'tvMechanismContent'", TextView.class);
    // The like row field is bound from R.id.rl_2, while R.id.rl_1 below gets only a click handler.
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rlLike'", RelativeLayout.class);
    // txt_like is both a field and a click source, so the view is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_like, "field 'txtLike' and method 'onViewClicked'");
    target.txtLike = Utils.castView(view, R.id.txt_like, "field 'txtLike'", TextView.class);
    txtLikeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the main thread
    // re-enables it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_1, "method 'onViewClicked'");
    rl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapWomenHomeActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.txtTitleInformationDetail = null;
    target.tvMechanismTell = null;
    target.tvMechanismFax = null;
    target.tvMechanismEmail = null;
    target.tvMechanismAddress = null;
    target.tvMechanismContent = null;
    target.rlLike = null;
    target.txtLike = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    txtLikeView.setOnClickListener(null);
    txtLikeView = null;
    rl1View.setOnClickListener(null);
    rl1View = null;
  }
}
