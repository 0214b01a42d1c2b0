package com.galdetor.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.f.b.n;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.c_2;
import com.bumptech.glide.load.g_2;
import com.bumptech.glide.load.resource.bitmap.e_2;
import com.bumptech.glide.p;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.GuideApplication;
import com.galdetor.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_base.log.Logger;
import com.dtk.lib_base.utinity.UrlUtil;

/**
 * Static helpers for loading images. Every loader catches exceptions thrown while the request is
 * built and only logs them. Callers never see an exception and cannot tell a failed start from a
 * started load.
 */
public class PicLoadUtil {

    /**
     * The joined URL goes through loadImageWithPlaceholder. It gets the same placeholders, and
     * nothing is loaded if the converted URL is empty.
     */
    public static void loadImageByPrefix(Context context, String prefix, String pitUrl, ImageView imageView) {
        loadImageWithPlaceholder(context, UrlUtil.buildUrl(prefix, pitUrl), imageView);
    }

    /**
     * 直接加载
     *
     * @param context
     * @param pitUrl
     * @param imageView
     */
    public static void loadImage(Context context, String pitUrl, ImageView imageView) {
        String cvtUrl = UrlUtil.convertUrl(pitUrl);
        // If conversion yields null or an empty string, nothing is requested and the view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(cvtUrl)) {
            // The GIF test is case-sensitive and checks only the end of the converted URL. ".GIF",
            // or a URL with a query after ".gif", takes the static-image path.
            if (cvtUrl.endsWith(".gif")) {
                try {
                    // When the app-wide placeholder drawable is set, it fills both placeholder
                    // slots. Otherwise this method sets no placeholder at all.
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .a(c_2.SOURCE)
                                .a(imageView);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .a(c_2.SOURCE)
                                .a(imageView);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    l
                            .c(context)
                            .a(cvtUrl)
                            .f()
                            .g()
                            .a(imageView);
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    //加载图片，带占位图和错误图
    public static void loadImageWithPlaceholder(Context context, String pitUrl, ImageView imageView) {
        // There are two resource placeholders. AppConfig.useAlternatePlaceholder picks one on
        // every call, and the same id fills both placeholder slots.
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(pitUrl);
        if (!TextUtils.isEmpty(cvtUrl)) {
            if (cvtUrl.endsWith(".gif")) {
                try {
                    // A non-null app-wide placeholder drawable always takes precedence over both
                    // resource placeholders.
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .a(c_2.SOURCE)
                                .a(imageView);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .a(c_2.SOURCE)
                                .a(imageView);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .f()
                                .g()
                                .a(imageView);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .f()
                                .g()
                                .a(imageView);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---oadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    //加载圆角图片
    public static void loadRoundedImage(Context context, String pitUrl, ImageView imageView, int radius) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(pitUrl);
        if (!TextUtils.isEmpty(cvtUrl)) {
            // GIFs skip GlideRoundTransform, so radius only affects static images.
            if (cvtUrl.endsWith(".gif")) {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .a(c_2.SOURCE)
                                .a(imageView);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .a(c_2.SOURCE)
                                .a(imageView);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .a(new e_2[]{new GlideRoundTransform(context, radius)})
                                .g()
                                .a(imageView);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .a(new e_2[]{new GlideRoundTransform(context, radius)})
                                .g()
                                .a(imageView);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    public static void loadResourceImage(Context context, Integer resourceId, ImageView imageView) {
        if (resourceId != null) {
            try {
                l
                        .c(context)
                        .a(resourceId)
                        .e()
                        .f()
                        .g()
                        .a(imageView);
            } catch (Exception e) {
                Logger.log("PicLoadUtil---loadByGlide-resourceId--->" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Joins prefix and pitUrl, then behaves like loadImageWithTransformation. The transform may be
     * null.
     */
    public static void loadTransformedImageByPrefix(Context context, String prefix, String pitUrl, ImageView imageView, e_2 transform) {
        loadImageWithTransformation(context, UrlUtil.buildUrl(prefix, pitUrl), imageView, transform);
    }

    //按变换加载，变换为空时按默认方式加载
    public static void loadImageWithTransformation(Context context, String pitUrl, ImageView imageView, g_2 transform) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        // Unlike the other URL loaders, the transform branch requests even an empty converted URL
        // and does not treat GIFs separately.
        String cvtUrl = UrlUtil.convertUrl(pitUrl);
        try {
            if (transform != null) {
                if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                    l
                            .c(context)
                            .a(cvtUrl)
                            .j()
                            .a(GuideApplication.getInstance().getPlaceholderDrawable())
                            .c(GuideApplication.getInstance().getPlaceholderDrawable())
                            .a(new g_2[]{transform})
                            .h()
                            .a(imageView);
                } else {
                    l
                            .c(context)
                            .a(cvtUrl)
                            .j()
                            .b(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                            .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                            .a(new g_2[]{transform})
                            .h()
                            .a(imageView);
                }
            } else {
                // The URL passed on is already converted and gets converted again, so convertUrl
                // must give the same result when applied to its own output.
                loadImageWithPlaceholder(context, cvtUrl, imageView);
            }
        } catch (Exception e) {
            Logger.log("PicLoadUtil---loadByGlideWithRadius-url--->" + Log.getStackTraceString(e));
        }
    }

    public static void loadResourceImageWithTransformation(Context context, Integer resourceId, g_2 transform, ImageView imageView) {
        try {
            // A null resourceId does nothing.
            if (resourceId != null) {
                if (transform != null) {
                    // Only this transformed path adds the anim_pic_load animation. Without a
                    // transform, the call falls back to loadResourceImage, which does not add it.
                    l
                            .c(context)
                            .a(resourceId)
                            .j()
                            .a(new g_2[]{transform})
                            .a(R.anim.anim_pic_load)
                            .h()
                            .a(imageView);
                } else {
                    loadResourceImage(context, resourceId, imageView);
                }
            }
        } catch (Exception e) {
            Logger.log("PicLoadUtil---loadByGlideWithRadius-resourceId--->" + Log.getStackTraceString(e));
        }
    }

    //按指定尺寸和优先级加载
    public static void loadSizedImage(Context context, String pitUrl, int sizeWidth, int sizeHeight, p dae, ImageView iv) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(pitUrl);
        // The null check is on the raw pitUrl, after convertUrl has already run on it, so
        // convertUrl has to accept null. An empty string is not filtered here.
        if (pitUrl != null) {
            if (cvtUrl.endsWith(".gif")) {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .f()
                                .d(sizeWidth, sizeHeight)
                                .a(dae)
                                .a(iv);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .p()
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .f()
                                .d(sizeWidth, sizeHeight)
                                .a(dae)
                                .a(iv);
                    }

                } catch (Exception e) {
                    // Only the exception text is logged here, without a stack trace.
                    Logger.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
                }
            } else {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .a(GuideApplication.getInstance().getPlaceholderDrawable())
                                .c(GuideApplication.getInstance().getPlaceholderDrawable())
                                .f()
                                .e(sizeWidth, sizeHeight)
                                .a(dae)
                                .a(iv);
                    } else {
                        l
                                .c(context)
                                .a(cvtUrl)
                                .d(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .j(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .f()
                                .e(sizeWidth, sizeHeight)
                                .g()
                                .a(dae)
                                .a(iv);
                    }
                } catch (Exception e) {
                    Logger.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
                }
            }
        }
    }

    //加载图片作为View背景
    public static void loadViewBackground(Context context, String backgroundUrl, View view) {
        String cvtUrl = UrlUtil.convertUrl(backgroundUrl);
        // As above, convertUrl runs before the null check, and a null backgroundUrl requests
        // nothing.
        if (backgroundUrl != null) {
            try {
                l
                        .c(context)
                        .a(cvtUrl)
                        .b(new n<View, com.bumptech.glide.load.resource.b.b_2>(view){
                            // Runs only when the load succeeds; the view's background is replaced
                            // with the loaded drawable. This method does nothing on failure.
                            @Override
                            public void a(com.bumptech.glide.load.resource.b.b_2 resource,
                                          com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
                                //数据加载成功会在这个方法里进行数据的返回，resource就是返回的数据对象，类型需要跟Target<>泛型一致
                                //拿到数据进行处理，显示到View上
                                b.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            } catch (Exception e) {
                Logger.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
            }
        }
    }

    //回调
    public static void loadImageWithCallback(Context context, String url, ImageView imageView, LoadCallback loadCallback) {
        String cvtUrl = UrlUtil.convertUrl(url);
        // A null url requests nothing and calls neither callback method. Callers waiting on the
        // callback must handle that case themselves.
        if (url != null) {
            try {
                l
                        .c(context)
                        .a(cvtUrl)
                        .f()
                        .b(new com.bumptech.glide.f.b.e_2(imageView){
                            // The parent call runs first, so the drawable is already on the
                            // ImageView when onLoadSuccess runs.
                            @Override
                            public void a(com.bumptech.glide.load.resource.b.b_2 resource,
                                          com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
                                super.a(resource, glideAnimation);
                                loadCallback.onLoadSuccess();
                            }

                            // The parent call shows the error drawable before onLoadFailed runs.
                            // loadCallback must be non-null, because it is used here without a
                            // check.
                            @Override
                            public void a(Exception e, Drawable errorDrawable) {
                                super.a(e, errorDrawable);
                                loadCallback.onLoadFailed();
                            }
                        });
            } catch (Exception e) {
                Logger.log("PicLoadUtil---loadByGlideWithCallBack---->" + e.toString());
            }
        }
    }

    //回调
    public static void loadResourceImageWithCallback(Context context, Integer resource, ImageView imageView, LoadCallback loadCallback) {
        // A null resource id calls neither callback method. Inside the overrides below, the name
        // resource means the loaded drawable, not this Integer parameter.
        if (resource != null) {
            try {
                l
                        .c(context)
                        .a(resource)
                        .f()
                        .b(new com.bumptech.glide.f.b.e_2(imageView){
                            @Override
                            public void a(com.bumptech.glide.load.resource.b.b_2 resource,
                                          com.bumptech.glide.f.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
                                super.a(resource, glideAnimation);
                                loadCallback.onLoadSuccess();
                            }

                            @Override
                            public void a(Exception e, Drawable errorDrawable) {
                                super.a(e, errorDrawable);
                                loadCallback.onLoadFailed();
                            }
                        });
            } catch (Exception e) {
                Logger.log("PicLoadUtil---loadByGlideWithCallBack---->" + e.toString());
            }
        }
    }

    /**
     * Each method is called after the loaded or error drawable has been applied to the view.
     * Neither is called when the URL or resource id is null.
     */
    public interface LoadCallback {
        /**
         * 加载成功
         */
        void onLoadSuccess();

        /**
         * 加载失败
         */
        void onLoadFailed();
    }
}
