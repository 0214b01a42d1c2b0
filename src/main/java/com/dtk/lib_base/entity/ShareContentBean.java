/*
 * Read-only share content; getShortUrl is the only getter whose name differs from its field,
 * short_url.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 页面分享内容: 图片, 短链接, 标题, 摘要.
 */
public class ShareContentBean {

    private String img;
    private String short_url;
    private String title;
    private String abs;

    public String getImg() {
        return img;
    }

    public String getShortUrl() {
        return short_url;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }
}
