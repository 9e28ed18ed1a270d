/*
 * ButterKnife binding for ScanBarCodeActivity. The constructor looks up scanner_view in the
 * window's decor view and assigns it, and unbind clears the field again.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mylhyl.zxing.scanner.ScannerView;
import com.ralrelix.womenhouse.R;

public class ScanBarCodeActivity_ViewBinding implements Unbinder {
  private ScanBarCodeActivity target;

  public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanBarCodeActivity_ViewBinding(ScanBarCodeActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.scanner_view or that view is not a ScannerView.
    target.scanner_view = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scanner_view'", ScannerView.class);
  }

  @Override
  public void unbind() {
    ScanBarCodeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanner_view = null;
  }
}
