package com.galdetor.shoppingguide.page.index.personal.net;

import com.dtk.lib_base.entity.BaseResult;
import com.galdetor.shoppingguide.page.index.personal.bean.PersonalCenterBean;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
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
}
