/*
 * Shows a static contact-us page inside the base activity's default title frame and sets its title
 * text.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;

import com.ralrelix.womenhouse.R;

/**
 * 联系我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_about_us, 1, 0);
        setTitle("联系我们", "", 0);
    }
}
