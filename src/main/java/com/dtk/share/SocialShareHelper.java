/*
 * Shares through the system chooser with ACTION_SEND instead of per-platform SDKs. shareWeb joins
 * the title, description and link into one text and reports to a UMShareListener. shareImageText
 * loads the picture with Glide first. Both end in send, which attaches a bitmap when saveImage can
 * write it to the cache and expose it through FileProvider, and otherwise sends the text alone.
 */
package com.dtk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dtk.lib_base.log.LogUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc 社会化分享: 没有各平台的分享 SDK, 把文字, 链接和图片(有时)交给系统的分享面板(ACTION_SEND), 结果报给 UMShareListener.
 * 图片写入缓存目录 share/, 经 FileProvider(授权 包名.shareprovider)交出.
 */
public class SocialShareHelper {

    private static final SocialShareHelper INSTANCE = new SocialShareHelper();

    private SocialShareHelper() {
    }

    public static SocialShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 分享网页: 标题, 描述和链接; image 为空时只分享文字.
     */
    public void shareWeb(Activity activity, SHARE_MEDIA platform, String url, String title, String desc,
                         Bitmap image, UMShareListener listener) {
        // Example: title "A", an empty desc and a link give "A" and the link on two lines; a null
        // title starts the text empty.
        StringBuilder text = new StringBuilder(title == null ? "" : title);
        if (!TextUtils.isEmpty(desc)) {
            text.append('\n').append(desc);
        }
        if (!TextUtils.isEmpty(url)) {
            text.append('\n').append(url);
        }
        if (listener != null) {
            listener.onStart(platform);
        }
        try {
            // onResult follows as soon as the chooser has started; what happens in the chosen app
            // is not reported back. Exceptions other than ActivityNotFoundException reach the
            // caller.
            send(activity, title, text.toString(), image);
            if (listener != null) {
                listener.onResult(platform);
            }
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
        }
    }

    /**
     * 分享图文: 文字和 imgUrl 的图片; 图片取不到时只分享文字.
     */
    public void shareImageText(Activity activity, String text, String imgUrl) {
        // No listener is involved here, and the share starts only when Glide's callback arrives.
        Glide.with(activity).load(imgUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                send(activity, null, text, resource);
            }

            @Override
            public void onLoadFailed(Exception e, android.graphics.drawable.Drawable errorDrawable) {
                send(activity, null, text, null);
            }
        });
    }

    private void send(Activity activity, String subject, String text, Bitmap image) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Uri imageUri = image == null ? null : saveImage(activity, image);
        if (imageUri != null) {
            // With an image, the type becomes image/png so that apps which handle pictures are
            // offered; the read grant lets the chosen app open the content URI.
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // Wrapping the intent in a chooser shows the picker every time instead of reusing a
        // default app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    private Uri saveImage(Activity activity, Bitmap image) {
        File dir = new File(activity.getCacheDir(), "share");
        // Every share writes the same file and replaces the previous image.
        File file = new File(dir, "share.png");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // getUriForFile throws IllegalArgumentException when this authority is not declared or
            // the share folder is not among its paths; in that case the share falls back to text
            // only.
            return FileProvider.getUriForFile(activity, activity.getPackageName() + ".shareprovider", file);
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.error("share image: " + e);
            return null;
        }
    }
}
