/*
 * One tab's goods list inside the 9.9 free-shipping tab page. Its arguments act as the intent data
 * that NineGatherPresenter reads. Loading is lazy: the list is built and first requested only once
 * the view is ready and visible. Pull-to-refresh and the floating count and back-to-top controls
 * are taken from static members of IndexNineNewFragment, so every tab drives the same shared
 * controls. Requests are held in its own CompositeDisposable and cleared when the view is
 * destroyed.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.galdetor.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.galdetor.shoppingguide.page.index.nine.presenter.NineGatherPresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc 9.9包邮标签页中一个标签的商品列表, 与 9.9包邮商品列表页共用 NineGatherPresenter;
 * 下拉刷新和浮动按钮是所在 9.9包邮页的.
 */
public class NineGoodsListFragment extends BaseFragment implements GatherGoodsView {

    /**
     * These codes match NineGatherPresenter's: refresh keeps the current list, and the initial
     * load shows the loading view.
     */
    private static final int REQUEST_REFRESH = 70001;
    private static final int REQUEST_INIT = 70002;

    /**
     * Final and only cleared, never disposed, so a recreated view can add new requests to it.
     */
    private final CompositeDisposable lifecycleProvider = new CompositeDisposable();
    private GatherGoodsPresenter presenter;
    private LoadStatusView loadStatusView;
    private RecyclerView recyclerGoodsList;

    /**
     * 参数与 NineGatherGoodsListActivity 的 Intent 相同: intent_title 标签名, intent_tag 标签
     */
    public static NineGoodsListFragment newInstance(String title, String tag) {
        // The tag may be null; NineGatherPresenter then requests with an empty tag.
        Bundle args = new Bundle();
        args.putString("intent_title", title);
        args.putString("intent_tag", tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenter(this);
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_goods_list, container, false);
        loadStatusView = (LoadStatusView) rootView.findViewById(R.id.load_status_view);
        recyclerGoodsList = (RecyclerView) rootView.findViewById(R.id.swipe_target);
    }

    @Override
    protected void onViewReady() {
        setRetryListener();
        // isPrepared is set before lazyLoad, because lazyLoad requires it; a tab that is already
        // visible then loads at once.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // A null adapter means initList has not run yet, so each tab loads only once. initList has
        // to come first because requestData and its callbacks use the adapter.
        if (isVisibleToUser && isPrepared && recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.requestData(REQUEST_INIT);
        }
    }

    /**
     * 9.9包邮页下拉刷新当前标签
     */
    public void refresh() {
        // Before the first load there is no list to refresh, so the shared spinner is stopped
        // here; otherwise no request would ever stop it.
        if (recyclerGoodsList != null && recyclerGoodsList.getAdapter() != null) {
            presenter.requestData(REQUEST_REFRESH);
        } else {
            getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled before the view is torn down, so their callbacks do not
        // touch the destroyed list.
        lifecycleProvider.clear();
        super.onDestroyView();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public CompositeDisposable getLifecycleProvider() {
        return lifecycleProvider;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getIntentData() {
        // A new Intent is built on every call, wrapping the current arguments.
        return new Intent().putExtras(getArguments());
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        // This is the host page's static layout, so refreshing from any tab stops the same
        // spinner.
        return IndexNineNewFragment.swipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNewFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNewFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public void showEmptyView(String message) {
        loadStatusView.showEmpty();
    }

    @Override
    public void showLoadingView() {
        loadStatusView.showLoading();
    }

    @Override
    public void showErrorView(Throwable e) {
        loadStatusView.showError();
    }

    @Override
    public void showContentView() {
        loadStatusView.showContent();
    }

    @Override
    public void setRetryListener() {
        // A retry repeats the initial request, which shows the loading view again and reloads page
        // 1.
        loadStatusView.setRetryClickListener(v -> presenter.requestData(REQUEST_INIT));
    }
}
