/*
 * Displays a project's introduction text, passed in the Intent's "intro" extra, under a fixed
 * title. onCreate binds the views and calls getExtra to fill intro before writing it to the text
 * view.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

public class FunctionIntroActivity extends BaseActivity {
    private Unbinder bind;
    @BindView(R.id.tv_cintent)
    TextView tvCintent;
    private String intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_function_intro, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("活动介绍", "", 0);
        getExtra();
        // If the extra was missing, intro is null and the view shows empty text.
        tvCintent.setText(intro);


    }


    public void getExtra() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        intro = intent.getStringExtra("intro");

    }


    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }
}
