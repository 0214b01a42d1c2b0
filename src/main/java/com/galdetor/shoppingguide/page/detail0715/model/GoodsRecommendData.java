/*
 * Holds the hot-selling and recommended goods for the bottom of the detail page; the list starts
 * empty and the setter keeps the caller's list reference.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 详情页底部的热销与推荐商品.
 */
public class GoodsRecommendData {

    private List<NormGoodsBean> goodsList = new ArrayList<>();

    public List<NormGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
