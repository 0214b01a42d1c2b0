package com.galdetor.shoppingguide.base;

/**
 * @desc 承载多个 Fragment 页面的 Activity 基类.
 */
public abstract class BaseFgActivity extends BaseActivity {
}
