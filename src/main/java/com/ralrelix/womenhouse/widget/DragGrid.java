/*
 * GridView subclass that only stores an unmovable item index set by callers; its touch and layout
 * behaviour are those of GridView.
 */
package com.ralrelix.womenhouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 相册图片网格
 */
public class DragGrid extends GridView {

    /**
     * 不可移动的项（末尾的“添加”按钮），100 表示没有
     */
    private int unMoveIndex = 100;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setunMoveIndex(int index) {
        unMoveIndex = index;
    }
}
