/*
 * Shows the vehicle application screen: the activity_apply_cars layout under the shared default
 * title bar, with the title 车辆申请 and an empty right-button label.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;

import com.ralrelix.womenhouse.R;

public class ApplyCarsActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_apply_cars,1,1);
        setTitle("车辆申请","",0);
    }
}
