/*
 * Fills OrderSearchFg's two bound fields, the top bar and the results list, by looking up their
 * ids in the inflated view, and sets them back to null in unbind.
 */
package com.galdetor.shoppingguide.page.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.topbar.QMUITopBar;

public class OrderSearchFg$$ViewBinder<T extends OrderSearchFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout missing either id fails here during bind instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.rec_order_search_list, "field 'recOrderSearchList'");
    target.recOrderSearchList = finder.castView(view, R.id.rec_order_search_list, "field 'recOrderSearchList'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fields are null, so the fragment must not touch its views once unbound.
    target.topBar = null;
    target.recOrderSearchList = null;
  }
}
