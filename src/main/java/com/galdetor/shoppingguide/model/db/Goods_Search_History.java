/*
 * Immutable wrapper around one search keyword, rebuilt from the stored strings on each read.
 */
package com.galdetor.shoppingguide.model.db;

/**
 * @desc 一条搜索历史.
 */
public class Goods_Search_History {

    private final String keyword;

    public Goods_Search_History(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
