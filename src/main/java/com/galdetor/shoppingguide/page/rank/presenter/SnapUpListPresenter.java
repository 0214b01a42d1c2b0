/*
 * A presenter that requests one category's ranking on the io scheduler and hands the result to the
 * attached SnapUpListView on the main thread.
 */
package com.galdetor.shoppingguide.page.rank.presenter;

import android.content.Context;

import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.galdetor.shoppingguide.page.rank.net.SnapUpApi;
import com.galdetor.shoppingguide.util.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 疯抢榜分类榜单的请求.
 */
public class SnapUpListPresenter extends BasePresenter<SnapUpListContract.SnapUpListView> {

    private final SnapUpApi api = RetrofitClient.getInstance().getRetrofit().create(SnapUpApi.class);

    /**
     * 请求分类 categoryId 的榜单, 加载中显示骨架
     */
    public void requestSnapUpList(Context context, String categoryId) {
        // Nothing is requested when no view is attached, so a call made after detaching is dropped
        // without notice.
        if (!isViewAttached()) {
            return;
        }
        getView().showLoading("");
        addDisposable(api.getSnapUpList(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only the success flag is checked here; null data still reaches
                    // showSnapUpList, which the contract says should show the empty state. A
                    // failed response becomes an exception and goes to onError, and this presenter
                    // does not call hideLoading on that path.
                    if (!result.isSuccess()) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    getView().hideLoading();
                    getView().showSnapUpList(result.getData());
                }, e -> {
                    LogUtil.error("snap-up list: " + e);
                    getView().onError(e);
                }));
    }
}
