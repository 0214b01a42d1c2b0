/*
 * Extends the shared goods bean with detail-page fields, all of them exposed through getters only.
 * GoodsSharePosterActivity reads pic_list along with the inherited platform and title.
 * GoodsShareBean copies the price fields and goods_end_time. GoodsDetailActivity reads the
 * platform to pick which detail fragment to show.
 */
package com.galdetor.shoppingguide.page.detail.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 淘宝/天猫商品详情.
 */
public class GoodsDetailNewBean extends NormGoodsBean {

    /**
     * Kept as a string and copied unchanged into GoodsShareBean.
     */
    private String goods_price_type;
    private String video_url;
    /**
     * May be null. GoodsSharePosterActivity substitutes an empty list, which selects the
     * one-picture poster.
     */
    private List<String> pic_list;
    private String allowance;
    private String label;
    private String goods_price_text;
    private String goods_sale_text;
    /**
     * May be null like every list field here, since nothing in this class defaults it.
     */
    private List<String> goods_tag;
    private String quan_start_time;
    private String quan_time;
    private String url;
    private long start_time;
    /**
     * Copied unchanged into GoodsShareBean by its constructor; no unit conversion happens in
     * either class.
     */
    private long goods_end_time;
    private String goods_quan_text;
    private String red_packet;
    private String details;
    private int share_count;
    private String rebateStr;
    private int show_ultimate_rebate;
    private String ultimate_rebate;
    private String special_text;

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<String> getPic_list() {
        return pic_list;
    }

    public String getAllowance() {
        return allowance;
    }

    public String getLabel() {
        return label;
    }

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_sale_text() {
        return goods_sale_text;
    }

    public List<String> getGoods_tag() {
        return goods_tag;
    }

    public String getQuan_start_time() {
        return quan_start_time;
    }

    public String getQuan_time() {
        return quan_time;
    }

    public String getUrl() {
        return url;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }

    public String getGoods_quan_text() {
        return goods_quan_text;
    }

    public String getRed_packet() {
        return red_packet;
    }

    public String getDetails() {
        return details;
    }

    public int getShare_count() {
        return share_count;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public int getShow_ultimate_rebate() {
        return show_ultimate_rebate;
    }

    public String getUltimate_rebate() {
        return ultimate_rebate;
    }

    public String getSpecial_text() {
        return special_text;
    }
}
