/*
 * Runs one page request of platform search results off the main thread and hands the outcome to
 * the attached goods list view, either as goods with the page number and total or as an error.
 * Each subscription goes through addDisposable.
 */
package com.galdetor.shoppingguide.page.search0724.presenter;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.page.search0724.contract.SearchContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 一个平台的搜索商品列表: 请求一页, 交给列表页显示.
 */
public class SearchGoodsPresenter extends BasePresenter<SearchContract.GoodsView> {

    public void loadPage(Observable<? extends BaseResult<? extends SearchResultData>> call, final int page) {
        addDisposable(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A response can arrive after the view has gone, so the view is looked up only
                    // when one is still attached.
                    if (!isViewAttached()) {
                        return;
                    }
                    SearchResultData data = result.getData();
                    // A success flag without data counts as a failure, so the list never receives
                    // a null result.
                    if (result.isSuccess() && data != null) {
                        getView().showGoods(data.getList(), page, data.getTotal());
                    } else {
                        // The server's message becomes the exception text, so the view's onError
                        // covers both network and server failures.
                        getView().onError(new IllegalStateException(result.getMsg()));
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                }));
    }
}
