/*
 * Binds the views of ThingPickFragment's layout into its fields and wires two click handlers, so
 * the fragment can use its views only after bind has run and must not touch them after unbind.
 * bind looks up each view by id, casts it to the field's declared type, and attaches debounced
 * listeners that call showPopw and dismissChoice on the target. unbind clears the same twelve
 * fields that bind sets.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1273424.R;

public class ThingPickFragment$$ViewBinder<T extends ThingPickFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error. castView then converts the view to the field's declared type, so a
        // layout view of the wrong class is reported here rather than later in the fragment.
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.sub_viewpager, "field 'viewpager'"), R.id.sub_viewpager, "field 'viewpager'");
        target.magicIndicator = finder.castView((View) finder.findRequiredView(source, R.id.sub_indicator, "field 'magicIndicator'"), R.id.sub_indicator, "field 'magicIndicator'");
        // pop_line is declared as a plain View, so the result is assigned without a castView step.
        target.pop_line = (View) finder.findRequiredView(source, R.id.pop_line, "field 'pop_line'");
        // This view backs both a field and a click handler, so it is looked up once and reused for
        // both.
        View view = (View) finder.findRequiredView(source, R.id.img_arrrow_choise, "field 'img_arrow' and method 'showPopw'");
        target.img_arrow = finder.castView(view, R.id.img_arrrow_choise, "field 'img_arrow'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the arrow opens
        // the category grid once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.showPopw();
            }
        });
        target.tvFloatBtnNumCurrent = finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'"), R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView((View) finder.findRequiredView(source, R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'"), R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnNum = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_num, "field 'linearFloatBtnNum'"), R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.linearFloatBtnToTop = finder.castView((View) finder.findRequiredView(source, R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.relativeFloatBtn = finder.castView((View) finder.findRequiredView(source, R.id.relative_float_btn, "field 'relativeFloatBtn'"), R.id.relative_float_btn, "field 'relativeFloatBtn'");
        // Tapping this arrow inside the open category panel runs dismissChoice, which hides the
        // panel again.
        View view2 = (View) finder.findRequiredView(source, R.id.img_pop_arrrow_choise, "field 'imgPopArrowChoice' and method 'dismissChoice'");
        target.imgPopArrowChoice = finder.castView(view2, R.id.img_pop_arrrow_choise, "field 'imgPopArrowChoice'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.dismissChoice();
            }
        });
        target.user_pop_choice_things_category = finder.castView((View) finder.findRequiredView(source, R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'"), R.id.user_pop_choice_things_category, "field 'user_pop_choice_things_category'");
        target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'recycleView'"), R.id.recycleView, "field 'recycleView'");
    }

    @Override
    public void unbind(T target) {
        // unbind only nulls the fields; the listeners set in bind stay on their views and keep a
        // reference to target through the anonymous classes.
        target.viewpager = null;
        target.magicIndicator = null;
        target.pop_line = null;
        target.img_arrow = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnNum = null;
        target.linearFloatBtnToTop = null;
        target.relativeFloatBtn = null;
        target.imgPopArrowChoice = null;
        target.user_pop_choice_things_category = null;
        target.recycleView = null;
    }
}
