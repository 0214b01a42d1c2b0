/*
 * A bar of three equal-width text items for list sort orders. A tap goes to select, which records
 * the index, recolors the items and notifies the listener. order starts at 0, so the first item is
 * shown selected without any notification.
 */
package com.galdetor.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc 商品列表排序栏: 综合(0), 销量(1), 价格(2); 选中另一项时通知监听.
 */
public class GoodsListOrderByView extends LinearLayout {

    private static final String[] ORDERS = {"综合", "销量", "价格"};

    private OnOrderChangeListener listener;
    private int order;

    public interface OnOrderChangeListener {
        void onOrderChange(int order);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ORDERS.length; i++) {
            TextView item = new TextView(context);
            item.setText(ORDERS[i]);
            item.setGravity(Gravity.CENTER);
            final int index = i;
            item.setOnClickListener(v -> select(index));
            // Weight 1 with width 0 gives the three items equal shares of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateItems();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        // Tapping the selected item again does nothing, so the listener hears only real changes.
        if (index == order) {
            return;
        }
        order = index;
        updateItems();
        if (listener != null) {
            listener.onOrderChange(order);
        }
    }

    private void updateItems() {
        // Every child is cast to TextView, so the bar must hold only the items added in the
        // constructor.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == order ? R.color.tab_text_selected : R.color.tab_text_normal));
        }
    }
}
