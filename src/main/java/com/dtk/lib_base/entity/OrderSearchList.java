/*
 * Adds only the claim flag to the inherited order fields.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 订单查询结果的一条: 订单及其领取状态, claim 为 1 表示已被领取.
 */
public class OrderSearchList extends OrderList {

    private int claim;

    public int getClaim() {
        return claim;
    }
}
