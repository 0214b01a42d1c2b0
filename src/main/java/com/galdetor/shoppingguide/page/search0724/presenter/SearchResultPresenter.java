/*
 * Decides what the search result page shows for a SearchBean. A null bean or an empty keyword
 * gives the empty view, and otherwise the keyword is passed to onLoadFinished.
 */
package com.galdetor.shoppingguide.page.search0724.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.page.search0724.contract.SearchContract;

/**
 * @desc 搜索结果页: 没有搜索词时显示空页, 否则告知结果页当前的搜索词 (各平台商品由其列表页加载).
 */
public class SearchResultPresenter extends BasePresenter<SearchContract.ResultView> {

    public void requestData(Context context, SearchBean searchBean) {
        if (!isViewAttached()) {
            return;
        }
        // A bean with keyword "" and a null bean both take the empty-view branch.
        if (searchBean == null || TextUtils.isEmpty(searchBean.getKeyword())) {
            getView().showEmptyView();
        } else {
            getView().onLoadFinished(searchBean.getKeyword());
        }
    }
}
