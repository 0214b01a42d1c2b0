package com.galdetor.shoppingguide.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @desc 列表浮动按钮: 计数(看到第几个/总数)与回到顶部.
 */
public class ExposureTracker {

    private ExposureTracker() {
    }

    /**
     * visBtn 0 shows the counter, any other value the back-to-top button.
     */
    public static void switchFloatBtn(int visBtn, LinearLayout numLayout, LinearLayout toTopLayout) {
        numLayout.setVisibility(visBtn == 0 ? View.VISIBLE : View.GONE);
        toTopLayout.setVisibility(visBtn == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the counter to position + 1 of total and shows the float button once the list has left
     * its top; back-to-top scrolls the list up and hides it. The text argument is not shown.
     */
    public static void updateFloatBtnNum(int position, String text, int total, RelativeLayout floatBtn,
                                         TextView currentText, TextView totalText, LinearLayout toTopLayout,
                                         RecyclerView recyclerView) {
        currentText.setText(String.valueOf(Math.min(position + 1, total)));
        totalText.setText(String.valueOf(total));
        floatBtn.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        toTopLayout.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
        });
    }
}
