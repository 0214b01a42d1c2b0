package com.galdetor.shoppingguide.account;

import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @desc 账户接口.
 */
public interface UserApi {

    /**
     * 手机号加验证码登录, 返回用户
     */
    @Headers("urlname:base")
    @FormUrlEncoded
    @POST("/?api=user_login")
    Observable<BaseResult<UserBean>> login(@Field("phone") String phone, @Field("code") String code);
}
