/*
 * Read-only share payload for one JD goods item, identified by goods_id; the class has no setters.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 京东商品分享: 链接和分享文案.
 */
public class JdShareBean {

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
