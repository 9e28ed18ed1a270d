/*
 * Guards the ViewPager touch path so that an IllegalArgumentException thrown by the superclass
 * while it handles a multi-pointer event is caught. When that happens, the event is reported as
 * neither intercepted nor consumed.
 */
package com.ralrelix.womenhouse.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大的图片缩放时多点触控不致崩溃的 ViewPager
 */
public class TouchViewPager extends ViewPager {

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // 缩放手势中 pointerIndex out of range
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // This catch works like the one in onInterceptTouchEvent. The failing event counts as
            // unhandled, and the exception does not reach the view hierarchy.
            return false;
        }
    }
}
