/*
 * Activity base that creates its presenter in initPresenter, attaches this activity to it, and
 * detaches it in onDestroy before the superclass teardown runs.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;

import com.galdetor.shoppingguide.base.BaseActivity;

/**
 * @desc MVP Activity基类: 由 createPresenter 创建 Presenter 并关联页面.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    private P presenter;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void initPresenter() {
        presenter = createPresenter();
        // createPresenter must return a non-null presenter, because attachView here and detachView
        // in onDestroy are called without a null check.
        presenter.attachView(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }
}
