/*
 * Shows a three-image intro that the user taps through and that closes after the last image; a
 * skip control closes it at once. Opening the screen records that the intro was shown and triggers
 * the first tap in code, so the first image appears without waiting.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.config.local.ConfigUtils;
import com.dtk.lib_base.mvp.BaseMvpActivity;
import com.dtk.lib_base.mvp.BasePresenter;

/**
 * 介绍说明页，点击依次展示三张介绍图后关闭
 */

public class ThingsIntroActivity extends BaseMvpActivity {


    @Bind(R.id.img_intross)
    AppCompatImageView imgIntro;
    @Bind(R.id.layout_intro)
    RelativeLayout layoutIntro;


    /**
     * Counts the images already shown, which makes it the index of the next image.
     */
    private int introIndex = 0;
    private int[] bgIntroImages = {R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3};


    @OnClick(R.id.tv_pass_intro)
    void passIntro() {
        layoutIntro.setVisibility(View.GONE);
        finish();
    }

    @OnClick(R.id.img_intross)
    void introClick() {

        // The nonzero check keeps the first call, at index 0, from finishing at once. Trace:
        // initData's click shows image 0 (index 1), two user taps show images 1 and 2 (index 3),
        // and the next tap finds 3 % 3 == 0 and closes.
        if (introIndex != 0 && introIndex % bgIntroImages.length == 0) {

            introIndex = 0;
            finish();
        } else {
            imgIntro.setImageDrawable(getResources().getDrawable(bgIntroImages[introIndex]));
            introIndex++;
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_things_intro;
    }

    @Override
    protected void initData() {
        // The flag is set on open rather than on finish, so leaving early still counts as shown.
        ConfigUtils.setThingsIntroShown(true);
        // performClick runs the binder's listener, which calls introClick and shows the first
        // image.
        imgIntro.performClick();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ThingsIntroActivity.class);
    }
}
