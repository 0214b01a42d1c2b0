/*
 * Loads images into Android views through Glide 3 as static one-call helpers. The URL loaders pass
 * the address through UrlUtil.convertUrl, skip empty results in most cases, and route addresses
 * ending in ".gif" to an animated GIF request, while other addresses get a static, cross-faded
 * request. Placeholder and error images come from GuideApplication's shared drawable when it is
 * set, otherwise from one of two drawable resources picked by AppConfig.useAlternatePlaceholder.
 * The prefix variants build the URL with UrlUtil.buildUrl and delegate, and the callback variants
 * report the outcome through LoadCallback. Exceptions raised while building a request are logged
 * through LogUtil and swallowed.
 */
package com.galdetor.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.GuideApplication;
import com.galdetor.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.dtk.lib_base.config.AppConfig;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.utinity.UrlUtil;

public class PicLoadUtil {

    /**
     * Builds the full address from prefix and picUrl and hands it to loadImageWithPlaceholder, so
     * it gets the same GIF detection, placeholder choice and empty-URL skip.
     */
    public static void loadImageByPrefix(Context context, String prefix, String picUrl, ImageView imageView) {
        loadImageWithPlaceholder(context, UrlUtil.buildUrl(prefix, picUrl), imageView);
    }

    /**
     * 直接加载
     *
     * @param context
     * @param picUrl
     * @param imageView
     */
    public static void loadImage(Context context, String picUrl, ImageView imageView) {
        // Only the converted URL is checked and loaded; if conversion yields null or empty, no
        // request is made and imageView keeps whatever it already shows.
        String cvtUrl = UrlUtil.convertUrl(picUrl);
        if (!TextUtils.isEmpty(cvtUrl)) {
            // The GIF test is a case-sensitive suffix match on the whole string: "a.gif" goes to
            // the GIF branch, while "a.GIF" or "a.gif?w=100" is loaded as a static image.
            if (cvtUrl.endsWith(".gif")) {
                try {
                    // Here the GIF request gets a placeholder and error image only when the
                    // application supplies a shared drawable; otherwise it has neither, unlike
                    // loadImageWithPlaceholder, which falls back to resources.
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        // DiskCacheStrategy.SOURCE stores the downloaded original bytes, so a
                        // later load of the same GIF can decode its frames again without a new
                        // download.
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    }
                } catch (Exception e) {
                    // Failures while building the request are only logged; the method returns
                    // normally and the caller is not told.
                    LogUtil.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    // Static images in this method get no placeholder or error image at all;
                    // centerCrop fills the view and crops the overflow, and crossFade fades in
                    // from what was shown before.
                    Glide
                            .with(context)
                            .load(cvtUrl)
                            .centerCrop()
                            .crossFade()
                            .into(imageView);
                } catch (Exception e) {
                    // The static branch logs under a tag ending in noGif, so its failures can be
                    // told apart from the GIF branch in the log.
                    LogUtil.log("PicLoadUtil---loadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    //加载图片，带占位图和错误图
    public static void loadImageWithPlaceholder(Context context, String picUrl, ImageView imageView) {
        // Fallback resource ids, used only when GuideApplication has no shared placeholder
        // drawable; which one applies is asked from AppConfig on the application context each time
        // a request is built.
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(picUrl);
        if (!TextUtils.isEmpty(cvtUrl)) {
            if (cvtUrl.endsWith(".gif")) {
                try {
                    // The shared application drawable takes precedence and serves as both the
                    // loading placeholder and the failure image.
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    } else {
                        // Without a shared drawable, both placeholder and error image are resource
                        // ids selected by AppConfig.useAlternatePlaceholder.
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    }
                } catch (Exception e) {
                    LogUtil.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    // Static images follow the same placeholder precedence as the GIF branch, then
                    // are centre-cropped and cross-faded into the view.
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .centerCrop()
                                .crossFade()
                                .into(imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .centerCrop()
                                .crossFade()
                                .into(imageView);
                    }
                } catch (Exception e) {
                    LogUtil.log("PicLoadUtil---oadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    //加载圆角图片
    public static void loadRoundedImage(Context context, String picUrl, ImageView imageView, int radius) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(picUrl);
        if (!TextUtils.isEmpty(cvtUrl)) {
            // GIF addresses are loaded exactly as in loadImageWithPlaceholder, so radius is
            // ignored for them and animated images keep square corners.
            if (cvtUrl.endsWith(".gif")) {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(imageView);
                    }
                } catch (Exception e) {
                    LogUtil.log("PicLoadUtil---loadByGlide-url-gif-->" + Log.getStackTraceString(e));
                }
            } else {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        // For static images the rounding transform takes the place of centerCrop;
                        // a new GlideRoundTransform is built from context and radius on every
                        // call.
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, radius)})
                                .crossFade()
                                .into(imageView);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, radius)})
                                .crossFade()
                                .into(imageView);
                    }
                } catch (Exception e) {
                    LogUtil.log("PicLoadUtil---loadByGlide-url-noGif-->" + Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Loads a bundled drawable by resource id; a null id is ignored, and no placeholder or error
     * image is set.
     */
    public static void loadResourceImage(Context context, Integer resourceId, ImageView imageView) {
        if (resourceId != null) {
            try {
                Glide
                        .with(context)
                        .load(resourceId)
                        .fitCenter()
                        .centerCrop()
                        .crossFade()
                        .into(imageView);
            } catch (Exception e) {
                LogUtil.log("PicLoadUtil---loadByGlide-resourceId--->" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Joins prefix and picUrl, then behaves like loadImageWithTransformation. The transform may be
     * null.
     */
    public static void loadTransformedImageByPrefix(Context context, String prefix, String picUrl, ImageView imageView, BitmapTransformation transform) {
        loadImageWithTransformation(context, UrlUtil.buildUrl(prefix, picUrl), imageView, transform);
    }

    //按变换加载，变换为空时按默认方式加载
    public static void loadImageWithTransformation(Context context, String picUrl, ImageView imageView, Transformation transform) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        // Unlike the other URL loaders, this one has no empty-URL check: a null or empty converted
        // address is still handed to Glide or to the fallback below.
        String cvtUrl = UrlUtil.convertUrl(picUrl);
        try {
            // With a transformation the image is decoded through asBitmap, so a GIF address yields
            // one still frame; dontAnimate turns off the fade so the transformed bitmap replaces
            // the placeholder directly.
            if (transform != null) {
                if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                    Glide
                            .with(context)
                            .load(cvtUrl)
                            .asBitmap()
                            .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                            .error(GuideApplication.getInstance().getPlaceholderDrawable())
                            .transform(new Transformation[]{transform})
                            .dontAnimate()
                            .into(imageView);
                } else {
                    Glide
                            .with(context)
                            .load(cvtUrl)
                            .asBitmap()
                            .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                            .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                            .transform(new Transformation[]{transform})
                            .dontAnimate()
                            .into(imageView);
                }
            } else {
                // A null transformation falls back to loadImageWithPlaceholder with the already
                // converted address, so convertUrl runs on it a second time there and that
                // method's empty-URL and GIF handling applies.
                loadImageWithPlaceholder(context, cvtUrl, imageView);
            }
        } catch (Exception e) {
            // This catch also covers the delegated call, which catches and logs its own
            // request-building errors separately.
            LogUtil.log("PicLoadUtil---loadByGlideWithRadius-url--->" + Log.getStackTraceString(e));
        }
    }

    /**
     * A null resource id does nothing; a null transformation falls back to loadResourceImage,
     * which crops and cross-fades instead of transforming.
     */
    public static void loadResourceImageWithTransformation(Context context, Integer resourceId, Transformation transform, ImageView imageView) {
        try {
            if (resourceId != null) {
                if (transform != null) {
                    // The resource is decoded as a bitmap so the given transformation can be
                    // applied; no placeholder or error image is set.
                    Glide
                            .with(context)
                            .load(resourceId)
                            .asBitmap()
                            .transform(new Transformation[]{transform})
                            .animate(R.anim.anim_pic_load)
                            .dontAnimate()
                            .into(imageView);
                } else {
                    loadResourceImage(context, resourceId, imageView);
                }
            }
        } catch (Exception e) {
            LogUtil.log("PicLoadUtil---loadByGlideWithRadius-resourceId--->" + Log.getStackTraceString(e));
        }
    }

    //按指定尺寸和优先级加载
    public static void loadSizedImage(Context context, String picUrl, int sizeWidth, int sizeHeight, Priority priority, ImageView iv) {
        int alternatePlaceholder = R.drawable.view_pic_placde_holder_ljxh;
        int defaultPlaceholder = R.drawable.view_pic_placde_holder;
        String cvtUrl = UrlUtil.convertUrl(picUrl);
        // The null check is on the raw picUrl, after convertUrl has already run on it, so
        // convertUrl has to accept null. An empty string is not filtered here.
        if (picUrl != null) {
            // Unlike the other GIF loaders, no disk cache strategy is set here, so Glide's default
            // applies.
            if (cvtUrl.endsWith(".gif")) {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        // override makes Glide decode to sizeWidth by sizeHeight instead of
                        // waiting for iv to be measured, and centerCrop fills that box: a 1000x800
                        // source with override(200, 200) is scaled to 250x200 and cropped to
                        // 200x200. priority ranks this request against others waiting to run.
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .centerCrop()
                                .override(sizeWidth, sizeHeight)
                                .priority(priority)
                                .into(iv);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .asGif()
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .centerCrop()
                                .override(sizeWidth, sizeHeight)
                                .priority(priority)
                                .into(iv);
                    }

                } catch (Exception e) {
                    // Only the exception's toString is logged here, not its stack trace.
                    LogUtil.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
                }
            } else {
                try {
                    if (GuideApplication.getInstance().getPlaceholderDrawable() != null) {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(GuideApplication.getInstance().getPlaceholderDrawable())
                                .error(GuideApplication.getInstance().getPlaceholderDrawable())
                                .centerCrop()
                                .override(sizeWidth, sizeHeight)
                                .priority(priority)
                                .into(iv);
                    } else {
                        Glide
                                .with(context)
                                .load(cvtUrl)
                                .placeholder(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .error(AppConfig.useAlternatePlaceholder(context.getApplicationContext()) ? alternatePlaceholder : defaultPlaceholder)
                                .centerCrop()
                                .override(sizeWidth, sizeHeight)
                                .crossFade()
                                .priority(priority)
                                .into(iv);
                    }
                } catch (Exception e) {
                    LogUtil.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
                }
            }
        }
    }

    //加载图片作为View背景
    public static void loadViewBackground(Context context, String backgroundUrl, View view) {
        // The null check below is on the raw backgroundUrl, so convertUrl must accept null; an
        // empty converted address is still requested.
        String cvtUrl = UrlUtil.convertUrl(backgroundUrl);
        if (backgroundUrl != null) {
            try {
                // A plain ViewTarget is used since the image goes to the background, not to an
                // ImageView source: Glide sizes the request from the view and calls
                // onResourceReady with the decoded drawable. No placeholder or error image is set,
                // so a failed load leaves the background as it was.
                Glide
                        .with(context)
                        .load(cvtUrl)
                        .into(new ViewTarget<View, GlideDrawable>(view){
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                                //数据加载成功会在这个方法里进行数据的返回，resource就是返回的数据对象，类型需要跟Target<>泛型一致
                                //拿到数据进行处理，显示到View上
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            } catch (Exception e) {
                LogUtil.log("PicLoadUtil---loadByGlideGoodsDetail---->" + e.toString());
            }
        }
    }

    //回调
    public static void loadImageWithCallback(Context context, String url, ImageView imageView, LoadCallback loadCallback) {
        // Null is checked on the raw url after conversion, so convertUrl must accept null; an
        // empty address still reaches Glide.
        String cvtUrl = UrlUtil.convertUrl(url);
        if (url != null) {
            try {
                // No placeholder or error image is configured; success and failure are reported
                // only through loadCallback.
                Glide
                        .with(context)
                        .load(cvtUrl)
                        .centerCrop()
                        .into(new GlideDrawableImageViewTarget(imageView){
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                                // The parent call puts the drawable into imageView first, so by
                                // the time onLoadSuccess runs the view already shows the image.
                                super.onResourceReady(resource, glideAnimation);
                                // loadCallback must not be null: this runs later when the load
                                // completes, outside the try block above, so a null callback would
                                // throw there instead of being logged.
                                loadCallback.onLoadSuccess();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // The parent call applies Glide's error drawable to the view
                                // before the caller is told the load failed.
                                super.onLoadFailed(e, errorDrawable);
                                loadCallback.onLoadFailed();
                            }
                        });
            } catch (Exception e) {
                LogUtil.log("PicLoadUtil---loadByGlideWithCallBack---->" + e.toString());
            }
        }
    }

    //回调
    public static void loadResourceImageWithCallback(Context context, Integer resource, ImageView imageView, LoadCallback loadCallback) {
        // Inside the target below, the name resource refers to the loaded GlideDrawable parameter,
        // which shadows this Integer id.
        if (resource != null) {
            try {
                Glide
                        .with(context)
                        .load(resource)
                        .centerCrop()
                        .into(new GlideDrawableImageViewTarget(imageView){
                            @Override
                            public void onResourceReady(GlideDrawable resource,
                                          GlideAnimation<? super GlideDrawable> glideAnimation) {
                                super.onResourceReady(resource, glideAnimation);
                                // As in loadImageWithCallback, the view is updated before
                                // onLoadSuccess, and loadCallback must be non-null.
                                loadCallback.onLoadSuccess();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                loadCallback.onLoadFailed();
                            }
                        });
            } catch (Exception e) {
                LogUtil.log("PicLoadUtil---loadByGlideWithCallBack---->" + e.toString());
            }
        }
    }

    /**
     * Receives the outcome of loadImageWithCallback and loadResourceImageWithCallback:
     * onLoadSuccess after the image is in the view, onLoadFailed after Glide's failure handling;
     * neither method carries any detail of the image or the error.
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
