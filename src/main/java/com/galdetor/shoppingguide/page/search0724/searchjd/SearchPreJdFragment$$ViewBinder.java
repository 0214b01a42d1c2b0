/*
 * Connects the eight view fields of SearchPreJdFragment to views in its inflated layout for
 * ButterKnife. bind finds each id in the source through the Finder and casts it to the field's
 * type. unbind clears the same fields, so the fragment holds no views once its layout is gone.
 * ButterKnife finds this binder by its name, which is the target class name plus the $$ViewBinder
 * suffix.
 */
package com.galdetor.shoppingguide.page.search0724.searchjd;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * T is bounded to SearchPreJdFragment so the fields can be assigned directly. This needs the
 * fields to stay non-private and the binder to stay in the fragment's package.
 */
public class SearchPreJdFragment$$ViewBinder<T extends SearchPreJdFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from the layout. castView throws when the view
     * is not of the field's type. The quoted field name goes into that error message. A failure
     * stops the remaining assignments, so the layout must contain all eight ids with matching view
     * types.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        //noinspection ResourceType
        target.linear_search_history_base = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.linear_search_history_base, "field 'linear_search_history_base'"), R.id
                .linear_search_history_base, "field 'linear_search_history_base'"));
        //noinspection ResourceType
        target.linear_search_clear_history = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.linear_search_clear_history, "field 'linear_search_clear_history'"), R.id
                .linear_search_clear_history, "field 'linear_search_clear_history'"));
        //noinspection ResourceType
        target.flowlayout_search_history = ((TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.flowlayout_search_history, "field 'flowlayout_search_history'"), R.id
                .flowlayout_search_history, "field 'flowlayout_search_history'"));
        //noinspection ResourceType
        target.btn_search_history_expand = ((AppCompatImageButton) finder.castView((View) finder.findRequiredView
                (source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'"), R.id
                .btn_search_history_expand, "field 'btn_search_history_expand'"));
        //noinspection ResourceType
        target.linear_search_new_hot_base = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'"), R.id
                .linear_search_new_hot_base, "field 'linear_search_new_hot_base'"));
        //noinspection ResourceType
        target.flowlayout_search_hot = ((TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .flowlayout_search_hot, "field 'flowlayout_search_hot'"), R.id.flowlayout_search_hot, "field " +
                "'flowlayout_search_hot'"));
        //noinspection ResourceType
        target.linear_search_banner_base = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.linear_search_banner_base, "field 'linear_search_banner_base'"), R.id
                .linear_search_banner_base, "field 'linear_search_banner_base'"));
        //noinspection ResourceType
        target.img_search_banner = ((SuperDraweeView) finder.castView((View) finder.findRequiredView(source, R.id
                .img_search_banner, "field 'img_search_banner'"), R.id.img_search_banner, "field 'img_search_banner'"));
    }

    /**
     * Nulls each field set in bind, one for one. A field added to bind needs a matching line here,
     * or the fragment keeps a reference to a view from a destroyed layout.
     */
    @Override
    public void unbind(T target) {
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
