/*
 * Copies four views from the inflated layout into the fragment's fields and clears them again.
 * bind looks up each view by its resource id, casts it to the field's type and assigns it. unbind
 * sets the same four fields back to null, so bind has to run before the fragment reads them.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.GoodsListOrderByView;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class HomeCategoryNewFragment$$ViewBinder<T extends HomeCategoryNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView is the required form, so a layout lacking one of these ids makes
        // binding fail rather than leave the field null. The quoted field name is used in that
        // failure message.
        target.loadStatusView = (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        target.orderView = (GoodsListOrderByView) finder.castView((View) finder.findRequiredView(source, R.id.order_view_today_category, "field 'orderView'"), R.id.order_view_today_category, "field 'orderView'");
        target.recyclerGoodsList = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this, fragment code that reads these fields has to check for null.
        target.loadStatusView = null;
        target.orderView = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
    }
}
