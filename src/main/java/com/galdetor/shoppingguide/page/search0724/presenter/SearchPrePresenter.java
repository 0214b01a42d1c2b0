/*
 * Serves the search start page, reading the search history from the local SearchHistoryStore and
 * loading hot words, banners and the rank list from SearchExClient. All three network loads share
 * request, which runs the call on the io scheduler and delivers data only while a view is
 * attached. The platform sent for hot words and banners comes from the concrete fragment class
 * that is the view.
 */
package com.galdetor.shoppingguide.page.search0724.presenter;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.model.db.SearchHistoryStore;
import com.galdetor.shoppingguide.page.search0724.contract.SearchPreContract;
import com.galdetor.shoppingguide.page.search0724.net.SearchExClient;
import com.galdetor.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.galdetor.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 搜索起始页: 本机的搜索历史; 热门搜索词和推荐图按页面的平台, 与搜索排行一起取自服务器.
 */
public class SearchPrePresenter extends BasePresenter<SearchPreContract.SearchPreView> {

    public void loadSearchHistory(Context context) {
        if (isViewAttached()) {
            getView().showSearchHistory(SearchHistoryStore.list(context));
        }
    }

    /**
     * 清空后通知各起始页重新读取历史
     */
    public void clearSearchHistory(Context context) {
        // The store is cleared before the event is posted, so any start page reloading on that
        // event reads the emptied list.
        SearchHistoryStore.clear(context);
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
    }

    public void loadHotSearch(Context context) {
        request(SearchExClient.INSTANCE.fetchHotSearch(params("hot_words")), hots -> getView().showHotSearch(hots));
    }

    public void getSearchBanner(Context context) {
        request(SearchExClient.INSTANCE.fetchBanners(params("search_banners")), banners -> getView().showSearchBanner(banners));
    }

    public void getSearchRank(Context context) {
        // Unlike hot words and banners, the rank list is requested with an empty map, with no
        // "api" or "platform" entry.
        request(SearchExClient.INSTANCE.fetchRankList(new HashMap<String, String>()), ranks -> getView().showSearchRank(ranks));
    }

    /**
     * Runs on the calling thread, before any attach check in request, so a view should be attached
     * when it is called.
     */
    private Map<String, String> params(String api) {
        Map<String, String> params = new HashMap<>();
        params.put("api", api);
        // A SearchPreJdFragment view gives "jd" and a SearchPrePddFragment gives "pdd". Any other
        // view gives "tb".
        params.put("platform", getView() instanceof SearchPreJdFragment ? "jd"
                : getView() instanceof SearchPrePddFragment ? "pdd" : "tb");
        return params;
    }

    private <T> void request(Observable<BaseResult<T>> call, Consumer<T> onData) {
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A result whose success flag is false reaches neither onData nor onError.
                    if (isViewAttached() && result.isSuccess()) {
                        onData.accept(result.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                }));
    }
}
