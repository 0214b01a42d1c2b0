/*
 * Gives the category page's presenter the screen's widgets and page identity, so the presenter can
 * wire paging, sorting, refresh and the floating counter itself.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galdetor.shoppingguide.widget.GoodsListOrderByView;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * @desc 首页分类页的视图; 浮动按钮属于宿主首页.
 */
public interface HomeCategoryView {

    void showLoading(String event);

    void hideLoading();

    void onError(Throwable error);

    void showEmptyView();

    void setupLoadStatusView();

    Activity getCurrentActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * HomeCategoryPresenterImpl sends this as cat_id for both the pick modules and the goods
     * pages.
     */
    String getPageId();

    String getPageName();

    /**
     * Passed as the event route when a goods item is opened.
     */
    String getPageStatKey();

    View getSnapTopLine();

    View getSnapBottomLine();

    GoodsListOrderByView getOrderView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    LinearLayout getDragFloatAdView();

    RelativeLayout getFloatBtnBase();

    /**
     * The presenter null-checks this before toggling it and getFloatToTopBase on scroll state
     * changes.
     */
    LinearLayout getFloatBtnNumBase();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopBase();
}
