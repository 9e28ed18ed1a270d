/*
 * Shows a title and a block of text passed in by the starting Intent. getExtro reads the title and
 * content extras. When either is null or empty, it falls back to the app name or a no-data
 * message.
 */
package com.ralrelix.womenhouse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

/**
 * 文字
 */
public class TextActivity extends BaseActivity {

    TextView txtContent;
    private Unbinder bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_text, 1, 0);
        setTitle(getString(R.string.app_name), "", 0);
        // Must run before getExtro, which writes into txtContent.
        bind = ButterKnife.bind(this);
        getExtro();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    public void getExtro() {
        Intent intent = getIntent();
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        if (title != null && !title.isEmpty())
            setTitle(title);
        else
            setTitle(getString(R.string.app_name));
        if (content != null && !content.isEmpty())
            txtContent.setText(content);
        else
            txtContent.setText("暂无数据");
    }
}
