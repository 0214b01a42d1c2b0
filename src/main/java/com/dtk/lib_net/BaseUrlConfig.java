/*
 * Keeps a name-to-address table that RetrofitManager consults for each request; the static block
 * points all three names at DEFAULT_URL before any caller can read it.
 */
package com.dtk.lib_net;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 三个服务器地址的设置, 以请求头 urlname (base, cms_go, cms_java) 区分; 默认指向本机的服务器替身.
 */
public class BaseUrlConfig {

    public static final String DEFAULT_URL = "http://127.0.0.1:8360/";

    private static final Map<String, String> URLS = new HashMap<>();

    static {
        setAll(DEFAULT_URL);
    }

    /**
     * An unknown name gives null, which RetrofitManager turns into an IOException.
     */
    public static synchronized String get(String urlName) {
        return URLS.get(urlName);
    }

    public static synchronized void set(String urlName, String url) {
        URLS.put(urlName, url);
    }

    /**
     * 三个地址都指向同一个服务器, 如测试或启动时开起的替身.
     */
    public static synchronized void setAll(String url) {
        set("base", url);
        set("cms_go", url);
        set("cms_java", url);
    }
}
