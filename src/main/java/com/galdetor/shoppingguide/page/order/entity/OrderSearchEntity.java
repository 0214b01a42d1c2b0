/*
 * Models one row of the order search result list. TYPE_ITEM rows carry an OrderSearchList, and the
 * TYPE_FOOTER row carries the claim summary that OrderSearchFg computes.
 */
package com.galdetor.shoppingguide.page.order.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dtk.lib_base.entity.OrderSearchList;

public class OrderSearchEntity implements MultiItemEntity {

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Starts at 0, which matches neither constant until setItemType is called.
     */
    private int itemType;
    /**
     * Set only on the footer: hasClaims is true when at least one result has claim 1, and
     * allClaimed when every result does.
     */
    private boolean hasClaims;
    private boolean allClaimed;
    /**
     * Set only on TYPE_ITEM rows; the footer leaves it null.
     */
    private OrderSearchList   orderSearchList;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean getHasClaims() {
        return hasClaims;
    }

    public void setHasClaims(boolean hasClaims) {
        this.hasClaims = hasClaims;
    }

    public boolean getAllClaimed() {
        return allClaimed;
    }

    public void setAllClaimed(boolean allClaimed) {
        this.allClaimed = allClaimed;
    }

    public OrderSearchList getOrderSearchList() {
        return orderSearchList;
    }

    public void setOrderSearchList(OrderSearchList orderSearchList) {
        this.orderSearchList = orderSearchList;
    }
}
