/*
 * For one goods id, fires five independent requests: comment summary, shop, detail pictures, hot
 * and recommended goods, and other buyers. Each result goes to its own view callback as it
 * arrives, in no fixed order. Every call goes through request, which subscribes on the io
 * scheduler, delivers on the main thread and registers the subscription with the presenter.
 */
package com.galdetor.shoppingguide.page.detail0715.presenter;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.galdetor.shoppingguide.page.detail0715.net.DetailExService;
import com.galdetor.shoppingguide.page.detail0715.net.DetailPlatformService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 商品详情页: 评价概况, 店铺, 详情图, 热销推荐和购买记录.
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.GoodsDetailView> {

    /**
     * 五个区块分别请求, 各自到达时回调
     */
    public void loadDetailSections(String goodsId) {
        // Only the picture and recommendation calls add an api entry; the other three send
        // goods_id alone.
        request(DetailExService.INSTANCE.fetchCommentsIntro(params(goodsId, null)), data -> getView().onCommentIntro(data));
        request(DetailExService.INSTANCE.fetchShopData(params(goodsId, null)), data -> getView().onShopData(data));
        request(DetailExService.INSTANCE.fetchDetailPics(params(goodsId, "detail_pics")), data -> getView().onDetailPics(data));
        request(DetailExService.INSTANCE.fetchHotAndRecommend(params(goodsId, "hot_recommend")), data -> getView().onRecommend(data));
        request(DetailPlatformService.INSTANCE.fetchOthersBuy(params(goodsId, null)), data -> getView().onOthersBuy(data));
    }

    /**
     * A new map is built for every call, so the five requests never share or overwrite each
     * other's parameters.
     */
    private static Map<String, String> params(String goodsId, String api) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        if (api != null) {
            map.put("api", api);
        }
        return map;
    }

    private <T> void request(Observable<BaseResult<T>> source, Consumer<T> onData) {
        addDisposable(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed or empty result, or one that lands after the view detached, is
                    // dropped with no callback at all, so that section simply stays unfilled.
                    if (isViewAttached() && result.isSuccess() && result.getData() != null) {
                        onData.accept(result.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        // Each request reports its own failure, so a single load can reach onError
                        // up to five times.
                        getView().onError(e);
                    }
                }));
    }
}
