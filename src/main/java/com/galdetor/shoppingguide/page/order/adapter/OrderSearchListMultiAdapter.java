/*
 * Renders search results as order rows, each with a claim button while still unclaimed, and a
 * footer explaining claim status; bindOrder fills the row fields and is reused by the order list
 * adapter.
 */
package com.galdetor.shoppingguide.page.order.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.OrderList;
import com.dtk.lib_base.entity.OrderSearchList;
import com.galdetor.shoppingguide.page.order.entity.OrderSearchEntity;

import java.util.List;

/**
 * @desc 订单查询结果: 订单行(未被领取的有领取按钮 tv_order_claim)和说明领取状态的底部行.
 */
public class OrderSearchListMultiAdapter extends BaseMultiItemQuickAdapter<OrderSearchEntity, BaseViewHolder> {

    public OrderSearchListMultiAdapter(List<OrderSearchEntity> data) {
        super(data);
        addItemType(OrderSearchEntity.TYPE_ITEM, R.layout.item_order_row);
        addItemType(OrderSearchEntity.TYPE_FOOTER, R.layout.item_order_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSearchEntity item) {
        if (item.getItemType() == OrderSearchEntity.TYPE_FOOTER) {
            // allClaimed is checked first, so a fully claimed order shows that text even when
            // hasClaims is also true; only partial claims reach the second text, and none the
            // third.
            helper.setText(R.id.tv_order_footer, item.getAllClaimed() ? "该订单已被领取"
                    : item.getHasClaims() ? "部分订单已被领取, 可领取其余订单" : "领取订单后, 确认收货即可获得积分");
            return;
        }
        OrderSearchList order = item.getOrderSearchList();
        bindOrder(helper, order);
        // Any claim value other than 1 shows the button, e.g. 0; its clicks reach the adapter's
        // child-click listener.
        helper.setVisible(R.id.tv_order_claim, order.getClaim() != 1).addOnClickListener(R.id.tv_order_claim);
    }

    /**
     * 订单行: 商品, 订单号, 金额, 预估积分, 下单时间
     */
    public static void bindOrder(BaseViewHolder helper, OrderList order) {
        helper.setText(R.id.tv_order_title, order.getTitle())
                .setText(R.id.tv_order_id, "订单号: " + order.getOrder_id())
                .setText(R.id.tv_order_info, "¥" + order.getPrice() + "  预估积分 " + order.getPoint()
                        + "  " + order.getCreate_time());
    }
}
