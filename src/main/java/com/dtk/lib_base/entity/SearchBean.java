/*
 * Serializable search request whose values are fixed by its constructors; it has no setters.
 * rankId, rankWordType and searchFrom have no getters in this class.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * @desc 一次搜索: keyword 搜索词, showKeyword 搜索框显示的词; 排行词搜索另带排行词 id 与类型; searchFrom 搜索来源.
 */
public class SearchBean implements Serializable {

    private String keyword;
    private String showKeyword;
    private int rankId;
    private int rankWordType;
    private int searchFrom;

    public SearchBean(String keyword, String showKeyword, int searchFrom) {
        this.keyword = keyword;
        this.showKeyword = showKeyword;
        this.searchFrom = searchFrom;
    }

    /**
     * Delegates to the three-argument form first, then adds the ranking fields; the three-argument
     * form leaves both ranking fields at 0.
     */
    public SearchBean(String keyword, String showKeyword, int rankId, int rankWordType, int searchFrom) {
        this(keyword, showKeyword, searchFrom);
        this.rankId = rankId;
        this.rankWordType = rankWordType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getShowKeyword() {
        return showKeyword;
    }
}
