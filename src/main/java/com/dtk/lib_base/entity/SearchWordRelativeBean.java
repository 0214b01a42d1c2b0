/*
 * Read-only wrapper around a single suggested word.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 搜索联想词.
 */
public class SearchWordRelativeBean {

    private String word;

    public String getWord() {
        return word;
    }
}
