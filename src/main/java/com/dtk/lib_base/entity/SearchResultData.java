/*
 * Read-only result page that the JD and Pinduoduo result types extend without adding fields; list
 * may hold fewer items than total.
 */
package com.dtk.lib_base.entity;

import com.dtk.lib_base.entity.goods.NormGoodsBean;

import java.util.List;

/**
 * @desc 搜索结果的一页: list 本页商品, total 符合条件的商品总数.
 */
public class SearchResultData {

    private List<NormGoodsBean> list;
    private int total;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
