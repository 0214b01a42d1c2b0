/*
 * The view contracts for search results: ResultView receives a finished keyword or an empty state,
 * and GoodsView receives pages of goods with the matching total.
 */
package com.galdetor.shoppingguide.page.search0724.contract;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseView;

import java.util.List;

/**
 * @desc 搜索结果: 结果页 (ResultView) 与各平台的商品列表 (GoodsView).
 */
public interface SearchContract {

    interface ResultView extends BaseView {

        /**
         * Called with the keyword whose results have finished loading.
         */
        void onLoadFinished(String keyword);

        void showEmptyView();
    }

    interface GoodsView extends BaseView {

        /**
         * 第 page 页 (从 1 起) 的商品, total 为符合的商品总数
         */
        void showGoods(List<NormGoodsBean> goods, int page, int total);
    }
}
