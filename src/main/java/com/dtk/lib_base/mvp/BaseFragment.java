/*
 * onCreateView runs initPresenter and then initContentView, which must assign rootView before
 * ButterKnife binds it. onViewCreated then calls restoreArguments, onViewReady and initEvent, in
 * that order. The isCreated flag gates the visibility callbacks, so a hint that arrives before the
 * view exists is only recorded. onDestroyView clears isCreated and isPrepared, so lazyLoad has
 * nothing to do until the view is rebuilt.
 */
package com.dtk.lib_base.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * @desc Fragment基类: 子类在 initContentView 中创建 rootView, 视图就绪后置 isPrepared 并调用 lazyLoad;
 * 可见性变化时回调 onVisible/onInvisible, 可见时再次尝试 lazyLoad.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean isCreated;
    /**
     * 视图就绪后至少可见过一次
     */
    protected boolean isLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. The field is null after onDetach,
        // so late callbacks must check it before use.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the flag from a hint set before creation, since setUserVisibleHint can be called
        // before onCreate.
        isVisibleToUser = getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        initContentView(inflater, container, savedInstanceState);
        // Binding uses rootView, so initContentView must already have assigned it.
        ButterKnife.bind(this, rootView);
        isCreated = true;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreArguments();
        onViewReady();
        initEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        isCreated = false;
        // Resets readiness so that the checks in lazyLoad fail until the view is recreated;
        // isLoaded is not reset here.
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Before the view exists only the flag is stored; onVisible and onInvisible fire only
        // while isCreated is true.
        if (isCreated) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    protected void onVisible() {
        lazyLoad();
        // isLoaded is set only if the view was prepared at that moment, so a visible hint that
        // comes before preparation does not count as a load.
        if (isPrepared) {
            isLoaded = true;
        }
    }

    protected void onInvisible() {
    }

    public abstract void initPresenter();

    protected abstract void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void onViewReady();

    /**
     * 子类检查 isPrepared 和 isVisibleToUser 后再加载
     */
    protected abstract void lazyLoad();

    public void initEvent() {
    }

    protected void restoreArguments() {
    }

    /**
     * 宿主收到新的 Intent 时转交给页面
     */
    public void handleIntent(Intent intent) {
    }
}
