/*
 * Untitled dialog built in code with two stacked, centred options, 查看 first and 删除 second. Tapping
 * either one closes the dialog and then calls the matching listener method, if a listener has been
 * set. hideFirstButton removes the first option so only the second is offered.
 */
package com.ralrelix.womenhouse.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两个选项的菜单对话框
 */
public class MenuShowDialog extends Dialog {

    private TextView first;
    private OnSelectSearchMenuListener listener;

    public MenuShowDialog(Context context) {
        super(context);
        // Must run before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        first = addItem(layout, "查看");
        TextView second = addItem(layout, "删除");
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, and a tap with no listener only
                // closes it.
                dismiss();
                if (listener != null) {
                    listener.selectFirst();
                }
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.selectSecond();
                }
            }
        });
        setContentView(layout);
    }

    private TextView addItem(LinearLayout layout, String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER);
        // Padding is in pixels, so the touch area changes with screen density.
        item.setPadding(60, 30, 60, 30);
        layout.addView(item);
        return item;
    }

    public void hideFirstButton() {
        // GONE also removes its space, so the dialog shrinks to one row.
        first.setVisibility(View.GONE);
    }

    public void setOnSelectSearchMenuListener(OnSelectSearchMenuListener listener) {
        this.listener = listener;
    }

    public interface OnSelectSearchMenuListener {
        void selectFirst();

        void selectSecond();
    }
}
