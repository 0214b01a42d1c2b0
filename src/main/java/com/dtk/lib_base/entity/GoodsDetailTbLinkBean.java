/*
 * Read-only pairing of a platform goods id with its link.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 淘客链接.
 */
public class GoodsDetailTbLinkBean {

    private String goods_id;
    private String link;

    public String getGoods_id() {
        return goods_id;
    }

    public String getLink() {
        return link;
    }
}
