/*
 * Builds a horizontal bar in code with a tip text that fills the row and a fixed-size login button
 * at the right end. Clicks on the button go to whatever listener the caller sets.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 首页底部的登录提示条: 一句提示和登录按钮.
 */
public class HomeLoginTipView extends LinearLayout {

    private final TextView loginButton;

    public HomeLoginTipView(Context context) {
        this(context, null);
    }

    public HomeLoginTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.color_login_tip_bg));
        TextView tip = new TextView(context);
        tip.setText("登录后领取专属优惠");
        tip.setTextColor(getResources().getColor(R.color.color_white));
        tip.setPadding(30, 0, 0, 0);
        // Width 0 with weight 1 gives the tip all the space the button leaves, so the button is
        // never pushed off the row.
        addView(tip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        loginButton = new TextView(context);
        loginButton.setText("去登录");
        loginButton.setTextColor(getResources().getColor(R.color.color_white));
        loginButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        loginButton.setPadding(30, 12, 30, 12);
        addView(loginButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the button reacts to clicks, and calling this again replaces the previous listener.
     */
    public void setOnLoginClickListener(OnClickListener listener) {
        loginButton.setOnClickListener(listener);
    }
}
