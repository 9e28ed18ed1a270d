/*
 * Stand-in for IndicatorDialog's builder (no registry serves the library): collects the size,
 * colour, arrow place and list of an IndicatorDialog.
 */
package com.jiang.android.indicatordialog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

public class IndicatorBuilder {
    public static final int GRAVITY_RIGHT = 689;

    final Activity activity;
    int width, height, bgColor, gravity, radius;
    float arrowRectage;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter adapter;

    public IndicatorBuilder(Activity activity) {
        this.activity = activity;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    /** A negative height fits the list. */
    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    /** Only TOP (the arrow above the list, pointing at the anchor) is drawn. */
    public IndicatorBuilder ArrowDirection(int arrowDirection) {
        return this;
    }

    public IndicatorBuilder bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** GRAVITY_RIGHT lines the dialog up with the anchor's right edge, else with its left edge. */
    public IndicatorBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Where the arrow sits, as a fraction of the width. */
    public IndicatorBuilder ArrowRectage(float arrowRectage) {
        this.arrowRectage = arrowRectage;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
