/*
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), which no registry here serves:
 * only the members this app calls, written from its callers.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps its scrolling child (id swipe_target). Pulling down while the child is at its top, or
 * setRefreshing(true), starts a refresh and calls the OnRefreshListener; setRefreshing(false)
 * ends it. Loading more by pulling up is not part of this stand-in: the app turns it off and
 * pages through its adapters.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final float TRIGGER_DP = 64;

    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private final int touchSlop;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * This body is empty in this stub, so pull-up loading never runs whatever the argument, while
     * in the library this switch turns that gesture on or off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private View target() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target != null ? target : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View target = target();
            return dy > touchSlop && refreshEnabled && target != null && !target.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
            if (dy > trigger && refreshEnabled) {
                setRefreshing(true);
            }
        }
        return true;
    }
}
