/*
 * Holds a view reference between attachView and detachView, and collects the presenter's Rx
 * subscriptions so detachView can dispose of them together.
 */
package com.dtk.lib_base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @desc Presenter基类: 持有View, 页面销毁时取消未完成的请求.
 */
public class BasePresenter<V> {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes of the current subscriptions but leaves the container usable, so a
        // reattached presenter can add new ones.
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /**
     * 请求随页面销毁一起取消
     */
    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }
}
