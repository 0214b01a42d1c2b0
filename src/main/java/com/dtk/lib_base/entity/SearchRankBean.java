/*
 * Read-only ranking word; its id and rankWordType match the ranking arguments of SearchBean's
 * five-argument constructor.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 搜索排行词.
 */
public class SearchRankBean {

    private int id;
    private String word;
    private int rankWordType;

    public int getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public int getRankWordType() {
        return rankWordType;
    }
}
