/*
 * Binds ThingsIntroActivity's intro image and its container into fields, and connects debounced
 * clicks on the image to introClick and on the skip text to passIntro.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dataoke.shoppingguide.app1273424.R;

public class ThingsIntroActivity$$ViewBinder<T extends ThingsIntroActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The image view serves as both the imgIntro field and the tap target that advances the
        // intro.
        View view = (View) finder.findRequiredView(source, R.id.img_intross, "field 'imgIntro' and method 'introClick'");
        target.imgIntro = finder.castView(view, R.id.img_intross, "field 'imgIntro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.introClick();
            }
        });
        target.layoutIntro = finder.castView((View) finder.findRequiredView(source, R.id.layout_intro, "field 'layoutIntro'"), R.id.layout_intro, "field 'layoutIntro'");
        ((View) finder.findRequiredView(source, R.id.tv_pass_intro, "method 'passIntro'")).setOnClickListener(new DebouncingOnClickListener() {
            // The skip text has no field; only its click handler is kept.
            public void doClick(View v) {
                target.passIntro();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listeners stay on their views.
        target.imgIntro = null;
        target.layoutIntro = null;
    }
}
