/*
 * Two row types share the search adapter's layouts: order rows bound by
 * OrderSearchListMultiAdapter.bindOrder and a footer with the total estimated points.
 */
package com.galdetor.shoppingguide.page.order.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.order.entity.OrderListEntity;

import java.util.List;

/**
 * @desc 我的订单: 已领取的订单行和积分合计的底部行.
 */
public class OrderListMultiAdapter extends BaseMultiItemQuickAdapter<OrderListEntity, BaseViewHolder> {

    public OrderListMultiAdapter(List<OrderListEntity> data) {
        super(data);
        addItemType(OrderListEntity.TYPE_ITEM, R.layout.item_order_row);
        addItemType(OrderListEntity.TYPE_FOOTER, R.layout.item_order_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListEntity item) {
        if (item.getItemType() == OrderListEntity.TYPE_FOOTER) {
            // The footer needs the point object that showOrders sets on the footer entity.
            helper.setText(R.id.tv_order_footer, "预估积分合计 " + item.getOrderListPoint().getTotal_point());
            return;
        }
        OrderSearchListMultiAdapter.bindOrder(helper, item.getOrderList());
        // The shared row layout includes the claim button, so it is hidden here, since these
        // orders already belong to the user.
        helper.setVisible(R.id.tv_order_claim, false);
    }
}
