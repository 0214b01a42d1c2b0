/*
 * Retrofit definitions for the goods-material section: categories come from a fixed
 * api=things_categories query, while a material list is requested with the caller's query map
 * alongside api=things_list.
 */
package com.galdetor.shoppingguide.page.index.things;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @desc 好货接口.
 */
public interface ThingsApi {

    @Headers("urlname:base")
    @GET("/?api=things_categories")
    Observable<BaseResult<ThingsCategoryBean>> getCategories();

    /**
     * 二级分类的素材: parent_id, cid, page, page_size
     */
    @Headers("urlname:base")
    @GET("/?api=things_list")
    Observable<BaseResult<GoodsThingsBean>> getThings(@QueryMap Map<String, String> map);
}
