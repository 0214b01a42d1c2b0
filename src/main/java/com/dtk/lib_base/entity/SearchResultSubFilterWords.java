/*
 * Read-only holder of one string list; brand and tag words share it without any marker.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * @desc 搜索结果的筛选词 (品牌和标签).
 */
public class SearchResultSubFilterWords {

    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}
