package com.dtk.lib_base.mvp;

/**
 * @desc 无业务逻辑页面使用的Presenter, 即 BasePresenter.
 */
public class MvpPresenter<V> extends BasePresenter<V> {
}
