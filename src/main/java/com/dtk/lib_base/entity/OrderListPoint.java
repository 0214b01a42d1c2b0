/*
 * Read-only response holding one value: the points summed over the order list.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 订单列表的积分合计.
 */
public class OrderListPoint {

    private int total_point;

    public int getTotal_point() {
        return total_point;
    }
}
