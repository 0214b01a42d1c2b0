/*
 * Builds a toast for message arrivals from its own layout and pins it near the top of the screen.
 * The static factory creates and returns a plain Toast, not an ArrivalToast, so the constructor
 * only passes the context on.
 */
package com.galdetor.shoppingguide.widget.c;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.util.screen.DimenUtil;

/**
 * @desc 消息到达提示Toast.
 */

public class ArrivalToast extends Toast {

    public ArrivalToast(Context context) {
        super(context);
    }

    public static Toast createArrivalToast(Context context, CharSequence text, int duration) {
        Toast result = new Toast(context);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_toast_news_arrival, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast_arrival);
        tv.setText(text);

        result.setView(v);
        result.setDuration(duration);
        // The y offset is DimenUtil's status bar height plus its conversion of 75.0, so the toast
        // sits below the status bar with a further gap.
        result.setGravity(Gravity.TOP, 0, DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(75.0));
        return result;
    }

}
