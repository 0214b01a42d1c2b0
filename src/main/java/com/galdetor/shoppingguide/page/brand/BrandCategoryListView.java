/*
 * Contract between a brand category page and its presenter. The view hands over its host activity,
 * both recycler views, the background image and the swipe layout, plus the page id, name, string
 * params, stats origin and page URL.
 */
package com.galdetor.shoppingguide.page.brand;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galdetor.shoppingguide.page.list.view.BaseListView;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * @desc 品牌分类页面: 分类的品牌(背景图上的横向列表)和品牌的商品(下拉刷新的列表).
 */
public interface BrandCategoryListView extends BaseListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getPageId();

    String getPageName();

    String getStrParam1();

    String getStrParam2();

    String getFromStat();

    String getPageUrl();

    ImageView getBackgroundImage();

    RecyclerView getBackRecyclerView();

    SwipeToLoadLayout getSwipeLayout();
}
