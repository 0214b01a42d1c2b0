/*
 * Holds two goods lists exposed only through getters; either may be null, since nothing here
 * defaults them.
 */
package com.galdetor.shoppingguide.page.detail.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 详情页的热销 (同平台销量最高) 和推荐 (同类目) 商品.
 */
public class RecommendHotBean {

    private List<NormGoodsBean> hot;
    private List<NormGoodsBean> recommend;

    public List<NormGoodsBean> getHot() {
        return hot;
    }

    public List<NormGoodsBean> getRecommend() {
        return recommend;
    }
}
