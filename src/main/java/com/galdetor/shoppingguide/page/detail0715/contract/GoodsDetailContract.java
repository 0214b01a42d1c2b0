/*
 * Declares the callbacks through which each separately loaded block of the detail page reaches its
 * view. Every method has an empty default body, so a view overrides only the blocks it shows.
 */
package com.galdetor.shoppingguide.page.detail0715.contract;

import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseView;
import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail.bean.RecommendHotBean;

import java.util.List;

/**
 * @desc 商品详情页.
 */
public interface GoodsDetailContract {

    /**
     * 详情页的各区块数据到达时回调. 京东, 拼多多页只显示平台详情, 不处理这些回调.
     */
    interface GoodsDetailView extends BaseView {

        /**
         * The Taobao fragment overrides all five and forwards each one to a single adapter setter.
         */
        default void onCommentIntro(CommentIntroResponse intro) {
        }

        default void onShopData(ShopInfoResponse.Shop shop) {
        }

        default void onDetailPics(List<DetailPicBean> pics) {
        }

        default void onRecommend(RecommendHotBean recommend) {
        }

        default void onOthersBuy(List<DetailOthersBuyBean> buyList) {
        }
    }
}
