/*
 * Read-only share payload for one Pinduoduo goods item, identified by goods_id; it has the same
 * fields as the JD share bean.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 拼多多商品分享: 多多客链接和分享文案.
 */
public class PddShareBean {

    private String goods_id;
    private String link;
    private String content;

    public String getGoods_id() {
        return goods_id;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }
}
