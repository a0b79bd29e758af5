/*
 * Keeps swipe-to-refresh from taking horizontal drags. onInterceptTouchEvent records where a touch
 * went down, and once a move drifts sideways past the system touch slop it declines to intercept,
 * so child views receive the gesture.
 */
package com.welrovan.android.customui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private float downX;
    /**
     * Scaled touch slop in pixels, read once in each constructor.
     */
    private int touchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Horizontal drags beyond the touch slop are left to the children
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    return false;
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
