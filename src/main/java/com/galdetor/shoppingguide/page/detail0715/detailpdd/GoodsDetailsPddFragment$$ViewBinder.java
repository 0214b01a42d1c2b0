/*
 * Connects each annotated view field of a GoodsDetailsPddFragment to its view in the inflated
 * layout, and clears those fields again. bind looks up every id through the ButterKnife Finder and
 * casts the view to the field's type wherever that type is narrower than View. unbind sets every
 * field that bind assigned back to null, so the fragment holds no views after teardown. bind has
 * to run before the fragment touches any of these fields.
 */
package com.galdetor.shoppingguide.page.detail0715.detailpdd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;

/**
 * T is bounded by GoodsDetailsPddFragment, so the binder can write that fragment's package-private
 * view fields directly, which is possible because both classes share a package.
 */
public class GoodsDetailsPddFragment$$ViewBinder<T extends GoodsDetailsPddFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws with the given description if source lacks the id, so a layout
     * missing any of these ids stops binding rather than leaving a null field. The description
     * names the field, not the id, e.g. the id linear_title_bac is reported as 'linearTitleBac'.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A field declared as plain View takes the found view as it is; only the narrower types
        // below go through castView.
        target.view_title_bar_fix = (View) finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");
        // castView converts the found view to RelativeLayout and, on a mismatch, reports this id
        // and field name instead of failing with a bare cast error.
        target.relative_goods_detail_top_base = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'"), R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        target.linearTitleBac = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
        target.viewTitleCutLine = (View) finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");
        // The four indicator groups follow one pattern: a LinearLayout container, a TextView label
        // and an underline View, which the fragment recolours, resizes and shows or hides per
        // section.
        target.linear_detail_indicator1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .linear_detail_indicator1, "field 'linear_detail_indicator1'"), R.id.linear_detail_indicator1, "field " +
                "'linear_detail_indicator1'");
        target.tv_detail_indicator1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_detail_indicator1, "field 'tv_detail_indicator1'"), R.id.tv_detail_indicator1, "field " +
                "'tv_detail_indicator1'");
        target.view_detail_indicator1 = (View) finder.findRequiredView(source, R.id.view_detail_indicator1, "field " +
                "'view_detail_indicator1'");
        target.linear_detail_indicator2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .linear_detail_indicator2, "field 'linear_detail_indicator2'"), R.id.linear_detail_indicator2, "field " +
                "'linear_detail_indicator2'");
        target.tv_detail_indicator2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_detail_indicator2, "field 'tv_detail_indicator2'"), R.id.tv_detail_indicator2, "field " +
                "'tv_detail_indicator2'");
        target.view_detail_indicator2 = (View) finder.findRequiredView(source, R.id.view_detail_indicator2, "field " +
                "'view_detail_indicator2'");
        target.linear_detail_indicator3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .linear_detail_indicator3, "field 'linear_detail_indicator3'"), R.id.linear_detail_indicator3, "field " +
                "'linear_detail_indicator3'");
        target.tv_detail_indicator3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_detail_indicator3, "field 'tv_detail_indicator3'"), R.id.tv_detail_indicator3, "field " +
                "'tv_detail_indicator3'");
        target.view_detail_indicator3 = (View) finder.findRequiredView(source, R.id.view_detail_indicator3, "field " +
                "'view_detail_indicator3'");
        // One of two divider views next to the third indicator; the fragment hides both during
        // setup and may show this one again later.
        target.v_detail_indicator3_cut = (View) finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field " +
                "'v_detail_indicator3_cut'");
        target.linear_detail_indicator4 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .linear_detail_indicator4, "field 'linear_detail_indicator4'"), R.id.linear_detail_indicator4, "field " +
                "'linear_detail_indicator4'");
        target.tv_detail_indicator4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id
                .tv_detail_indicator4, "field 'tv_detail_indicator4'"), R.id.tv_detail_indicator4, "field " +
                "'tv_detail_indicator4'");
        target.view_detail_indicator4 = (View) finder.findRequiredView(source, R.id.view_detail_indicator4, "field "
                + "'view_detail_indicator4'");
        // The back and more buttons each have their own background view and icon, and the fragment
        // fades and swaps these separately from the containers.
        target.relative_title_back = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .relative_title_back, "field 'relative_title_back'"), R.id.relative_title_back, "field " +
                "'relative_title_back'");
        target.viewTitleLeftBac = (View) finder.findRequiredView(source, R.id.view_title_left_bac, "field " +
                "'viewTitleLeftBac'");
        target.imageTitleLeft = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id
                .image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
        target.relative_title_more = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .relative_title_more, "field 'relative_title_more'"), R.id.relative_title_more, "field " +
                "'relative_title_more'");
        target.viewTitleRightBac = (View) finder.findRequiredView(source, R.id.view_title_right_bac, "field " +
                "'viewTitleRightBac'");
        target.imageTitleRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id
                .image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
        // The list is bound as the app's BetterRecyclerView; the fragment then gives it a vertical
        // LinearLayoutManager, the adapter and the scroll listener.
        target.recycler_goods_detail = (BetterRecyclerView) finder.castView((View) finder.findRequiredView(source, R
                .id.recycler_goods_detail, "field 'recycler_goods_detail'"), R.id.recycler_goods_detail, "field" + " " +
                "'recycler_goods_detail'");
        target.linearFloatBtnToTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .linear_float_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_to_top, "field " +
                "'linearFloatBtnToTop'");
        target.v_detail_indicator3_cut2 = (View) finder.findRequiredView(source, R.id.v_detail_indicator3_cut2, "field" +
                " 'v_detail_indicator3_cut2'");
        // This container receives the comments child fragment when the comments overlay is opened.
        target.detailFgContent = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id
                .detail_fg_content, "field 'detailFgContent'"), R.id.detail_fg_content, "field 'detailFgContent'");
    }

    /**
     * Nulls every field that bind assigned, in the same order, so no view is kept reachable
     * through the fragment once its view is gone; the fields must not be read again until bind
     * runs.
     */
    @Override
    public void unbind(T target) {
        target.view_title_bar_fix = null;
        target.relative_goods_detail_top_base = null;
        target.linearTitleBac = null;
        target.viewTitleCutLine = null;
        target.linear_detail_indicator1 = null;
        target.tv_detail_indicator1 = null;
        target.view_detail_indicator1 = null;
        target.linear_detail_indicator2 = null;
        target.tv_detail_indicator2 = null;
        target.view_detail_indicator2 = null;
        target.linear_detail_indicator3 = null;
        target.tv_detail_indicator3 = null;
        target.view_detail_indicator3 = null;
        target.v_detail_indicator3_cut = null;
        target.linear_detail_indicator4 = null;
        target.tv_detail_indicator4 = null;
        target.view_detail_indicator4 = null;
        target.relative_title_back = null;
        target.viewTitleLeftBac = null;
        target.imageTitleLeft = null;
        target.relative_title_more = null;
        target.viewTitleRightBac = null;
        target.imageTitleRight = null;
        target.recycler_goods_detail = null;
        target.linearFloatBtnToTop = null;
        target.v_detail_indicator3_cut2 = null;
        target.detailFgContent = null;
    }
}
