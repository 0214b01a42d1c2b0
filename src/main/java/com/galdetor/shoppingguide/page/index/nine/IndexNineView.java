/*
 * Contract IndexNinePresenter needs from the 9.9 free-shipping tab page. It supplies the
 * navigation grid, the tab strip and pager and the fragment manager that owns the goods list
 * pages. It also covers the pull-to-refresh layout and the overall load states.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_view.tablayout.CustomTabLayout;

/**
 * @desc 9.9包邮标签页: 顶部导航, 标签与商品列表页, 加载状态.
 */
public interface IndexNineView {

    Activity getHostActivity();

    /**
     * 商品列表页所在的 FragmentManager(本页的子 FragmentManager)
     */
    FragmentManager getHostFragmentManager();

    RecyclerView getNavigationRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    /**
     * IndexNinePresenter turns its refreshing off after the config loads or fails.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    /**
     * IndexNinePresenter treats a null pager as a sign the view is gone and then drops the config
     * reply.
     */
    ViewPager getViewPager();

    void showEmptyView(String message);

    void showLoadingView();

    void showErrorView(Throwable e);

    void showContentView();

    void setRetryListener();
}
