/*
 * The view contract for the search start page. It has four separate display calls, for history,
 * hot words, banners and the ranking, and each call takes a whole list rather than single items.
 */
package com.galdetor.shoppingguide.page.search0724.contract;

import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.mvp.BaseView;
import com.galdetor.shoppingguide.model.db.Goods_Search_History;
import com.galdetor.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * @desc 搜索起始页: 搜索历史, 热门搜索词, 推荐图, 搜索排行.
 */
public interface SearchPreContract {

    interface SearchPreView extends BaseView {

        /**
         * History arrives as Goods_Search_History database entities, not as plain strings.
         */
        void showSearchHistory(List<Goods_Search_History> histories);

        void showHotSearch(List<Goods_Search_Hot_New> hots);

        void showSearchBanner(List<SearchBannerBean> banners);

        void showSearchRank(List<SearchRankBean> ranks);
    }
}
