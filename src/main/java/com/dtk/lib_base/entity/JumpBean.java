package com.dtk.lib_base.entity;

/**
 * @desc 跳转信息: type 跳转类型, url 地址, title 标题.
 */
public class JumpBean {

    private int type;
    private String url;
    private String title;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
