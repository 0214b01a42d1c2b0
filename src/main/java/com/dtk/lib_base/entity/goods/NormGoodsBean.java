/*
 * Common goods list item, shared by search results and ranking lists and extended by the JD and
 * Pinduoduo detail beans. Because it is Serializable, it and every subclass can go into Intent
 * extras. All fields are read-only, with no setters.
 */
package com.dtk.lib_base.entity.goods;

import java.io.Serializable;

/**
 * @desc 商品列表项: id 为本站编号, goods_id 为平台商品编号, platform 为 tb, jd 或 pdd.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String goods_id;
    private String platform;
    private int is_tmall;
    /**
     * Kept as an int flag; nothing in this class maps it to a boolean.
     */
    private String title;
    private String image;
    /**
     * Prices stay strings, so no arithmetic or formatting happens in this class.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private int sell_num;
    private String shop_name;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getPlatform() {
        return platform;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getSell_num() {
        return sell_num;
    }

    public String getShop_name() {
        return shop_name;
    }
}
