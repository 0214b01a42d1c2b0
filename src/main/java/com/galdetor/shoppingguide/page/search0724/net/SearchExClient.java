/*
 * Gives code one place to call the base-host and cms_java search endpoints of SearchExApi. The
 * single INSTANCE builds its SearchExApi proxy from RetrofitManager's Retrofit when the class is
 * first used. Each fetch method passes the caller's query map through unchanged and returns the
 * Observable, so the caller picks threads and starts the request by subscribing.
 */
package com.galdetor.shoppingguide.page.search0724.net;

import com.galdetor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultSubFilterWords;
import com.dtk.lib_base.entity.SearchWordRelativeBean;
import com.dtk.lib_net.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public enum SearchExClient {
    INSTANCE;

    /**
     * Created once in the constructor and shared by every caller of INSTANCE.
     */
    private SearchExApi api;

    SearchExClient() {
        api = RetrofitManager.getInstance().getRetrofit().create(SearchExApi.class);
    }

    public Observable<BaseResult<List<SearchWordRelativeBean>>> fetchCompleteWords(Map<String, String> params) {
        return api.getCompleteSearchWordsList(params);
    }

    public Observable<BaseResult<List<Goods_Search_Hot_New>>> fetchHotSearch(Map<String, String> params) {
        return api.getHotSearchList(params);
    }

    public Observable<BaseResult<List<SearchBannerBean>>> fetchBanners(Map<String, String> params) {
        return api.getSearchBannerList(params);
    }

    public Observable<BaseResult<List<SearchRankBean>>> fetchRankList(Map<String, String> params) {
        return api.getSearchRankList(params);
    }

    /**
     * Taobao search lives here on the base host. JD and PDD searches are exposed by
     * SearchGoodsClient, which uses a different Retrofit instance.
     */
    public Observable<BaseResult<SearchResultData>> fetchTbSearch(Map<String, String> params) {
        return api.searchTbPhp(params);
    }

    public Observable<BaseResult<SearchResultSubFilterWords>> fetchSubFilter(Map<String, String> params) {
        return api.getSubFilterList(params);
    }
}
