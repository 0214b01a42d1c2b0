/*
 * Models one row of a multi-type order list adapter. getItemType returns whichever of TYPE_ITEM or
 * TYPE_FOOTER was passed to setItemType. The row also carries an OrderList, an OrderListPoint and
 * a selection flag.
 */
package com.galdetor.shoppingguide.page.order.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.OrderList;
import com.dtk.lib_base.entity.OrderListPoint;

public class OrderListEntity implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Starts at 0, which matches neither constant until setItemType is called.
     */
    private int itemType;
    /**
     * Starts false; it changes only through setSelected.
     */
    private boolean selected;

    private OrderList orderList;
    private OrderListPoint orderListPoint;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public OrderList getOrderList() {
        return orderList;
    }

    public void setOrderList(OrderList orderList) {
        this.orderList = orderList;
    }

    public OrderListPoint getOrderListPoint() {
        return orderListPoint;
    }

    public void setOrderListPoint(OrderListPoint orderListPoint) {
        this.orderListPoint = orderListPoint;
    }
}
