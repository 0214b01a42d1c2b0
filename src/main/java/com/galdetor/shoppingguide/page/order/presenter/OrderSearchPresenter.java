/*
 * Sends a claim for an order number on behalf of the stored user and reports the outcome to the
 * attached result view.
 */
package com.galdetor.shoppingguide.page.order.presenter;

import android.content.Context;

import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.order.contract.OrderSearchContract;
import com.galdetor.shoppingguide.page.order.net.OrderApi;
import com.galdetor.shoppingguide.util.RetrofitClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 订单查询结果: 把订单领给登录用户.
 */
public class OrderSearchPresenter extends BasePresenter<OrderSearchContract.OrderSearchView> {

    public void claimOrder(Context context, String orderId) {
        // With no stored user the user_id field is null, which Retrofit omits from the form.
        UserBean user = UserManager.getInstance().getUser(context);
        addDisposable(RetrofitClient.getInstance().getRetrofit().create(OrderApi.class)
                .claimOrder(orderId, user == null ? null : user.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply may arrive after the view has detached, so both handlers check
                    // isViewAttached before touching it.
                    if (!isViewAttached()) {
                        return;
                    }
                    // Loading is hidden for any reply; success calls onClaimSuccess, otherwise the
                    // server message is toasted.
                    getView().hideLoading();
                    if (result.isSuccess()) {
                        getView().onClaimSuccess();
                    } else {
                        getView().showToast(result.getMsg());
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onError(e);
                    }
                }));
    }
}
