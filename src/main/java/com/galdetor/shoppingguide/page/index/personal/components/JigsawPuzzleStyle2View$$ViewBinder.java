/*
 * Looks up the root layout and the recycler view in an inflated JigsawPuzzleStyle2View and assigns
 * them to its fields, throwing with the field name if either id is absent. unbind clears both
 * references, so the binder holds no views afterwards.
 */
package com.galdetor.shoppingguide.page.index.personal.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.umeng.R;

public class JigsawPuzzleStyle2View$$ViewBinder<T extends JigsawPuzzleStyle2View> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app1273424.R.id.recycerview, "field 'recyclerView'"), com.dataoke.shoppingguide.app1273424.R.id.recycerview, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.recyclerView = null;
  }
}
