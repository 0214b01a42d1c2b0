/*
 * Contract implemented by BrandCategoryListPresenter for setting up and loading a category page.
 */
package com.galdetor.shoppingguide.page.brand.presenter;

/**
 * @desc 品牌分类页面: prepare 准备列表, requestData 按类型(70004 首次, 70001 刷新, 70002 重试)取品牌和商品.
 */
public interface BrandCategoryPresenter {

    void prepare();

    void requestData(int type);
}
