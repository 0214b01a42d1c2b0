/*
 * A single GET at the root path serves both reviews and questions. Every parameter, including the
 * api entry that picks the operation, travels in the query map.
 */
package com.galdetor.shoppingguide.page.comments.net;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @desc 商品评价与问大家; api 参数为 goods_comments 或 goods_questions.
 */
public interface CommentsApi {

    @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
    @GET("/")
    Observable<BaseResult<GoodsDCommentsResponse>> getComments(@QueryMap Map<String, String> map);
}
