/*
 * States a list screen can show: loading, error and empty, plus wiring its retry action.
 */
package com.galdetor.shoppingguide.page.list.view;

/**
 * @desc 列表页面的状态: 加载中, 出错, 空数据, 重试.
 */
public interface BaseListView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);

    void showEmpty();

    void initRetryListener();
}
