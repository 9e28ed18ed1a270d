/*
 * Lets the user view and change the base address stored in shared preferences under "MyURL". The
 * text field is filled from the stored value on creation. select saves the trimmed text and reset
 * stores a fixed default; the button listeners set up by the binding call both.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;

public class SelectUrlActivity extends BaseActivity {

    EditText et_select_url;
    Button btn_et_select_url;
    Button btn_reset;
    private Unbinder bind;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_select_url, 1, 0);
        bind = ButterKnife.bind(this);
        setTitle("选择URL", "", 0);
        et_select_url.setText(getSpStringByName("MyURL"));
    }
    void select(){
        String string = et_select_url.getText().toString().trim();
        putSpString("MyURL",string);
    }
    void reset(){
        // Only the preference is written, so the text field keeps showing its previous content.
        putSpString("MyURL","203.0.113.5");
    }
    @Override
    protected void onDestroy() {
        bind.unbind();
        super.onDestroy();
    }
}
