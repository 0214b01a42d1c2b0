/*
 * A plain AppCompatImageView subclass with the two standard constructors, so layouts can declare
 * it and ImageLoader can fill it like any other ImageView.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * @desc 网络图片视图, 由 ImageLoader 加载.
 */
public class SuperDraweeView extends AppCompatImageView {

    public SuperDraweeView(Context context) {
        super(context);
    }

    public SuperDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
