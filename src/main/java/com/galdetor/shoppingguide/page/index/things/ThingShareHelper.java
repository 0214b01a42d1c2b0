/*
 * Runs the share flow for one goods material inside its host fragment. share logs the click and
 * opens a tip dialog whose four choices lead to a poster, a channel list for multiple pictures, or
 * saving the video or the pictures. The poster is a PosterShareFragment placed in posterFrame and
 * captured as a bitmap when a channel is picked; it is removed when the channel dialog closes.
 * Every dialog and the poster go through the host's child fragment manager, so they are tied to
 * the host fragment.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ShareChanelLocalBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.share.SocialShareHelper;
import com.galdetor.shoppingguide.page.detail.fragment.PosterShareFragment;
import com.galdetor.shoppingguide.util.dialog.ThingShareChanelDialogFragment;
import com.galdetor.shoppingguide.util.dialog.ThingShareDialogFragment;
import com.galdetor.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.galdetor.shoppingguide.util.dialog.ThingShareTipDialogFragment;
import com.galdetor.shoppingguide.util.screen.ClipboardUtil;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @desc 分享一条好货素材: 分享提示 → 海报(PosterShareFragment 显示在页面上, 再选渠道), 多图(选渠道后显示该渠道的操作说明),
 * 保存图片或视频(存入应用的图片目录).
 */
class ThingShareHelper {

    /** 海报渠道的 type (微信好友, 微信朋友圈, QQ, 微博) 对应的平台 */
    private static final SHARE_MEDIA[] POSTER_MEDIA = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
    /**
     * A channel whose type equals this value saves the video; any other type saves the pictures.
     */
    private static final int TYPE_SAVE_VIDEO = 0;

    /**
     * Host fragment: its activity supplies the context and its child fragment manager holds every
     * dialog and the poster.
     */
    private final Fragment page;
    private final FrameLayout posterFrame;
    private final String trackName;
    private final String route;

    ThingShareHelper(Fragment page, FrameLayout posterFrame, String trackName, String route) {
        this.page = page;
        this.posterFrame = posterFrame;
        this.trackName = trackName;
        this.route = route;
    }

    void share(GoodsThingsBean.Data data) {
        // Logs the click with this page's trackName and route and no extra properties before any
        // dialog opens.
        PageStatHelper.track(page.getActivity().getApplicationContext(), "click", trackName, route, "share", new Properties());
        ThingShareTipDialogFragment tip = ThingShareTipDialogFragment.newInstance(data);
        tip.setListener(new ThingShareTipDialogFragment.ShareTipListener() {
            @Override
            public void onSharePoster() {
                // Each choice closes the tip before starting its next step, so only one dialog is
                // open at a time.
                tip.dismiss();
                showPoster(data);
            }

            @Override
            public void onShareMulPic() {
                tip.dismiss();
                showChannels(data);
            }

            @Override
            public void onSaveVideo() {
                tip.dismiss();
                save(Collections.singletonList(data.getVideo_url()));
            }

            @Override
            public void onSavePic() {
                tip.dismiss();
                save(data.getPictures());
            }
        });
        tip.show(page.getChildFragmentManager(), "things_share_tip");
    }

    private void showPoster(GoodsThingsBean.Data data) {
        PosterShareFragment poster = PosterShareFragment.newInstance(data.getGoods(), data.getPictures(), data.getLink());
        posterFrame.setVisibility(View.VISIBLE);
        // commitNow attaches the poster synchronously, so it is in place in the now-visible frame
        // before the channel dialog opens.
        page.getChildFragmentManager().beginTransaction().replace(R.id.frame_things_poster, poster).commitNow();
        ThingSharePosterDialogFragment dialog = ThingSharePosterDialogFragment.newInstance();
        dialog.setChannelListener(bean -> {
            // The poster is captured before dismissing, because the dismiss listener removes the
            // poster fragment.
            Bitmap image = posterBitmap(poster.getView());
            dialog.dismiss();
            // Uses the material text as the title when the material has no goods.
            String title = data.getGoods() == null ? data.getText() : data.getGoods().getTitle();
            // bean.getType() is used as an index into POSTER_MEDIA, so it must stay between 0 and
            // 3.
            SocialShareHelper.getInstance().shareWeb(page.getActivity(), POSTER_MEDIA[bean.getType()], data.getLink(),
                    title, data.getText(), image, null);
        });
        dialog.setDismissListener(d -> {
            // If the host has left its activity by the time the dialog closes, the poster is left
            // in place; commitAllowingStateLoss allows a close that comes after the state was
            // saved.
            if (page.isAdded()) {
                page.getChildFragmentManager().beginTransaction().remove(poster).commitAllowingStateLoss();
                posterFrame.setVisibility(View.GONE);
            }
        });
        dialog.show(page.getChildFragmentManager(), "things_share_poster");
    }

    private static Bitmap posterBitmap(View view) {
        // Returns null when the poster has no view or has not been laid out yet, because
        // createBitmap rejects a zero width or height; the web share then gets a null image.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the view at its own size; for example, a 720x1280 view gives an ARGB_8888 bitmap
        // of about 3.7 MB.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void showChannels(GoodsThingsBean.Data data) {
        // Passes whether the material has a video URL.
        ThingShareDialogFragment dialog = ThingShareDialogFragment.newInstance(!TextUtils.isEmpty(data.getVideo_url()));
        dialog.setChannelListener(bean -> {
            dialog.dismiss();
            showChannelSteps(data, bean);
        });
        dialog.show(page.getChildFragmentManager(), "things_share_channels");
    }

    /**
     * 复制文案并保存素材, 再显示该渠道的操作说明; 点说明上的渠道图标交给系统分享.
     */
    private void showChannelSteps(GoodsThingsBean.Data data, ShareChanelLocalBean bean) {
        // Copies the text and starts the save in the background before the steps dialog shows, so
        // the dialog does not wait for the downloads.
        ClipboardUtil.copyText(data.getText());
        save(bean.getType() == TYPE_SAVE_VIDEO ? Collections.singletonList(data.getVideo_url()) : data.getPictures());
        ThingShareChanelDialogFragment steps = ThingShareChanelDialogFragment.newInstance(bean);
        steps.setClickListener(v -> {
            steps.dismiss();
            // Shares the text with only the first picture, or with no picture when the list is
            // null or empty.
            String picture = data.getPictures() == null || data.getPictures().isEmpty() ? null : data.getPictures().get(0);
            SocialShareHelper.getInstance().shareImageText(page.getActivity(), data.getText(), picture);
        });
        steps.show(page.getChildFragmentManager(), "things_share_steps");
    }

    /**
     * 下载到应用的图片目录, 完成后提示.
     */
    private void save(List<String> urls) {
        // Files go to the app's own pictures directory; mkdirs does nothing when the directory
        // already exists.
        File dir = page.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A null list saves nothing and still shows the success toast, because toList completes
        // with an empty list. toList waits for every download, so one failure ends the whole save
        // with the failure toast, even if earlier files were already written.
        Observable.fromIterable(urls == null ? new ArrayList<>() : urls)
                .map(url -> download(url, dir))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(files -> ToastUtil.showShortText("已保存到图片目录"),
                        e -> {
                            LogUtil.error("things save: " + e);
                            ToastUtil.showShortText("保存失败");
                        });
    }

    private static File download(String url, File dir) throws Exception {
        // The file is named after the URL's last path segment, for example .../img/a.jpg becomes
        // a.jpg, so two URLs ending in the same name overwrite each other.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        // try-with-resources closes both the response and the file even when the write fails; the
        // whole body is read into memory before it is written.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             FileOutputStream out = new FileOutputStream(file)) {
            out.write(response.body().bytes());
        }
        return file;
    }
}
