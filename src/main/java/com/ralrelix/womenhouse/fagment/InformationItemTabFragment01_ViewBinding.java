/*
 * Binds the back-to-top button of InformationItemTabFragment01 from the inflated view and routes
 * its clicks to onViewClicked; unbind undoes both and may run only once.
 */
package com.ralrelix.womenhouse.fagment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class InformationItemTabFragment01_ViewBinding implements Unbinder {
  private InformationItemTabFragment01 target;

  private View btnToTopView;

  public InformationItemTabFragment01_ViewBinding(final InformationItemTabFragment01 target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks btn_to_top or it is not a Button; the view is kept so
    // unbind can detach its listener.
    target.btnToTop = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_to_top, "field 'btnToTop' and method 'onViewClicked'"), R.id.btn_to_top, "field 'btnToTop'", Button.class);
    btnToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InformationItemTabFragment01 target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnToTop = null;

    btnToTopView.setOnClickListener(null);
    btnToTopView = null;
  }
}
