/*
 * An immutable pair of tab title and platform type. SearchPreFragment picks its own pages for
 * types 1 and 2, and any other value gets the type-0 page.
 */
package com.galdetor.shoppingguide.page.search0724.bean;

/**
 * @desc 搜索平台标签: type 0 淘宝, 1 拼多多, 2 京东.
 */
public class SearchResultPagerItemBean {

    private final String title;
    private final int type;

    public SearchResultPagerItemBean(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
