/*
 * Fills the view fields of SearchPreTbFragment from a layout and clears them again. bind looks up
 * twelve ids under source, casts each view to the type of its field and assigns it to the target.
 * unbind sets the same twelve fields back to null. bind must run before the fragment touches any
 * of these fields, and after unbind they stay null until bind runs again.
 */
package com.galdetor.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * T is SearchPreTbFragment or a subclass, so the assignments below reach the fields that the
 * fragment declares with package access.
 */
public class SearchPreTbFragment$$ViewBinder<T extends SearchPreTbFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each pair of lines finds a view by id, then casts
    // it to the field's declared type and stores it on target.
    View view;
    // ButterKnife's findRequiredView fails, naming the quoted field, when the id is not present
    // under source. The layout must therefore hold all twelve views, and the first missing one
    // stops the remaining assignments.
    view = finder.findRequiredView(source, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
    // castView fails if the view found is not of the field's type, for example if this id were not
    // a NoAutoSlideScrollView.
    target.scroll_search_hot_history_rank = finder.castView(view, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
    view = finder.findRequiredView(source, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
    target.linear_search_pre_tb_example = finder.castView(view, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
    view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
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
    view = finder.findRequiredView(source, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
    target.linear_search_rank_base = finder.castView(view, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
    view = finder.findRequiredView(source, R.id.list_search_rank, "field 'list_search_rank'");
    target.list_search_rank = finder.castView(view, R.id.list_search_rank, "field 'list_search_rank'");
  }

  /**
   * Nulling all twelve references lets the fragment drop its views. Any use of these fields
   * between unbind and the next bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.scroll_search_hot_history_rank = null;
    target.linear_search_pre_tb_example = null;
    target.linear_search_history_base = null;
    target.linear_search_clear_history = null;
    target.flowlayout_search_history = null;
    target.btn_search_history_expand = null;
    target.linear_search_new_hot_base = null;
    target.flowlayout_search_hot = null;
    target.linear_search_banner_base = null;
    target.img_search_banner = null;
    target.linear_search_rank_base = null;
    target.list_search_rank = null;
  }
}
