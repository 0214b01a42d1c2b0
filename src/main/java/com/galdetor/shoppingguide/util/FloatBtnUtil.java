/*
 * Drives a list's floating button, which shows a "current/total" counter and a back-to-top action.
 * updateFloatBtnNum is called with the current position to refresh the counter and the visibility.
 * switchFloatBtn chooses which of the two faces is shown.
 */
package com.galdetor.shoppingguide.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dtk.lib_base.utinity.NumberUtil;

/**
 * @desc 商品列表的浮动按钮: 计数(看到第几个/总数)与回到顶部.
 */
public class FloatBtnUtil {

    public static final int FLOAT_BTN_NUM = 0;
    public static final int FLOAT_BTN_TO_TOP = 1;

    private FloatBtnUtil() {
    }

    /**
     * 列表离开顶部后显示浮动按钮, 计数为 position+1 / total; total 不是正数时用 count.
     * 点击回到顶部时列表滚回顶部并收起浮动按钮.
     */
    public static void updateFloatBtnNum(int position, String total, int count, View floatBtn,
                                         TextView tvCurrent, TextView tvTotal, View toTop,
                                         RecyclerView recyclerView) {
        if (floatBtn == null || recyclerView == null) {
            return;
        }
        // Example: total "120" with position 9 shows 10/120. A total of "0" with count 40 shows up
        // to 40. Position 45 against 40 is capped to 40.
        int totalNum = (int) NumberUtil.toDouble(total);
        if (totalNum <= 0) {
            totalNum = count;
        }
        tvCurrent.setText(String.valueOf(Math.min(position + 1, totalNum)));
        tvTotal.setText(String.valueOf(totalNum));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses count. Any other manager, or the first item
        // still visible, hides the button.
        boolean away = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 0;
        floatBtn.setVisibility(away ? View.VISIBLE : View.GONE);
        // The click listener is replaced on every call. It scrolls to position 0 at once, without
        // animation.
        toTop.setOnClickListener(v -> {
            recyclerView.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
        });
    }

    /**
     * state 为 FLOAT_BTN_NUM 时显示计数, 否则显示回到顶部
     */
    public static void switchFloatBtn(int state, View numView, View toTopView) {
        if (numView == null || toTopView == null) {
            return;
        }
        // Exactly one of the two views is visible. Any state other than FLOAT_BTN_NUM counts as
        // back-to-top.
        numView.setVisibility(state == FLOAT_BTN_NUM ? View.VISIBLE : View.GONE);
        toTopView.setVisibility(state == FLOAT_BTN_NUM ? View.GONE : View.VISIBLE);
    }
}
