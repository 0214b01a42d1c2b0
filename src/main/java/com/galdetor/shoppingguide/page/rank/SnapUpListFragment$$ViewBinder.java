/*
 * Binds the three view fields of a SnapUpListFragment to views looked up by resource id in the
 * layout source, and clears them again on unbind. Because bind uses findRequiredView, a missing id
 * fails at bind time instead of leaving a null field, and castView checks the view against the
 * field's declared type.
 */
package com.galdetor.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class SnapUpListFragment$$ViewBinder<T extends com.galdetor.shoppingguide.page.rank.SnapUpListFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T object, Object source) {
        // Each field follows the same pattern, and the description string names the field in the
        // error raised when its view is absent or of the wrong type.
        object.loadStatusView =
                (LoadStatusView) finder.castView((View) finder.findRequiredView(source, R.id.load_status_view,
                        "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
        object.swipeToLoadLayout =
                (SwipeToLoadLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
                        "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        object.recyclerGoodsList =
                (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.swipe_target,
                        "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
    }

    @Override
    public void unbind(T object) {
        // After unbind the fields are null until bind runs again.
        object.loadStatusView = null;
        object.swipeToLoadLayout = null;
        object.recyclerGoodsList = null;
    }
}
