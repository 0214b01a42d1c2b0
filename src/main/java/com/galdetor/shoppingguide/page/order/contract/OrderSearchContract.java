/*
 * View contract for the search result page: the base view plus a callback once a claim succeeds.
 */
package com.galdetor.shoppingguide.page.order.contract;

import com.dtk.lib_base.mvp.BaseView;

/**
 * @desc 订单查询结果页.
 */
public interface OrderSearchContract {

    interface OrderSearchView extends BaseView {

        /**
         * 订单领取成功
         */
        void onClaimSuccess();
    }
}
