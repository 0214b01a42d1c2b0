/*
 * Read-only order row. Price and create_time stay strings with no parsing here, while point is an
 * int and can be summed directly.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 订单: 订单号, 商品, 付款金额, 预估积分, 下单时间.
 */
public class OrderList {

    private String order_id;
    private String title;
    private String price;
    private int point;
    private String create_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getPoint() {
        return point;
    }

    public String getCreate_time() {
        return create_time;
    }
}
