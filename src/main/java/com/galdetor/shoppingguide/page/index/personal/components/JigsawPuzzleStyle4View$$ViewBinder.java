/*
 * Finds the root layout and four image views in an inflated JigsawPuzzleStyle4View and stores them
 * in its fields. Each lookup throws, naming its field, when its id is missing, so the layout must
 * contain all five ids. unbind sets every reference back to null, so the binder holds no views
 * after the target is released.
 */
package com.galdetor.shoppingguide.page.index.personal.components;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.umeng.R;

public class JigsawPuzzleStyle4View$$ViewBinder<T extends JigsawPuzzleStyle4View> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.img1 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1273424.R.id.img1, "field 'img1'"), com.dataoke.shoppingguide.app1273424.R.id.img1, "field 'img1'");
    target.img2 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1273424.R.id.img2, "field 'img2'"), com.dataoke.shoppingguide.app1273424.R.id.img2, "field 'img2'");
    target.img3 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1273424.R.id.img3, "field 'img3'"), com.dataoke.shoppingguide.app1273424.R.id.img3, "field 'img3'");
    target.img4 = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1273424.R.id.img4, "field 'img4'"), com.dataoke.shoppingguide.app1273424.R.id.img4, "field 'img4'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind set, leaving none of them pointing at a view.
    target.root = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
  }
}
