/*
 * Binds a JD goods detail into the shared five-section list. It passes the platform bean's
 * pictures, detail pictures, tags and end time to setPlatformGoods, which rebuilds the media,
 * price and picture sections in one pass. The comment, shop and recommend sections keep whatever
 * the constructor supplied.
 */
package com.galdetor.shoppingguide.page.detail0715.adapter.jdadapter;

import android.app.Activity;

import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail0715.adapter.GoodDetailAdapter;
import com.galdetor.shoppingguide.page.detail0715.model.DetailPicHolder;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsDetailHeaderData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsExtraData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsMediaData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsRecommendData;

/**
 * @desc 京东商品详情的分区列表.
 */
public class GoodDetailJdAdapter extends GoodDetailAdapter {

    public GoodDetailJdAdapter(Activity activity, GoodsMediaData mediaData, GoodsExtraData extraData,
                               GoodsDetailHeaderData headerData, CommentIntroResponse commentIntro,
                               DetailPicHolder picHolder, GoodsRecommendData recommendData) {
        super(activity, mediaData, extraData, headerData, commentIntro, picHolder, recommendData);
    }

    /**
     * Uses 京东 as the shop-type name, so the price type reads 京东价 and the title is prefixed [京东].
     * The bean must not be null.
     */
    public void setJdGoodsDetail(JdGoodsDetailBean bean) {
        setPlatformGoods(bean, "京东", bean.getPic_list(), bean.getDetail_pics(), bean.getGoods_tag(), bean.getGoods_end_time());
    }
}
