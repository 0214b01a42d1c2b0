/*
 * Contract for the category page presenter; in HomeCategoryPresenterImpl, initRequestParams must
 * run before any loading call.
 */
package com.galdetor.shoppingguide.page.index.home.presenter;

/**
 * @desc 首页分类页: 精选模块与分页商品.
 */
public interface HomeCategoryPresenter {

    void setStartPosition(int position);

    void initRequestParams();

    void loadTopData();

    /**
     * @param requestCode 70002 首次加载或重试, 70001 下拉刷新
     */
    void loadGoodsList(int requestCode);

    void onLoginStateChanged();
}
