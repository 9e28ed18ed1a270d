/*
 * Lets the user choose among three text sizes (16, 20 or 24) with radio buttons and see each
 * choice in a preview text at once. The chosen size is stored under the "FONT_SIZE" preference
 * only when the title's right button is pressed, which also closes the screen.
 */
package com.ralrelix.womenhouse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrelix.womenhouse.R;
import com.ralrelix.womenhouse.db.PrefUtils;

public class SettingFontActivity extends BaseActivity {
    @BindView(R.id.rb_small)
    RadioButton rbSmall;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_big)
    RadioButton rbBig;
    @BindView(R.id.rg_select_font_size)
    RadioGroup rgSelectFontSize;
    /**
     * Defaults to 16 when no size has been stored.
     */
    private int fontSize = 16;
    private Unbinder bind;
    @BindView(R.id.txt_preview)
    TextView txtPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_font_size, 1, 1);
        setTitle(getString(R.string.font_size), "确定", 0);
        bind = ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        fontSize = PrefUtils.getInt(this, "FONT_SIZE", 16);
        txtPreview.setTextSize(fontSize);
        // Any stored value other than 20 or 24 checks the small button. The change listener is
        // attached only after this, so fontSize keeps the stored value: a stored 18 shows small
        // checked, yet saves 18 if the user confirms without changing anything.
        switch (fontSize) {
            case 16:
                rbSmall.setChecked(true);
                break;
            case 20:
                rbMiddle.setChecked(true);

                break;
            case 24:
                rbBig.setChecked(true);
                break;
            default:
                rbSmall.setChecked(true);
                break;
        }
        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFont();
            }
        });

        // Each change updates fontSize and the preview, but nothing is stored until setFont runs.
        rgSelectFontSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_small:
                        //小号
                        fontSize = 16;
                        break;
                    case R.id.rb_middle:
                        //中号
                        fontSize = 20;
                        break;
                    case R.id.rb_big:
                        //大号
                        fontSize = 24;
                        break;
                    default:
                        fontSize = 16;
                        break;
                }
                txtPreview.setTextSize(fontSize);
            }
        });

    }

    /**
     * Saves the size and closes the screen; leaving any other way discards the choice.
     */
    private void setFont() {
        PrefUtils.putInt(this, "FONT_SIZE", fontSize);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }


}
