/*
 * The Retrofit interface for the ranking screens: one call lists the categories, and the other
 * fetches one category's ranking by id. Both send the urlname:base header and return RxJava
 * Observables of BaseResult.
 */
package com.galdetor.shoppingguide.page.rank.net;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * @desc 疯抢榜接口.
 */
public interface SnapUpApi {

    @Headers("urlname:base")
    @GET("/?api=snap_up_categories")
    Observable<BaseResult<List<Category>>> getCategories();

    /**
     * 一个分类的榜单
     */
    @Headers("urlname:base")
    @GET("/?api=snap_up_list")
    Observable<BaseResult<SnapUpListItemEntityPhp>> getSnapUpList(@Query("cat_id") String categoryId);

    /**
     * 榜单分类
     */
    class Category {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
