/*
 * Retrofit service for the home page. Every call sends the same urlname header and picks its
 * endpoint through the api value in the path, and every result comes back as an Observable of
 * BaseResult. Retrofit leaves out a @Query whose value is null, so getHomeConfig without a user
 * sends no user_id. getCategoryGoods takes a map the caller builds, so sort and page come from
 * HomeCategoryPresenterImpl.
 */
package com.galdetor.shoppingguide.page.index.home.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.galdetor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.galdetor.shoppingguide.page.index.home.obj.HomePickData;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @desc 首页接口.
 */
public interface HomeApi {

    @Headers("urlname:base")
    @GET("/?api=home_categories")
    Observable<BaseResult<List<HomeCategoryBean>>> getCategories();

    /**
     * 头部配置及用户的签到状态与未读消息数; 未登录时 user_id 为空
     */
    @Headers("urlname:base")
    @GET("/?api=home_config")
    Observable<BaseResult<HomeConfigBean>> getHomeConfig(@Query("user_id") String userId);

    /**
     * 分类的精选模块
     */
    @Headers("urlname:base")
    @GET("/?api=home_picks")
    Observable<BaseResult<List<HomePickData>>> getPicks(@Query("cat_id") String catId);

    /**
     * 分类商品: cat_id, sort(0 综合, 1 销量, 2 价格), page, page_size
     */
    @Headers("urlname:base")
    @GET("/?api=category_goods")
    Observable<BaseResult<ModuleGoods>> getCategoryGoods(@QueryMap Map<String, String> map);
}
