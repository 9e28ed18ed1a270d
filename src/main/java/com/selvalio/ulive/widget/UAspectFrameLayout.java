/*
 * A FrameLayout that sizes itself to a stored width-to-height ratio. setAspectRatio fits the ratio
 * to the current orientation and requests layout when it changes. onMeasure keeps the parent's
 * size when it already matches within 1%. Otherwise it forces exact dimensions chosen by the show
 * mode.
 */
package com.selvalio.ulive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selvalio.ucommon.Utils;
import com.selvalio.ucommon.xlog.L;

public class UAspectFrameLayout extends FrameLayout {

    public enum Mode {
        FULL,
        ORIGIN
    }

    private Mode showMode = Mode.FULL;

    /**
     * Width divided by height. The initial -1, or any value not above 0, leaves measuring entirely
     * to FrameLayout.
     */
    private float aspectRatio = -1f;

    public UAspectFrameLayout(Context context) {
        super(context);
    }

    public UAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(Mode mode) {
        showMode = mode;
    }

    public void setAspectRatio(float ratio) {
        if (ratio < 0.0f) {
            throw new IllegalArgumentException();
        }
        // Flips the ratio to suit the orientation: landscape keeps it at or above 1, and portrait
        // at or below 1. For example, 1.778 set while in portrait becomes 0.5625.
        if (Utils.isLandspace(getContext()) && (ratio < 1.0f)) {
            ratio = 1f / ratio;
        }
        if (!Utils.isLandspace(getContext()) && (ratio > 1.0f)) {
            ratio = 1f / ratio;
        }
        L.d("UAspectFrameLayout", "setAspectRatio, isLandspace = " + Utils.isLandspace(getContext()) + " aspect ratio to " + ratio + " (was " + aspectRatio + ")");
        L.d("UAspectFrameLayout", "Screen: w & h = " + (float) Utils.screenWidth(getContext()) + "x" + (float) Utils.screenHeight(getContext()));
        // Only a changed value triggers requestLayout, so setting the same ratio again causes no
        // layout pass.
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float screenWidth = Utils.screenWidth(getContext());
        float screenHeight = Utils.screenHeight(getContext());
        if (aspectRatio <= 0.0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int withPadding = MeasureSpec.getSize(widthMeasureSpec);
            int heightPadding = MeasureSpec.getSize(heightMeasureSpec);
            int paddingW = getPaddingLeft() + getPaddingRight();
            int paddingH = getPaddingTop() + getPaddingBottom();
            int width = withPadding - paddingW;
            int height = heightPadding - paddingH;
            double ratio = ((double)width / height);
            // Example: a 1080x1920 space with no padding gives 0.5625. A stored 0.5625 is within
            // 1% of that, so the parent's specs are used unchanged.
            if (Math.abs(((double)aspectRatio / ratio) - 1) < 0.01) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                if (showMode == Mode.ORIGIN) {
                    // ORIGIN adds the padding back, so the spec sizes are measured as EXACTLY.
                    width = width + paddingW;
                    height = height + paddingH;
                } else if (showMode == Mode.FULL) {
                    // 高度铺满屏幕，宽度不足屏幕宽度时改为宽度铺满
                    height = (int) screenHeight;
                    // Example on a 1080x1920 screen with ratio 0.5: width 960 is below 1080, so
                    // the size becomes 1080x2160. The view runs past the screen height rather than
                    // leaving side gaps.
                    width = (int) (height * aspectRatio);
                    if (width < screenWidth) {
                        width = (int) screenWidth;
                        height = aspectRatio == 0 ? height : (int)(screenWidth / aspectRatio);
                    }
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }
}
