/*
 * Fetches a goods item's questions through the same CommentsApi call as reviews, switching only
 * the api parameter, and delivers them to the attached view on the main thread.
 */
package com.galdetor.shoppingguide.page.comments.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_net.NetClient;
import com.galdetor.shoppingguide.page.comments.contract.QuestionContract;
import com.galdetor.shoppingguide.page.comments.net.CommentsApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 商品问大家.
 */
public class QuestionPresenter extends BasePresenter<QuestionContract.QuestionView> {

    public void loadQuestions(Context context, String goodsId) {
        Map<String, String> map = new HashMap<>();
        map.put("api", "goods_questions");
        // No page or page_size is sent, unlike the reviews request.
        map.put("goods_id", goodsId);
        addDisposable(NetClient.getInstance().getRetrofit().create(CommentsApi.class).getComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A detached view receives nothing. An unsuccessful result reaches neither
                    // showQuestions nor onError; only thrown network or parse errors reach
                    // onError.
                    if (isViewAttached() && result.isSuccess()) {
                        getView().showQuestions(result.getData());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                }));
    }
}
