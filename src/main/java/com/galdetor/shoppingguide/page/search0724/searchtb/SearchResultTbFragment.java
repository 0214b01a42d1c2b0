/*
 * Supplies the Taobao search request for the shared goods result list, sending it through
 * SearchExClient rather than SearchGoodsClient.
 */
package com.galdetor.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.galdetor.shoppingguide.page.search0724.SearchResultGoodsFragment;
import com.galdetor.shoppingguide.page.search0724.net.SearchExClient;

import java.util.Map;

import io.reactivex.Observable;

/**
 * @desc 淘宝搜索结果.
 */
public class SearchResultTbFragment extends SearchResultGoodsFragment {

    public static SearchResultTbFragment newInstance() {
        SearchResultTbFragment fragment = new SearchResultTbFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected Observable<? extends BaseResult<? extends SearchResultData>> search(Map<String, String> params) {
        // As in SearchPrePresenter, SearchExClient calls carry an "api" entry. This adds it to the
        // caller's own map, which is changed in place.
        params.put("api", "search_tb");
        return SearchExClient.INSTANCE.fetchTbSearch(params);
    }
}
