/*
 * Shows the file-transfer menu. Its two entries open FileCheckTabActivity or
 * FileReviewTabActivity, with clicks wired by FileActivity_ViewBinding to onViewClicked, which
 * picks the screen by view id.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

//档案移交
public class FileActivity extends BaseActivity {
  private Unbinder bind;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentViewWithDefaultTitle(R.layout.activity_file, 1, 0);
    setTitle(getString(R.string.file_transfer), "", 0);
    bind = ButterKnife.bind(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Detaches the two click listeners that the binding attached.
    bind.unbind();
  }


  /**
   * Any id other than the two entries is ignored.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.txt_file_check:
        //档案查看
        startActivity(new Intent(this, FileCheckTabActivity.class));
        break;
      case R.id.txt_file_review:
        //档案评审
        startActivity(new Intent(this, FileReviewTabActivity.class));
        break;
      default:
    }
  }
}
