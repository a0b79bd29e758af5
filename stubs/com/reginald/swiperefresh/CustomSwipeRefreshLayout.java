// Stand-in for com.reginald.swiperefresh.CustomSwipeRefreshLayout (not served): pull-to-refresh with a custom head view.
package com.reginald.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Holds one content child. Pulling down while the content is at its top reveals the head view; released
 * past the trigger distance, the layout refreshes and calls its {@link OnRefreshListener}. The head view,
 * when it implements {@link CustomSwipeRefreshHeadLayout}, hears every state change.
 */
public class CustomSwipeRefreshLayout extends ViewGroup {

    public static final int REFRESH_MODE_PULL = 1;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface CustomSwipeRefreshHeadLayout {
        void onStateChange(State currentState, State lastState);
    }

    public static final class State {
        public static final int STATE_NORMAL = 0;
        public static final int STATE_READY = 1;
        public static final int STATE_REFRESHING = 2;
        public static final int STATE_COMPLETE = 3;

        private final int refreshState;
        private final float percent;
        private final int headerTop;

        public State(int refreshState, float percent, int headerTop) {
            this.refreshState = refreshState;
            this.percent = percent;
            this.headerTop = headerTop;
        }

        public int getRefreshState() {
            return refreshState;
        }

        public float getPercent() {
            return percent;
        }

        public int getHeaderTop() {
            return headerTop;
        }
    }

    private final int touchSlop;
    private final int triggerDistance;
    @Nullable
    private View headView;
    @Nullable
    private OnRefreshListener listener;
    private State state = new State(State.STATE_NORMAL, 0f, 0);
    private int pullDistance;
    private float downY;
    private boolean dragging;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomHeadview(View view) {
        if (headView != null) removeView(headView);
        headView = view;
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isRefreshing() {
        return state.getRefreshState() == State.STATE_REFRESHING;
    }

    /** Shows or hides the refreshing head; showing it this way does not call the listener. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing == isRefreshing()) return;
        if (refreshing) {
            pullDistance = triggerDistance;
            changeState(State.STATE_REFRESHING);
        } else {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        changeState(State.STATE_COMPLETE);
        pullDistance = 0;
        changeState(State.STATE_NORMAL);
    }

    private void changeState(int newState) {
        State last = state;
        state = new State(newState, Math.min(1f, pullDistance / (float) triggerDistance), pullDistance);
        if (headView instanceof CustomSwipeRefreshHeadLayout) {
            ((CustomSwipeRefreshHeadLayout) headView).onStateChange(state, last);
        }
        requestLayout();
    }

    @Nullable
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headView) return child;
        }
        return null;
    }

    private boolean contentCanScrollUp() {
        View content = content();
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing() || contentCanScrollUp()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) dragging = true;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || isRefreshing()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pullDistance = Math.max(0, (int) ((ev.getY() - downY) / 2));
                changeState(pullDistance >= triggerDistance ? State.STATE_READY : State.STATE_NORMAL);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state.getRefreshState() == State.STATE_READY) {
                    pullDistance = triggerDistance;
                    changeState(State.STATE_REFRESHING);
                    if (listener != null) listener.onRefresh();
                } else {
                    pullDistance = 0;
                    changeState(State.STATE_NORMAL);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeight = child == headView
                    ? MeasureSpec.makeMeasureSpec(pullDistance, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (headView != null) headView.layout(0, 0, width, pullDistance);
        View content = content();
        if (content != null) {
            content.layout(0, pullDistance, width, pullDistance + content.getMeasuredHeight());
        }
    }
}
