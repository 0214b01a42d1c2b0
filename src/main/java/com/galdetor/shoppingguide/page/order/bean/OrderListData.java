/*
 * Reply body of the order list call: the claimed orders and the point totals shown in the list
 * footer.
 */
package com.galdetor.shoppingguide.page.order.bean;

import com.dtk.lib_base.entity.OrderList;
import com.dtk.lib_base.entity.OrderListPoint;

import java.util.List;

/**
 * @desc 用户已领取的订单及其积分合计.
 */
public class OrderListData {

    private List<OrderList> list;
    private OrderListPoint point;

    public List<OrderList> getList() {
        return list;
    }

    public OrderListPoint getPoint() {
        return point;
    }
}
