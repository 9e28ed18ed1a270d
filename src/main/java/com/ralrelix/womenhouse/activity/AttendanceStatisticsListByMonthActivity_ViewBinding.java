/*
 * Wires the month-list attendance screen's views into the activity's fields. It also routes clicks
 * on the reload icon and the month label to the activity's onViewClicked, and unbind undoes both.
 * The one-argument constructor passes the activity window's decor view to the two-argument one,
 * which does the lookups and the listener setup. unbind may run only once, because it clears its
 * target first and throws on a later call.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class AttendanceStatisticsListByMonthActivity_ViewBinding implements Unbinder {
  private AttendanceStatisticsListByMonthActivity target;

  /**
   * Kept so unbind can detach the reload icon's click listener after the activity's own field has
   * been nulled.
   */
  private View iconReloadView;

  private View txtMonthView;

  public AttendanceStatisticsListByMonthActivity_ViewBinding(
      AttendanceStatisticsListByMonthActivity target) {
    // Searches the whole window decor view, so the content view must already be set, or each
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceStatisticsListByMonthActivity_ViewBinding(
      final AttendanceStatisticsListByMonthActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    iconReloadView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
    target.rlReload = Utils.findRequiredViewAsType(source, R.id.rl_reload, "field 'rlReload'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.idSwipeLy = Utils.findRequiredViewAsType(source, R.id.id_swipe_ly, "field 'idSwipeLy'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_month, "field 'txtMonth' and method 'onViewClicked'");
    target.txtMonth = Utils.castView(view, R.id.txt_month, "field 'txtMonth'", TextView.class);
    txtMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txtNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AttendanceStatisticsListByMonthActivity target = this.target;
    // Because target was nulled on the first call, a repeated unbind fails here instead of
    // touching stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.rvList = null;
    target.idSwipeLy = null;
    target.txtMonth = null;
    target.txtNum = null;

    // Listeners are removed through the saved views, since the activity fields that also held them
    // were cleared above.
    iconReloadView.setOnClickListener(null);
    iconReloadView = null;
    txtMonthView.setOnClickListener(null);
    txtMonthView = null;
  }
}
