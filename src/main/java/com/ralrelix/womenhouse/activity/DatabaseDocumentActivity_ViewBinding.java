/*
 * Assigns DatabaseDocumentActivity's package-private view fields from its layout and sends clicks
 * on the search text and the reload icon to onViewClicked. The one-argument constructor looks the
 * views up in the window's decor view. unbind undoes each assignment and listener, and a second
 * call throws.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class DatabaseDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and a null value there marks bindings that were already released.
   */
  private DatabaseDocumentActivity target;

  /**
   * Kept so unbind can remove the search text's click listener.
   */
  private View view2131297399;

  /**
   * Kept so unbind can remove the reload icon's click listener.
   */
  private View view2131296720;

  public DatabaseDocumentActivity_ViewBinding(DatabaseDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DatabaseDocumentActivity_ViewBinding(final DatabaseDocumentActivity target, View source) {
    this.target = target;

    View view;
    // The find helpers throw when the id is absent or the view has another type. The quoted text
    // only labels the field in that error.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_to_search, "field 'txtSearch' and method 'onViewClicked'");
    target.txtSearch = Utils.castView(view, R.id.txt_to_search, "field 'txtSearch'", TextView.class);
    view2131297399 = view;
    // The debouncing listener filters rapid repeat clicks so one tap doesn't start several loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reload, "field 'ivReload' and method 'onViewClicked'");
    target.ivReload = Utils.castView(view, R.id.iv_reload, "field 'ivReload'", ImageView.class);
    view2131296720 = view;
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
  }

  @Override
  public void unbind() {
    DatabaseDocumentActivity target = this.target;
    // Rejects a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.txtSearch = null;
    target.ivReload = null;
    target.ivNoData = null;
    target.rlReload = null;
    target.rvList = null;
    target.idSwipeLy = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    view2131297399.setOnClickListener(null);
    view2131297399 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
  }
}
