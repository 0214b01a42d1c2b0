/*
 * Copies each required view from the inflated layout into BrandActivity's bound fields and
 * attaches the share click handler, and unbind later clears those fields. Each lookup pairs
 * findRequiredView with castView. The quoted description is used only to name the field or method
 * in the error raised when a view is absent or has the wrong type.
 */
package com.galdetor.shoppingguide.page.brand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1273424.R;

public class BrandActivity$$ViewBinder<T extends com.galdetor.shoppingguide.page.brand.BrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, R.id.ll_title_bar, "field 'llTitleBar'");
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    target.linear_brand_top_base = finder.castView(view, R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'");
    target.loadStatusView = finder.castView(view, R.id.load_status_view, "field 'loadStatusView'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.img_top_bar, "field 'img_top_bar'");
    target.img_top_bar = finder.castView(view, R.id.img_top_bar, "field 'img_top_bar'");
    // The share button is never stored in a field and only gets a listener, so unbind has nothing
    // to clear for it and leaves the listener attached.
    view = finder.findRequiredView(source, R.id.image_share, "method 'share'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread next runs, so a
    // fast double tap calls share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * After this runs loadStatusView is null, which is why the activity's loading-state methods
   * check it before use.
   */
  @Override public void unbind(T target) {
    target.llTitleBar = null;
    target.linear_left_back = null;
    target.linear_brand_top_base = null;
    target.loadStatusView = null;
    target.tab = null;
    target.tv_title = null;
    target.img_top_bar = null;
  }
}
