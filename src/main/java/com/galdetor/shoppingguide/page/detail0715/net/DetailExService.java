/*
 * Forwards each call unchanged to one shared DetailExApi built on the NetClient Retrofit instance.
 * Callers get the Observable back and decide when to subscribe and on which threads.
 */
package com.galdetor.shoppingguide.page.detail0715.net;

import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail.bean.DetailShareBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.GoodsDetailTbLinkBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_net.NetClient;
import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public enum DetailExService {

    /**
     * The enum's single constant makes this a singleton, created on first use, whose construction
     * the JVM runs once.
     */
    INSTANCE;

    /**
     * Created once, when the enum is initialised, so NetClient must already be usable the first
     * time INSTANCE is touched; an exception here fails class initialisation.
     */
    private DetailExApi api = NetClient.getInstance().getRetrofit().create(DetailExApi.class);

    /**
     * 商品基本详情
     */
    public Observable<BaseResult<GoodsDetailNewBean>> fetchBasicDetails(Map map) {
        // The raw Map is handed unchecked to a Map<String, String> parameter, as in every
        // Map-taking method of this enum.
        return api.getBasicDetails(map);
    }

    /**
     * 获取淘客链接
     */
    public Observable<BaseResult<GoodsDetailTbLinkBean>> fetchTbLink(Map map) {
        return api.getTbLink(map);
    }

    /**
     * 获取分享内容
     */
    public Observable<BaseResult<DetailShareBean>> fetchShareBean(Map map) {
        return api.getShareBean(map);
    }

    /**
     * Same endpoint as DetailPlatformService.fetchProxyShareSwitch, but sent through NetClient's
     * Retrofit instance.
     */
    public Observable<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * 收藏及取消收藏商品
     */
    public Observable<BaseResult<JsonElement>> collectOrCancelGoods(RequestBody requestBody) {
        // The body is forwarded exactly as the caller built it; this layer adds no fields.
        return api.collectOrCancelGoods(requestBody);
    }

    /**
     * 首页商品列表
     */
    public Observable<BaseResult<ModuleGoods>> fetchHomeGoodsList(Map map) {
        return api.getHomeGoodsListData(map);
    }

    /**
     * 设置省钱
     */
    public Observable<BaseResult<JsonElement>> setSaveMoney(RequestBody requestBody) {
        return api.setSaveMoney(requestBody);
    }

    /**
     * 获取评论介绍信息
     */
    public Observable<BaseResult<CommentIntroResponse>> fetchCommentsIntro(Map map) {
        return api.getCommentsIntroData(map);
    }

    /**
     * 获取店铺信息
     */
    public Observable<BaseResult<ShopInfoResponse.Shop>> fetchShopData(Map map) {
        return api.getShopData(map);
    }

    /**
     * 获取详情图片
     */
    public Observable<BaseResult<List<DetailPicBean>>> fetchDetailPics(Map map) {
        return api.getDetailsPicData(map);
    }

    /**
     * 获取热销/推荐列表
     */
    public Observable<BaseResult<RecommendHotBean>> fetchHotAndRecommend(Map map) {
        return api.getHotAndRecommendData(map);
    }
}
