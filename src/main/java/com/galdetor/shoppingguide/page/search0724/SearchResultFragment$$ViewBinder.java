/*
 * Connects SearchResultFragment's nine view fields to the views in its inflated layout, and later
 * lets them go. bind looks up each view by resource id through the ButterKnife Finder, casts it to
 * the field's declared type and assigns it. unbind sets the same nine fields back to null, so each
 * field written in bind needs a matching line there.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;

public class SearchResultFragment$$ViewBinder<T extends SearchResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source; the quoted string names the
        // field in that failure message, so a layout without one of these ids stops binding at
        // that view.
        view = finder.findRequiredView(source, R.id.search_result_indicator, "field 'search_result_indicator'");
          // castView converts the found View to the type of the field on the left, so the layout
          // element must be compatible with that field's type.
          target.search_result_indicator = finder.castView(view, R.id.search_result_indicator, "field 'search_result_indicator'");
        view = finder.findRequiredView(source, R.id.search_result_view_pager, "field 'search_result_view_pager'");
          target.search_result_view_pager = finder.castView(view, R.id.search_result_view_pager, "field 'search_result_view_pager'");
        view = finder.findRequiredView(source, R.id.search_result_linear_help_tao, "field 'linearHelpTao'");
          target.linearHelpTao = finder.castView(view, R.id.search_result_linear_help_tao, "field 'linearHelpTao'");
        view = finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'");
          target.relativeFloatBtn = finder.castView(view, R.id.relative_float_btn, "field 'relativeFloatBtn'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
          target.linearFloatBtnNum = finder.castView(view, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
          target.tvFloatBtnNumCurrent = finder.castView(view, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        view = finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
          target.tvFloatBtnNumTotal = finder.castView(view, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        view = finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
          target.linearFloatBtnToTop = finder.castView(view, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        view = finder.findRequiredView(source, R.id.backTopImg, "field 'backTopImg'");
          target.backTopImg = finder.castView(view, R.id.backTopImg, "field 'backTopImg'");
    }

    @Override
    public void unbind(T target) {
          // Clearing every field bound above means the fragment keeps no reference to views of a
          // torn-down layout; the field accessors then return null until the next bind.
          target.search_result_indicator = null;
          target.search_result_view_pager = null;
          target.linearHelpTao = null;
          target.relativeFloatBtn = null;
          target.linearFloatBtnNum = null;
          target.tvFloatBtnNumCurrent = null;
          target.tvFloatBtnNumTotal = null;
          target.linearFloatBtnToTop = null;
          target.backTopImg = null;
    }
}
