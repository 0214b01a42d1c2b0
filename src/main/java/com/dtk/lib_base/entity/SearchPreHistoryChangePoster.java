/*
 * Immutable event carrying one flag, set at construction and read through isChange.
 */
package com.dtk.lib_base.entity;

/**
 * @desc EventBus 事件: 搜索历史已改变 (新的搜索或清空), 各搜索起始页重新读取历史.
 */
public class SearchPreHistoryChangePoster {

    private final boolean change;

    public SearchPreHistoryChangePoster(boolean change) {
        this.change = change;
    }

    public boolean isChange() {
        return change;
    }
}
