/*
 * Standard goods fields plus half_price, kept as the server's string and formatted only at display
 * time.
 */
package com.galdetor.shoppingguide.page.mrbj.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * @desc 每日半价商品: 券后价的一半.
 */
public class HalfFareGoodsBean extends NormGoodsBean {

    private String half_price;

    public String getHalf_price() {
        return half_price;
    }
}
