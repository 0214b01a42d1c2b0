/*
 * Single entry that loads the rounds and builds the page.
 */
package com.galdetor.shoppingguide.page.mrbj.presenter;

/**
 * @desc 每日半价页面: 取场次, 建立标签和场次页面.
 */
public interface HalfFarePresenter {

    void loadData();
}
