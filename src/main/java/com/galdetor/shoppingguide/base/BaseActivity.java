/*
 * Base for activities. It sets the layout from getLayoutId, binds annotated views and keeps the
 * starting Intent. It then runs the init hooks in a fixed order, so each step can rely on the ones
 * before it. Requests added to lifecycleProvider are cleared on destroy, before the views are
 * unbound.
 */
package com.galdetor.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc Activity基类: 加载布局并绑定视图, 按 initPresenter, parseIntent, initViews, initEvent, initData 的顺序初始化.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 启动本页面的 Intent
     */
    protected Intent intent;
    /**
     * 页面统计标记
     */
    protected String pageTag = "";
    /**
     * 页面的请求, 随页面销毁取消
     */
    protected CompositeDisposable lifecycleProvider = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding comes before the hooks, so initViews and the later steps can use bound views.
        ButterKnife.bind(this);
        intent = getIntent();
        initPresenter();
        parseIntent();
        initViews(savedInstanceState);
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Clearing first disposes pending requests, so their callbacks do not reach views after
        // unbinding.
        lifecycleProvider.clear();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * 没有 Presenter 的页面不用实现
     */
    protected void initPresenter() {
    }

    protected void parseIntent() {
    }

    protected abstract void initViews(Bundle savedInstanceState);

    protected void initEvent() {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
