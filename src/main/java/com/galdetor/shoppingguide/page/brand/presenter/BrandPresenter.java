/*
 * Contract with a single entry point, requestData, for loading the brand page.
 */
package com.galdetor.shoppingguide.page.brand.presenter;

/**
 * @desc 品牌页面: 取分类, 建立标签和分类页面.
 */
public interface BrandPresenter {

    void requestData();
}
