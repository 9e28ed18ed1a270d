/*
 * Shows the user agreement as a static layout under the default title bar with a fixed title;
 * nothing is requested or read from the intent.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

/**
 * @describe: 免责申明
 */

public class DisclaimerActivity extends BaseActivity {
    private Unbinder bind;
    private String projectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_disclaimer, 1, 0);
        setTitle("秦女子之声用户协议", "", 0);
        bind = ButterKnife.bind(this);
    }
}
