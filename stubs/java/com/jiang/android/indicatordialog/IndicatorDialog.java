/*
 * Stand-in for IndicatorDialog (no registry serves the library): a popup under its anchor with an
 * up-pointing arrow over a rounded box holding the builder's RecyclerView list; the list's own
 * adapter handles the clicks on its items.
 */
package com.jiang.android.indicatordialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class IndicatorDialog {
    private final IndicatorBuilder builder;
    private final PopupWindow popup;

    IndicatorDialog(IndicatorBuilder builder) {
        this.builder = builder;
        Context context = builder.activity;
        final int arrowSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        View arrow = new View(context) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                float x = getWidth() * builder.arrowRectage;
                Path path = new Path();
                path.moveTo(x - arrowSize, arrowSize);
                path.lineTo(x, 0);
                path.lineTo(x + arrowSize, arrowSize);
                path.close();
                paint.setColor(builder.bgColor);
                canvas.drawPath(path, paint);
            }
        };
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(builder.layoutManager);
        list.setAdapter(builder.adapter);
        GradientDrawable box = new GradientDrawable();
        box.setColor(builder.bgColor);
        box.setCornerRadius(builder.radius);
        list.setBackground(box);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(arrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowSize));
        content.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                builder.height < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : builder.height));
        popup = new PopupWindow(content, builder.width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        popup.setOutsideTouchable(cancel);
    }

    public void show(View anchor) {
        int x = builder.gravity == IndicatorBuilder.GRAVITY_RIGHT ? anchor.getWidth() - builder.width : 0;
        popup.showAsDropDown(anchor, x, 0);
    }
}
