/*
 * Fetches the first page of a goods item's reviews on the io scheduler and delivers the result to
 * the attached view on the main thread. The subscription is handed to addDisposable.
 */
package com.galdetor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.NetClient;
import com.galdetor.shoppingguide.page.comments.contract.CommentsContract;
import com.galdetor.shoppingguide.page.comments.net.CommentsApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 商品评价: 第一页评价及全部评价关键词.
 */
public class CommentsPresenter extends BasePresenter<CommentsContract.CommentsView> {

    /**
     * Held as a string because the query map holds only strings; only page 1 is ever requested
     * here.
     */
    private static final String PAGE_SIZE = "20";

    public void loadComments(Context context, String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("api", "goods_comments");
        map.put("goods_id", goodsId);
        map.put("page", "1");
        map.put("page_size", PAGE_SIZE);
        addDisposable(NetClient.getInstance().getRetrofit().create(CommentsApi.class).getComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Results arriving after the view detaches are dropped. An unsuccessful result
                    // reaches neither showComments nor onError; only thrown errors reach onError.
                    if (isViewAttached() && result.isSuccess()) {
                        getView().showComments(result.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                }));
    }
}
