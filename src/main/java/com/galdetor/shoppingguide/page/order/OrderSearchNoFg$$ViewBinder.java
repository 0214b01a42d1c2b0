/*
 * Fills OrderSearchNoFg's top bar and re-search text fields by looking up their ids in the
 * inflated view, and sets both back to null in unbind.
 */
package com.galdetor.shoppingguide.page.order;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.topbar.QMUITopBar;

public class OrderSearchNoFg$$ViewBinder<T extends OrderSearchNoFg> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind( ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup, so a layout missing this id fails during bind instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_order_re_search, "field 'tvOrderReSearch'");
    target.tvOrderReSearch = finder.castView(view, R.id.tv_order_re_search, "field 'tvOrderReSearch'");
  }

  @Override
  public void unbind(T target) {
    // The fields are null after this, so the fragment must not touch them once unbound.
    target.topBar = null;
    target.tvOrderReSearch = null;
  }
}
