package com.galdetor.shoppingguide.page.index.nine.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.galdetor.shoppingguide.page.index.nine.bean.NineConfigBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * @desc 9.9包邮接口.
 */
public interface NineApi {

    /**
     * 顶部导航与标签
     */
    @Headers("urlname:base")
    @GET("/?api=nine_config")
    Observable<BaseResult<NineConfigBean>> getNineConfig();

    /**
     * 标签(商品标签或分类, 空为全部)的商品, page 从 1 开始
     */
    @Headers("urlname:base")
    @GET("/?api=nine_goods")
    Observable<BaseResult<ModuleGoods>> getGoods(@Query("tag") String tag, @Query("page") int page,
                                                 @Query("page_size") int pageSize);
}
