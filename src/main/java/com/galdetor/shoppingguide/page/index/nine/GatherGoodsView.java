/*
 * Contract between a 9.9 free-shipping goods list page and NineGatherPresenter. The presenter
 * reads the tag from the intent data and registers its requests in the lifecycle provider. It
 * switches the loading, empty, error and content states and drives the pull-to-refresh layout and
 * the floating count and back-to-top views.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @desc 9.9包邮商品列表: getIntentData 的 "intent_tag" 为列表的标签; 请求加入 getLifecycleProvider, 随页面销毁取消.
 */
public interface GatherGoodsView {

    Activity getHostActivity();

    CompositeDisposable getLifecycleProvider();

    RecyclerView getRecyclerGoodsList();

    /**
     * NineGatherPresenter also reads intent_title from this intent, for the event route of a goods
     * click.
     */
    Intent getIntentData();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    void showEmptyView(String message);

    void showLoadingView();

    void showErrorView(Throwable e);

    void showContentView();

    /**
     * Implementations hook their retry button to a fresh initial request here.
     */
    void setRetryListener();
}
