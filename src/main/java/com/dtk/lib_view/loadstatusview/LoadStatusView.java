/*
 * Overlays loading, empty and failed states on top of a FrameLayout's content. The constructor
 * adds the three full-size state views, hidden. Every show method goes through show, which keeps
 * at most one of them visible and raises it above the content. Clicks on the built-in failed view
 * are passed to the retry listener, which can be set later.
 */
package com.dtk.lib_view.loadstatusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 页面加载状态: 在内容之上显示加载中, 出错(可点击重试)或空数据.
 */
public class LoadStatusView extends FrameLayout {

    private final TextView loadingView;
    private final TextView emptyView;
    /**
     * Not final, because setCustomFailedView swaps it.
     */
    private View failedView;
    private OnClickListener retryListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = addStateView(R.string.load_status_loading);
        emptyView = addStateView(R.string.load_status_empty);
        failedView = addStateView(R.string.load_status_failed);
        failedView.setOnClickListener(this::onRetry);
    }

    private TextView addStateView(int textRes) {
        TextView view = new TextView(getContext());
        view.setText(textRes);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(getResources().getColor(R.color.load_status_background));
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void onRetry(View view) {
        // Read at click time, so setRetryClickListener can be called after construction.
        if (retryListener != null) {
            retryListener.onClick(view);
        }
    }

    private void show(View stateView) {
        loadingView.setVisibility(stateView == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(stateView == emptyView ? VISIBLE : GONE);
        failedView.setVisibility(stateView == failedView ? VISIBLE : GONE);
        if (stateView != null) {
            // Children inflated from XML are added after the constructor and would draw over the
            // state views; bringing the shown view to the front keeps it on top.
            stateView.bringToFront();
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showContent() {
        // null matches none of the three views, so all are hidden and the content shows.
        show(null);
    }

    public void showError() {
        show(failedView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void setRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    /**
     * 替换默认的出错视图; 它自己的按钮负责重试
     */
    public void setCustomFailedView(View view) {
        // The visible state carries over: if the old failed view was showing, the new one is shown
        // in its place.
        boolean shown = failedView.getVisibility() == VISIBLE;
        removeView(failedView);
        failedView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (shown) {
            showError();
        }
    }
}
