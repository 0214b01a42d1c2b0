/*
 * Pairs the shop info with other buyers' purchase records; shop stays null until set, while
 * buyList starts empty, so only the shop needs a null check by default.
 */
package com.galdetor.shoppingguide.page.detail0715.model;

import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.ShopInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 详情页店铺与购买记录.
 */
public class GoodsDetailHeaderData {

    private ShopInfoResponse.Shop shop;
    private List<DetailOthersBuyBean> buyList = new ArrayList<>();

    public ShopInfoResponse.Shop getShop() {
        return shop;
    }

    public void setShop(ShopInfoResponse.Shop shop) {
        this.shop = shop;
    }

    public List<DetailOthersBuyBean> getBuyList() {
        return buyList;
    }

    public void setBuyList(List<DetailOthersBuyBean> buyList) {
        this.buyList = buyList;
    }
}
