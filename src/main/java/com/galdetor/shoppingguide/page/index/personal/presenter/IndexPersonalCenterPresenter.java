/*
 * Declares the two calls a personal center view makes on its presenter.
 */
package com.galdetor.shoppingguide.page.index.personal.presenter;

/**
 * @desc 个人中心: initPageData 在视图就绪时设置页面, refreshPageData 在页面可见和恢复时刷新用户与数据.
 */
public interface IndexPersonalCenterPresenter {

    void initPageData();

    void refreshPageData();
}
