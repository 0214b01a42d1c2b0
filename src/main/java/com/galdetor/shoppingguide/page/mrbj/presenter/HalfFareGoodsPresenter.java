/*
 * Contract for one round's goods page: a position counter, list setup, and goods loading by
 * request type.
 */
package com.galdetor.shoppingguide.page.mrbj.presenter;

/**
 * @desc 每日半价场次商品: updatePosition 更新浮动按钮的位置计数, initList 准备列表,
 * loadGoods 按类型(70004 首次, 70001 刷新, 70002 重试)取商品.
 */
public interface HalfFareGoodsPresenter {

    void updatePosition(int position);

    void initList();

    void loadGoods(int type);
}
