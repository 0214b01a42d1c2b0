/*
 * Opens the goods detail page for an IntentGoodsDetailBean.
 */
package com.galdetor.shoppingguide.util.router;

import android.app.Activity;

import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;

/**
 * @desc 打开商品详情页.
 */
public class GoodsRouter {

    private GoodsRouter() {
    }

    public static void toGoodsDetail(Activity activity, IntentGoodsDetailBean bean) {
        // A null activity or bean opens nothing, without any error.
        if (activity != null && bean != null) {
            activity.startActivity(GoodsDetailActivity.newIntent(activity, bean));
        }
    }
}
