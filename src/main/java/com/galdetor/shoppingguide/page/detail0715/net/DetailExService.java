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
import com.google.gson.l;

import f.ad;

import io.a.l_2;

import java.util.List;
import java.util.Map;

/**
 * Enum singleton. The api proxy is created once, when INSTANCE is first initialised.
 */
public enum DetailExService {

    INSTANCE;

    /**
     * Built from NetClient's Retrofit at class initialisation, so that client must be usable
     * before the first access to INSTANCE.
     */
    private DetailExApi api = NetClient.getInstance().getRetrofit().create(DetailExApi.class);

    /**
     * 商品基本详情
     */
    public l_2<BaseResult<GoodsDetailNewBean>> fetchBasicDetails(Map map) {
        // Raw Map is passed through unchecked where Map<String, String> is declared, so callers
        // must put only String keys and values.
        return api.getBasicDetails(map);
    }

    /**
     * 获取淘客链接
     */
    public l_2<BaseResult<GoodsDetailTbLinkBean>> fetchTbLink(Map map) {
        return api.getTbLink(map);
    }

    /**
     * 获取分享内容
     */
    public l_2<BaseResult<DetailShareBean>> fetchShareBean(Map map) {
        return api.getShareBean(map);
    }

    /**
     * Same endpoint as DetailPlatformService.fetchProxyShareSwitch, but sent through NetClient's
     * Retrofit instance.
     */
    public l_2<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * 收藏及取消收藏商品
     */
    public l_2<BaseResult<l>> collectOrCancelGoods(ad requestBody) {
        return api.collectOrCancelGoods(requestBody);
    }

    /**
     * 首页商品列表
     */
    public l_2<BaseResult<ModuleGoods>> fetchHomeGoodsList(Map map) {
        return api.getHomeGoodsListData(map);
    }

    /**
     * 设置省钱
     */
    public l_2<BaseResult<l>> setSaveMoney(ad requestBody) {
        return api.setSaveMoney(requestBody);
    }

    /**
     * 获取评论介绍信息
     */
    public l_2<BaseResult<CommentIntroResponse>> fetchCommentsIntro(Map map) {
        return api.getCommentsIntroData(map);
    }

    /**
     * 获取店铺信息
     */
    public l_2<BaseResult<ShopInfoResponse.Shop>> fetchShopData(Map map) {
        return api.getShopData(map);
    }

    /**
     * 获取详情图片
     */
    public l_2<BaseResult<List<DetailPicBean>>> fetchDetailPics(Map map) {
        return api.getDetailsPicData(map);
    }

    /**
     * 获取热销/推荐列表
     */
    public l_2<BaseResult<RecommendHotBean>> fetchHotAndRecommend(Map map) {
        return api.getHotAndRecommendData(map);
    }
}
