/*
 * Binds the activity's views by id into its fields and throws if any required view is missing. It
 * attaches debounced click listeners to the route button and the card, both forwarding to
 * onViewClicked, and keeps them so unbind can remove them. unbind clears the fields and listeners;
 * a second call throws because the target reference is already null.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ccj.poptabview.PopTabView;
import com.ralrelix.womenhouse.R;

public class MapServiceTabWithSelectActivity_ViewBinding implements Unbinder {
    private MapServiceTabWithSelectActivity target;

    private View viewBtnPlanRoute;
    private View viewCardView;

    public MapServiceTabWithSelectActivity_ViewBinding(MapServiceTabWithSelectActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    public MapServiceTabWithSelectActivity_ViewBinding(final MapServiceTabWithSelectActivity target, View source) {
        this.target = target;

        target.popTabviewSort = Utils.findRequiredViewAsType(source, R.id.pop_tabview_sort, "field 'popTabviewSort'", PopTabView.class);
        // Kept as a plain View so the listener can be removed on unbind, and cast for the field.
        View view = Utils.findRequiredView(source, R.id.btn_plan_route, "field 'btnPlanRoute' and method 'onViewClicked'");
        target.btnPlanRoute = Utils.castView(view, R.id.btn_plan_route, "field 'btnPlanRoute'", ImageButton.class);
        viewBtnPlanRoute = view;
        // Debouncing drops a click that arrives too soon after the one before it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.tvAdressDetail = Utils.findRequiredViewAsType(source, R.id.tv_adress_detail, "field 'tvAdressDetail'", TextView.class);
        // The card has no field, only a click handler, so only its View is kept.
        view = Utils.findRequiredView(source, R.id.card_view, "method 'onViewClicked'");
        viewCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MapServiceTabWithSelectActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.popTabviewSort = null;
        target.btnPlanRoute = null;
        target.search = null;
        target.mMapView = null;
        target.tvPlaceName = null;
        target.tvDistance = null;
        target.tvAdressDetail = null;

        // Removes the listeners so the views no longer refer to the activity through them.
        viewBtnPlanRoute.setOnClickListener(null);
        viewBtnPlanRoute = null;
        viewCardView.setOnClickListener(null);
        viewCardView = null;
    }
}
