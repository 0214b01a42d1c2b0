/*
 * A RelativeLayout top bar with a centered title created in the constructor and a back button
 * added at the left edge on demand.
 */
package com.dtk.lib_view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 页面顶部栏: 居中标题, 可加返回按钮.
 */
public class QMUITopBar extends RelativeLayout {

    private final TextView titleView;
    private View backButton;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // setTextSize without a unit takes sp.
        titleView.setTextSize(17);
        titleView.setTextColor(getResources().getColor(R.color.top_bar_text));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(titleView, params);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public View addBackButton() {
        // Only one back button is ever created; later calls return the same view, and the caller
        // attaches its click behaviour.
        if (backButton == null) {
            TextView back = new TextView(getContext());
            back.setText(R.string.top_bar_back);
            back.setTextColor(getResources().getColor(R.color.top_bar_text));
            back.setGravity(Gravity.CENTER);
            // The padding is in raw pixels, so its width on screen changes with density.
            back.setPadding(30, 0, 30, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.addRule(ALIGN_PARENT_LEFT);
            addView(back, params);
            backButton = back;
        }
        return backButton;
    }
}
