/*
 * Forwards the cms_go purchase-history, Jd and Pdd calls and the share switch from DetailExApi
 * through the RetrofitClient instance. It is a second enum singleton beside DetailExService.
 */
package com.galdetor.shoppingguide.page.detail0715.net;

import com.galdetor.shoppingguide.util.RetrofitClient;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.JdShareBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.entity.PddShareBean;
import com.dtk.lib_base.entity.ProxySysSwitchBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public enum DetailPlatformService {

    INSTANCE;

    /**
     * Uses the same interface as DetailExService but is created from RetrofitClient, so these
     * calls follow that client's configuration.
     */
    private DetailExApi api = RetrofitClient.getInstance().getRetrofit().create(DetailExApi.class);

    /**
     * 获取其他人购买记录接口
     */
    public Observable<BaseResult<List<DetailOthersBuyBean>>> fetchOthersBuy(Map<String, String> map) {
        // This is the only method here with a typed Map<String, String>; the others take a raw
        // Map.
        return api.getOthersBuyData(map);
    }

    /**
     * Duplicates DetailExService.fetchProxyShareSwitch over this enum's Retrofit instance.
     */
    public Observable<BaseResult<ProxySysSwitchBean>> fetchProxyShareSwitch(Map map) {
        return api.getProxyShareGoodsSysSwitch(map);
    }

    /**
     * 获取京东商品详情
     */
    public Observable<BaseResult<JdGoodsDetailBean>> fetchJdGoodsDetails(Map map) {
        return api.getJdGoodsDetails(map);
    }

    /**
     * 获取京东商品分享链接
     */
    public Observable<BaseResult<JdShareBean>> fetchJdShare(Map map) {
        return api.getJdGoodShareStr(map);
    }

    /**
     * 获取拼多多商品详情
     */
    public Observable<BaseResult<PddGoodsDetailBean>> fetchPddGoodsDetail(Map map) {
        return api.getPddGoodsDetail(map);
    }

    /**
     * 获取拼多多多多客链接
     */
    public Observable<BaseResult<PddShareBean>> fetchPddShare(Map map) {
        return api.getPddShare(map);
    }
}
