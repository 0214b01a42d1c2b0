/*
 * Fetches share content for a named page from the base server. The parameters go out as a query
 * map, the request runs on an IO thread, and the result is handled on the main thread. The
 * callback runs only when the response reports success and carries data. A failed response,
 * missing data and a network error are all logged and shown as the same short toast.
 */
package com.galdetor.shoppingguide.config;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.log.LogUtil;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.c.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

/**
 * @desc 页面分享内容: 按页面名称向服务器(api=page_share)取图片, 短链接, 标题和摘要; 失败时提示, 不回调.
 */
public class ShareHelper {

    /**
     * 分享的是一个栏目页面
     */
    public static final String PAGE_TYPE = "column";
    /**
     * 以网页链接分享
     */
    public static final String SHARE_TYPE = "web";

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * @param source   分享来源编号, 页面上的分享按钮为 "4"
     * @param pageName 页面名称, 如 "BrandColumn", "HalfPrice"
     */
    public void requestShareContent(Context context, String pageType, String shareType, String source,
                                    String pageName, ShareContentCallback callback) {
        // Retrofit rejects null values in a query map, so every argument must be non-null. HashMap
        // leaves the parameter order unspecified.
        Map<String, String> map = new HashMap<>();
        map.put("api", "page_share");
        map.put("page_type", pageType);
        map.put("share_type", shareType);
        map.put("source", source);
        map.put("page", pageName);
        RetrofitClient.getInstance().getRetrofit().create(ShareApi.class).getShareContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Both checks are needed: a success code with no data still goes to the
                    // failure path.
                    if (result.isSuccess() && result.getData() != null) {
                        callback.onShareContent(result.getData());
                    } else {
                        onFailed(result.getMsg());
                    }
                }, e -> onFailed(String.valueOf(e)));
    }

    private void onFailed(String msg) {
        LogUtil.error("share content: " + msg);
        ToastUtil.showShortText("获取分享内容失败");
    }

    public interface ShareContentCallback {
        void onShareContent(ShareContentBean shareContentBean);
    }

    interface ShareApi {
        @Headers({"urlname:base", "Content-Type: application/x-www-form-urlencoded; charset=utf-8"})
        @GET("/")
        Observable<BaseResult<ShareContentBean>> getShareContent(@QueryMap Map<String, String> map);
    }
}
