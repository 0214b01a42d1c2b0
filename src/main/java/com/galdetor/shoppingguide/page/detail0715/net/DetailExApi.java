/*
 * Declares the Retrofit endpoints behind the product detail pages, covering product data, links,
 * sharing, favourites and the Jd and Pdd detail calls. Each method returns an RxJava Observable of
 * BaseResult wrapping a typed payload, and no request is sent until that Observable is subscribed.
 * Every method also sends a urlname header naming one of three groups (base, cms_java or cms_go)
 * next to its content type. The base group posts or gets "/" for every call, so those requests
 * differ only in the query map or body the caller supplies.
 */
package com.galdetor.shoppingguide.page.detail0715.net;

import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail.bean.DetailShareBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.GoodsDetailTbLinkBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.JdShareBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.PddShareBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface DetailExApi {

    /**
     * 商品基本详情
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<GoodsDetailNewBean>> getBasicDetails(@QueryMap Map<String, String> map);

    /**
     * 获取淘客链接
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<GoodsDetailTbLinkBean>> getTbLink(@QueryMap Map<String, String> map);

    /**
     * 获取分享内容
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<DetailShareBean>> getShareBean(@QueryMap Map<String, String> map);

    /**
     * Fetches the share configuration switch. Both DetailExService and DetailPlatformService
     * expose it, each through its own Retrofit instance.
     */
    @Headers({"urlname:cms_java", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/api/agency/config/get-share-config-status")
    Observable<BaseResult<ProxySysSwitchBean>> getProxyShareGoodsSysSwitch(@QueryMap Map<String, String> map);

    /**
     * 收藏及取消收藏商品
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @POST("/")
    Observable<BaseResult<JsonElement>> collectOrCancelGoods(@Body RequestBody requestBody);

    /**
     * 首页商品列表
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<ModuleGoods>> getHomeGoodsListData(@QueryMap Map<String, String> map);

    /**
     * 设置省钱
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @POST("/")
    Observable<BaseResult<JsonElement>> setSaveMoney(@Body RequestBody requestBody);

    /**
     * 获取评论介绍信息
     */
    @Headers({"urlname:cms_java", "Content-Type: application/json; charset=utf-8"})
    @GET("/api/goods/get-comment-introduce")
    Observable<BaseResult<CommentIntroResponse>> getCommentsIntroData(@QueryMap Map<String, String> map);

    /**
     * Decodes the payload straight into the nested Shop type rather than the whole
     * ShopInfoResponse.
     */
    @Headers({"urlname:cms_java", "Content-Type: application/json; charset=utf-8"})
    @GET("/api/goods/get-goods-shop-info")
    Observable<BaseResult<ShopInfoResponse.Shop>> getShopData(@QueryMap Map<String, String> map);


    /**
     * 获取详情图片
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<List<DetailPicBean>>> getDetailsPicData(@QueryMap Map<String, String> map);

    /**
     * 获取热销/推荐列表
     */
    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<RecommendHotBean>> getHotAndRecommendData(@QueryMap Map<String, String> map);


    /**
     * 获取其他人购买记录接口
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/get-goods-buy-history")
    Observable<BaseResult<List<DetailOthersBuyBean>>> getOthersBuyData(@QueryMap Map<String, String> map);


    /**
     * 获取京东商品详情
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-detail")
    Observable<BaseResult<JdGoodsDetailBean>> getJdGoodsDetails(@QueryMap Map<String, String> map);

    /**
     * 获取京东商品分享链接
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/v1/jd/goods-share")
    Observable<BaseResult<JdShareBean>> getJdGoodShareStr(@QueryMap Map<String, String> map);

    /**
     * 获取拼多多商品详情
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/get-pdd-ddk-goods-detail")
    Observable<BaseResult<PddGoodsDetailBean>> getPddGoodsDetail(@QueryMap Map<String, String> map);

    /**
     * 获取拼多多多多客链接
     */
    @Headers({"urlname:cms_go", "Content-Type: application/json; charset=utf-8"})
    @GET("/dtk_go_app_api/cms/pdd/v1/oauth-goods-prom-url-generate")
    Observable<BaseResult<PddShareBean>> getPddShare(@QueryMap Map<String, String> map);
}
