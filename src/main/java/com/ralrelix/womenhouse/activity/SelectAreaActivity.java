/*
 * Offers one area choice. Tapping it stores 666 under the "Area" preference and moves on to
 * MainActivity.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.common.AppContext;
import com.ralrelix.womenhouse.db.PrefUtils;

public class SelectAreaActivity extends BaseActivity implements View.OnClickListener {

    private AppContext mAppContext;
    private TextView ralrelix;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_area, 0, 0);
        mAppContext = (AppContext) getApplicationContext();
        setTitle("选择地区", "", 0);
        initViews();
    }

    private void initViews() {
        ralrelix = findViewById(R.id.ralrelix);
        ralrelix.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Only R.id.ralrelix is handled; other clicks sent to this listener do nothing.
            case R.id.ralrelix:
                setArea(666);
                break;
        }
    }

    /**
     * The area is stored before MainActivity starts, and finish removes this screen so Back does
     * not return to it.
     */
    public void setArea(int area) {
        PrefUtils.putInt(mAppContext, "Area", area);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


}
