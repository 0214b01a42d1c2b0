package com.galdetor.shoppingguide.page.index.personal.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.galdetor.shoppingguide.page.personal.msg.MessageBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * @desc 个人中心接口.
 */
public interface PersonalApi {

    /**
     * 用户的积分, 签到与网格; 未登录时 user_id 为空
     */
    @Headers("urlname:base")
    @GET("/?api=personal_center")
    Observable<BaseResult<PersonalCenterBean>> getPersonalCenter(@Query("user_id") String userId);

    /**
     * 今日签到, 返回签到后的积分与签到状态; 当天已签到时失败
     */
    @Headers("urlname:base")
    @FormUrlEncoded
    @POST("/?api=sign_in")
    Observable<BaseResult<PersonalCenterBean>> signIn(@Field("user_id") String userId);

    /**
     * 用户的消息, 新的在前
     */
    @Headers("urlname:base")
    @GET("/?api=messages")
    Observable<BaseResult<List<MessageBean>>> getMessages(@Query("user_id") String userId);
}
