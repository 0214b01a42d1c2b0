/*
 * Immutable event; tabTitle is set once and has no getter in this class.
 */
package com.dtk.lib_base.entity;

/**
 * @desc EventBus 事件: 搜索结果页显示, tabTitle 为当前平台标签.
 */
public class SearchResultFgVisibleChangePoster {

    private final String tabTitle;

    public SearchResultFgVisibleChangePoster(String tabTitle) {
        this.tabTitle = tabTitle;
    }
}
