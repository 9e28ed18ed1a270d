/*
 * Beauty panel. It inflates its layout into itself, binds the views and shows the skin seek bar's
 * progress as a number in the adjacent label. Within this class the value is only displayed.
 */
package com.ralrelix.womenhouse.widget.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrelix.womenhouse.R;

/**
 * 美颜面板：磨皮程度
 */
public class FilterControllerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.seek_bar_skin_beauty)
    SeekBar skinBeauty;
    @BindView(R.id.txtv_skin_blur_progress)
    TextView skinBlurProgress;
    @BindView(R.id.ll_level1)
    View level1Container;

    public FilterControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_filter_controller, this);
        // Binding must come after inflate, because the bound ids exist only once the layout is
        // attached to this view.
        ButterKnife.bind(this);
        skinBeauty.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so the label updates for both user drags and programmatic
        // changes.
        skinBlurProgress.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
