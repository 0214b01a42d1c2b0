/*
 * Read-only share payload of four strings with no setters; any of them may be null, since nothing
 * in this class assigns them.
 */
package com.galdetor.shoppingguide.page.detail.bean;

/**
 * @desc 商品分享: 链接和分享文案.
 */
public class DetailShareBean {

    private String goods_id;
    private String title;
    private String link;
    private String content;

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getContent() {
        return content;
    }
}
