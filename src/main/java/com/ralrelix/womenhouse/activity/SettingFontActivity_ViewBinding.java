/*
 * Looks up the font-setting screen's preview text, its three size radio buttons and their radio
 * group in a view tree, stores them on the activity's fields, and clears them again on unbind. The
 * one-argument constructor searches the activity's decor view.
 */
package com.ralrelix.womenhouse.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class SettingFontActivity_ViewBinding implements Unbinder {
  private SettingFontActivity target;

  public SettingFontActivity_ViewBinding(SettingFontActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an exception naming the field when its id is absent or the view has another
   * type, so the layout must contain all five ids.
   */
  public SettingFontActivity_ViewBinding(SettingFontActivity target, View source) {
    this.target = target;

    target.txtPreview = Utils.findRequiredViewAsType(source, R.id.txt_preview, "field 'txtPreview'", TextView.class);
    target.rbSmall = Utils.findRequiredViewAsType(source, R.id.rb_small, "field 'rbSmall'", RadioButton.class);
    target.rbMiddle = Utils.findRequiredViewAsType(source, R.id.rb_middle, "field 'rbMiddle'", RadioButton.class);
    target.rbBig = Utils.findRequiredViewAsType(source, R.id.rb_big, "field 'rbBig'", RadioButton.class);
    target.rgSelectFontSize = Utils.findRequiredViewAsType(source, R.id.rg_select_font_size, "field 'rgSelectFontSize'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SettingFontActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPreview = null;
    target.rbSmall = null;
    target.rbMiddle = null;
    target.rbBig = null;
    target.rgSelectFontSize = null;
  }
}
