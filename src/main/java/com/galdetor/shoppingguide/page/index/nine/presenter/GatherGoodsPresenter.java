package com.galdetor.shoppingguide.page.index.nine.presenter;

/**
 * @desc 9.9包邮商品列表.
 */
public interface GatherGoodsPresenter {

    /**
     * 建立列表, 加载更多, 浮动按钮和商品点击
     */
    void initList();

    /**
     * 70002 首次加载与重试, 70001 下拉刷新
     */
    void requestData(int requestCode);
}
