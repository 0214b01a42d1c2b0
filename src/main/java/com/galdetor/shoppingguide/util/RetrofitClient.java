/*
 * Returns the shared RetrofitManager singleton, so callers here and in the library share one
 * instance.
 */
package com.galdetor.shoppingguide.util;

import com.dtk.lib_net.RetrofitManager;

/**
 * @desc 应用的网络入口, 与 RetrofitManager 共用同一个 Retrofit 和 OkHttpClient.
 */
public class RetrofitClient {

    public static RetrofitManager getInstance() {
        return RetrofitManager.getInstance();
    }
}
