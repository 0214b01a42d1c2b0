/*
 * Connects a SearchPrePddFragment's eight view fields to the views in its layout, then releases
 * them. bind looks up each resource id with findRequiredView and casts the result to the field's
 * declared type. unbind sets the same fields back to null, so the fragment keeps no view
 * references after its views are gone. The fields that bind and unbind handle must stay the same.
 */
package com.galdetor.shoppingguide.page.search0724.searchpdd;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * T is bounded by SearchPrePddFragment, so this binder also works for subclasses, which inherit
 * the package-visible fields it assigns.
 */
public class SearchPrePddFragment$$ViewBinder<T extends SearchPrePddFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is
    // missing from the layout, so a layout without this id fails here and not later.
    view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
    // castView converts the found view to the type of the target field, so a layout that uses a
    // different widget class for this id fails at bind time.
    target.linear_search_history_base = finder.castView(view, R.id.linear_search_history_base, "field 'linear_search_history_base'");
    view = finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
    target.linear_search_clear_history = finder.castView(view, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
    target.flowlayout_search_history = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
    view = finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
    target.btn_search_history_expand = finder.castView(view, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
    view = finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
    target.linear_search_new_hot_base = finder.castView(view, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
    view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
    target.flowlayout_search_hot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
    view = finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
    target.linear_search_banner_base = finder.castView(view, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
    view = finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'");
    target.img_search_banner = finder.castView(view, R.id.img_search_banner, "field 'img_search_banner'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same set as bind, so no view from a destroyed layout stays
    // reachable from the fragment.
    target.linear_search_history_base = null;
    target.linear_search_clear_history = null;
    target.flowlayout_search_history = null;
    target.btn_search_history_expand = null;
    target.linear_search_new_hot_base = null;
    target.flowlayout_search_hot = null;
    target.linear_search_banner_base = null;
    target.img_search_banner = null;
  }
}
