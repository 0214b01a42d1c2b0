/*
 * One page of category goods; HomeCategoryPresenterImpl compares total with the number of goods
 * loaded to decide when paging ends.
 */
package com.galdetor.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 首页商品列表的一页: list 本页商品, total 商品总数.
 */
public class ModuleGoods {

    private List<NormGoodsBean> list;
    private int total;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
