/*
 * Exposes the JD and PDD goods searches of SearchExApi through a one-constant enum. Its proxy is
 * built from RetrofitClient, not from the RetrofitManager that SearchExClient uses. Each call
 * forwards the query map and returns the Observable without subscribing.
 */
package com.galdetor.shoppingguide.page.search0724.net;

import com.galdetor.shoppingguide.util.RetrofitClient;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultJdData;
import com.dtk.lib_base.entity.SearchResultPddData;

import io.reactivex.Observable;

import java.util.Map;

public enum SearchGoodsClient {
    INSTANCE;

    /**
     * Built once per process, on first use of INSTANCE.
     */
    private SearchExApi api;
    SearchGoodsClient(){
        api = RetrofitClient.getInstance().getRetrofit().create(SearchExApi.class);
    }

    public Observable<BaseResult<SearchResultJdData>> searchJd(Map<String, String> params) {
        return api.searchJdGo(params);
    }

    public Observable<BaseResult<SearchResultPddData>> searchPdd(Map<String, String> params) {
        return api.searchPddGo(params);
    }
}
