/*
 * Asks where a picture should come from and reports the choice to the caller as a result code: 111
 * for gallery and 222 for camera. The title bar is hidden.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.view.View;

import com.ralrelix.womenhouse.R;

/**
 * 选择图片来源：相册（结果码111）或拍照（结果码222）
 */
public class HeaderSettingPupActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_header_setting_pup, 0, 0);
        hideTitle(true);
        findViewById(R.id.txt_gallery).setOnClickListener(this);
        findViewById(R.id.txt_camera).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_gallery:
                setResult(111);
                break;
            case R.id.txt_camera:
                setResult(222);
                break;
        }
        // Every click closes the page. Cancel sets no result, so the caller receives
        // RESULT_CANCELED.
        finish();
    }
}
