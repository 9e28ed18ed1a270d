/*
 * Generated view binding for the document detail screen. It looks up the list, both action text
 * views and their rows in the given root, assigns them to the activity's package-private fields,
 * and routes clicks on the download and delete text to onViewClicked. unbind reverses this once.
 */
package com.ralrelix.womenhouse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrelix.womenhouse.R;

public class DatabaseDocumentDetailHtmlActivity_ViewBinding implements Unbinder {
  private DatabaseDocumentDetailHtmlActivity target;

  private View viewTxtDownload;
  private View viewTxtDelete;

  public DatabaseDocumentDetailHtmlActivity_ViewBinding(DatabaseDocumentDetailHtmlActivity target) {
    // With only an activity given, its window decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DatabaseDocumentDetailHtmlActivity_ViewBinding(final DatabaseDocumentDetailHtmlActivity target,
      View source) {
    this.target = target;

    View view;
    target.rlvInformationDetail = Utils.findRequiredViewAsType(source, R.id.rlv_information_detail, "field 'rlvInformationDetail'", RecyclerView.class);
    // findRequiredView throws with the quoted description if the id is absent, so a layout missing
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onViewClicked'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    viewTxtDownload = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, which prevents double downloads or
    // stacked dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDownload = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rlDownload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_delete, "field 'txtDelete' and method 'onViewClicked'");
    target.txtDelete = Utils.castView(view, R.id.txt_delete, "field 'txtDelete'", TextView.class);
    viewTxtDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDelete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rlDelete'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DatabaseDocumentDetailHtmlActivity target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvInformationDetail = null;
    target.txtDownload = null;
    target.rlDownload = null;
    target.txtDelete = null;
    target.rlDelete = null;

    // Listeners are removed so the views no longer reach the activity.
    viewTxtDownload.setOnClickListener(null);
    viewTxtDownload = null;
    viewTxtDelete.setOnClickListener(null);
    viewTxtDelete = null;
  }
}
