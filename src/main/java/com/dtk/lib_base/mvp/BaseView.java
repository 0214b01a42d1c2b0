/*
 * Loading, error and message callbacks that every page on an MVP screen implements.
 */
package com.dtk.lib_base.mvp;

/**
 * @desc MVP中各页面共有的状态回调.
 */
public interface BaseView {

    void showLoading(String msg);

    void hideLoading();

    void onError(Throwable e);

    void showMessage(String msg);

    void showToast(String msg);
}
