/*
 * Contract for one goods-list page of the half-price section. Code that holds only this interface
 * can use it to reach the page's recycler, layout manager, refresh layout, round data, statistics
 * key, hosting activity and the floating button views.
 */
package com.galdetor.shoppingguide.page.mrbj;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galdetor.shoppingguide.model.RushBuyRoundBean;
import com.galdetor.shoppingguide.page.list.view.BaseListView;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;

public interface HalfFareGoodsView extends BaseListView {

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getPageKey();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopLayout();

    Activity getPageActivity();

}
