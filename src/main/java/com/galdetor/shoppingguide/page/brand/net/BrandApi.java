/*
 * Retrofit service for the brand pages. Both calls are GET requests to the base server root, with
 * the operation and its arguments carried entirely in the query map.
 */
package com.galdetor.shoppingguide.page.brand.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.page.brand.bean.BrandBean;
import com.galdetor.shoppingguide.page.brand.bean.BrandPageBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @desc 品牌页接口: api=brand_page 取分类, api=brand_list(category_id) 取分类下的品牌及商品.
 */
public interface BrandApi {

    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<BrandPageBean>> getBrandPage(@QueryMap Map<String, String> map);

    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<BrandBean>>> getBrandList(@QueryMap Map<String, String> map);
}
