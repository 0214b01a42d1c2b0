/*
 * Builds one Retrofit instance when the class loads and sends every request through an interceptor
 * that swaps in the address named by the request's urlname header. Requests without the header go
 * to the "base" address as it was when the singleton was created. Changing "base" later therefore
 * affects only requests that carry the header.
 */
package com.dtk.lib_net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc Retrofit 实例: Gson 解析, RxJava2 返回; 每个请求按 urlname 请求头发往 BaseUrlConfig 中对应的地址, 并去掉该请求头.
 */
public class RetrofitManager {

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private final Retrofit retrofit;

    private RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(route(chain.request())))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BaseUrlConfig.get("base"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 按请求时的设置改写协议, 主机, 端口; 地址带路径时加在请求路径前.
     */
    private static Request route(Request request) throws IOException {
        String urlName = request.header("urlname");
        if (urlName == null) {
            return request;
        }
        String baseUrl = BaseUrlConfig.get(urlName);
        if (baseUrl == null) {
            // The call fails with this error instead of going to the default base.
            throw new IOException("no base url for urlname " + urlName);
        }
        HttpUrl base = HttpUrl.get(baseUrl);
        // Trimming one trailing slash lets a base path of "/api/" and a request path of "/goods"
        // join as "/api/goods". A bare "/" becomes empty and leaves the request path unchanged.
        String prefix = base.encodedPath().replaceAll("/$", "");
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return request.newBuilder().url(url).removeHeader("urlname").build();
    }
}
