/*
 * Fragment base whose onCreateView inflates getLayoutId, binds the views, creates and attaches the
 * presenter, and then calls initView. Views are unbound in onDestroyView, but the presenter stays
 * attached until onDestroy. It also implements BaseView's loading and message callbacks, keeping
 * at most one LoadingDialog at a time.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.galdetor.shoppingguide.widget.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * @desc MVP Fragment基类: 加载布局, 绑定视图, 创建并关联Presenter.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView {

    private P presenter;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected abstract void initView(View rootView);

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // The unchecked cast is needed because createPresenter is declared to return BasePresenter
        // rather than P. A null result is allowed and simply skips attaching.
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Runs after binding and attaching, so initView can already use the bound views and
        // getPresenter.
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open dialog before the views are unbound, so the dialog does not outlive
        // the view.
        hideLoading();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void showLoading(String msg) {
        // A second call while a dialog is showing does nothing, and nothing is shown when no
        // activity is attached; msg is not used.
        if (getActivity() != null && loadingDialog == null) {
            loadingDialog = LoadingDialog.create(getActivity());
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the field lets the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        // An error only closes the dialog; no message is shown here.
        hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showShortText(msg);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortText(msg);
    }
}
