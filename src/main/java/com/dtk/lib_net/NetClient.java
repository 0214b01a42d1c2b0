/*
 * Second entry point that returns the RetrofitManager singleton.
 */
package com.dtk.lib_net;

/**
 * @desc 与 RetrofitManager 共用同一个 Retrofit 和 OkHttpClient.
 */
public class NetClient {

    public static RetrofitManager getInstance() {
        return RetrofitManager.getInstance();
    }
}
