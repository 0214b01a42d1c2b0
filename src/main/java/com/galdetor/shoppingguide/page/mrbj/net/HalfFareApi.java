/*
 * Both calls hit the same root path, and the server picks the operation from the "api" entry in
 * the caller's map: rounds need api=half_price_rounds, round goods need api=half_price_goods plus
 * round_id.
 */
package com.galdetor.shoppingguide.page.mrbj.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.model.RushBuyRoundBean;
import com.galdetor.shoppingguide.page.mrbj.bean.HalfFareGoodsBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @desc 每日半价接口: api=half_price_rounds 取场次, api=half_price_goods(round_id) 取场次商品.
 */
public interface HalfFareApi {

    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<RushBuyRoundBean>>> getRounds(@QueryMap Map<String, String> map);

    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<HalfFareGoodsBean>>> getRoundGoods(@QueryMap Map<String, String> map);
}
