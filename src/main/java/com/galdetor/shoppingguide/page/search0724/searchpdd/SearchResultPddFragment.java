/*
 * Supplies the PDD search request for the shared goods result list, which supplies the parameters
 * and shows the pages.
 */
package com.galdetor.shoppingguide.page.search0724.searchpdd;

import android.os.Bundle;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.galdetor.shoppingguide.page.search0724.SearchResultGoodsFragment;
import com.galdetor.shoppingguide.page.search0724.net.SearchGoodsClient;

import java.util.Map;

import io.reactivex.Observable;

/**
 * @desc 拼多多搜索结果.
 */
public class SearchResultPddFragment extends SearchResultGoodsFragment {

    public static SearchResultPddFragment newInstance() {
        SearchResultPddFragment fragment = new SearchResultPddFragment();
        // An empty Bundle is set, so the fragment always has arguments even though newInstance
        // takes none.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected Observable<? extends BaseResult<? extends SearchResultData>> search(Map<String, String> params) {
        // The parameter map is forwarded unchanged to SearchGoodsClient.searchPdd.
        return SearchGoodsClient.INSTANCE.searchPdd(params);
    }
}
