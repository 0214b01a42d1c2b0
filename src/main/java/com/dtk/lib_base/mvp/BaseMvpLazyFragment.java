/*
 * Tracks whether the fragment's view exists and whether the user can see it, and turns later
 * visibility-hint changes into onVisible/onInvisible calls. onCreate seeds the visibility flag,
 * and onCreateView and onDestroyView open and close the window in which those callbacks fire.
 * onVisible forwards to lazyLoad. Subclasses set isPrepared once their views are bound, and it is
 * cleared again when the view is destroyed.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * @desc 懒加载的MVP Fragment: 子类视图就绪后置 isPrepared, 可见性变化时回调 onVisible/onInvisible.
 */
public abstract class BaseMvpLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    private boolean isCreated;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint can be set before onCreate, so the flag is read back here instead of waiting
        // for the next setUserVisibleHint call.
        isVisibleToUser = getUserVisibleHint();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isCreated = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        isCreated = false;
        isPrepared = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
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
    }

    protected void onInvisible() {
    }

    /**
     * 子类检查 isPrepared 和 isVisibleToUser 后再加载
     */
    protected abstract void lazyLoad();

    /**
     * 页面切换为显示时, 通知其子页面
     */
    protected void dispatchHidden() {
    }
}
