/*
 * Order calls share one root path with a fixed api query value: lookup by order number, a claim
 * for a user, and the user's claimed list. A null user id is omitted by Retrofit from both the
 * claim form and the list query.
 */
package com.galdetor.shoppingguide.page.order.net;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.OrderSearchList;
import com.galdetor.shoppingguide.page.order.bean.OrderListData;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 订单接口: 按订单号查询, 领取, 用户已领取的订单.
 */
public interface OrderApi {

    /**
     * 订单号下的各条订单及其领取状态, 没有时为空列表
     */
    @Headers("urlname:base")
    @GET("/?api=order_search")
    Observable<BaseResult<List<OrderSearchList>>> searchOrder(@Query("order_id") String orderId);

    /**
     * 把订单号下未被领取的订单领给用户, 需要登录
     */
    @Headers("urlname:base")
    @FormUrlEncoded
    @POST("/?api=order_claim")
    Observable<BaseResult<List<OrderSearchList>>> claimOrder(@Field("order_id") String orderId, @Field("user_id") String userId);

    /**
     * Called on every resume of the order list page.
     */
    @Headers("urlname:base")
    @GET("/?api=order_list")
    Observable<BaseResult<OrderListData>> getOrderList(@Query("user_id") String userId);
}
