/*
 * Builds a share poster for one goods item. loadPoster fetches the item and then a
 * platform-specific share link. showPoster swaps in one of five poster fragments chosen by picture
 * count and gives it either a QR code of the link or an error image. showPoster stores link and
 * title, which openChannels later reads. openChannels renders the poster view on screen into a
 * bitmap and passes it with the link to the chosen channel. The retry button reruns the whole
 * load.
 */
package com.galdetor.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.dtk.share.SocialShareHelper;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsShareBean;
import com.galdetor.shoppingguide.page.detail.fragment.PosterFiveFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterFourFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.galdetor.shoppingguide.page.detail0715.net.DetailExService;
import com.galdetor.shoppingguide.page.detail0715.net.DetailPlatformService;
import com.galdetor.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 商品分享海报: 取商品和它的分享链接, 按图片数(1 到 5 张)选海报模板, 链接做成二维码; "分享"把海报图交给所选渠道.
 */
public class GoodsSharePosterActivity extends BaseFgActivity {

    public static final String EXTRA_GOODS_ID = "intent_goods_id";

    /**
     * 分享渠道, 下标为 ThingSharePosterDialogFragment 给出的渠道 type
     */
    private static final SHARE_MEDIA[] CHANNELS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
            SHARE_MEDIA.SINA};

    private String goodsId;
    /**
     * Empty when no link could be fetched; it is set only by showPoster and read at share time.
     */
    private String link;
    /**
     * Title passed to the share call; it stays null until a poster has been shown.
     */
    private String title;
    private LoadStatusView loadStatusView;

    public static Intent newIntent(Context context, String goodsId) {
        return new Intent(context, GoodsSharePosterActivity.class).putExtra(EXTRA_GOODS_ID, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_share_poster;
    }

    @Override
    protected void parseIntent() {
        goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = findViewById(R.id.top_bar);
        topBar.setTitle(getString(R.string.poster_title));
        topBar.addBackButton().setOnClickListener(v -> finish());
        loadStatusView = findViewById(R.id.load_status_view);
        // Retry reruns the full chain, meaning both the goods fetch and the link fetch.
        loadStatusView.setRetryClickListener(v -> loadPoster());
        findViewById(R.id.tv_poster_share).setOnClickListener(v -> openChannels());
    }

    @Override
    protected void initData() {
        loadPoster();
    }

    /**
     * 先取商品, 再按平台取分享链接; 链接取不到时海报显示二维码错误图
     */
    private void loadPoster() {
        // The loading view covers the poster area until the chain ends in either callback.
        loadStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("api", "goods_detail");
        map.put("goods_id", goodsId);
        lifecycleProvider.add(DetailExService.INSTANCE.fetchBasicDetails(map)
                .flatMap(result -> {
                    // dataOf throws on an unsuccessful goods result, which ends the chain in the
                    // error callback and shows the error view.
                    GoodsDetailNewBean goods = dataOf(result);
                    // A failed link fetch is turned into an empty link, so the poster still
                    // appears with a QR error image; only a failed goods fetch shows the error
                    // view.
                    return shareLink(goods).onErrorReturnItem("").map(url -> Pair.create(goods, url));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    loadStatusView.showContent();
                    showPoster(pair.first, pair.second);
                }, e -> loadStatusView.showError()));
    }

    private Observable<String> shareLink(GoodsDetailNewBean goods) {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", goods.getGoods_id());
        // The platform string picks the service. jd and pdd use their own endpoints with only
        // goods_id; every other platform, including null, goes to the general service with api
        // goods_share.
        if ("jd".equals(goods.getPlatform())) {
            return DetailPlatformService.INSTANCE.fetchJdShare(map).map(result -> linkOf(dataOf(result).getLink()));
        }
        if ("pdd".equals(goods.getPlatform())) {
            return DetailPlatformService.INSTANCE.fetchPddShare(map).map(result -> linkOf(dataOf(result).getLink()));
        }
        map.put("api", "goods_share");
        return DetailExService.INSTANCE.fetchShareBean(map).map(result -> linkOf(dataOf(result).getLink()));
    }

    private static String linkOf(String link) {
        // A null link becomes empty, so showPoster's isEmpty check treats it the same as a failed
        // fetch.
        return link == null ? "" : link;
    }

    private static <T> T dataOf(BaseResult<T> result) {
        // Null data counts as failure. The exception carries the server message and routes the
        // chain to its error callback.
        if (!result.isSuccess() || result.getData() == null) {
            throw new IllegalStateException(result.getMsg());
        }
        return result.getData();
    }

    /**
     * 海报模板按图片数: 1 张 PosterOneFragment ... 5 张及以上 PosterFiveFragment; 类型 0 淘宝/天猫, 1 京东, 2 拼多多.
     * 提示语和二维码随参数 show 显示.
     */
    private void showPoster(GoodsDetailNewBean goods, String shareLink) {
        link = shareLink;
        title = goods.getTitle();
        GoodsShareBean bean = new GoodsShareBean(goods);
        // The fragments receive a copy rather than the bean's own list; a null list becomes empty.
        ArrayList<String> pics = goods.getPic_list() == null ? new ArrayList<>() : new ArrayList<>(goods.getPic_list());
        // Template type: 1 for jd, 2 for pdd, 0 for any other platform, including null.
        int type = "jd".equals(goods.getPlatform()) ? 1 : "pdd".equals(goods.getPlatform()) ? 2 : 0;
        boolean hasLink = !TextUtils.isEmpty(link);
        // Clamps the picture count to the range 1 to 5. Zero pictures still uses the one-picture
        // template, and 8 pictures uses the five-picture one.
        switch (Math.min(Math.max(pics.size(), 1), 5)) {
            // Each template names its QR methods differently, so every case calls its own pair,
            // always passing true for the prompt and the QR code.
            case 1:
                PosterOneFragment one = show(PosterOneFragment.newInstance(bean, pics, true, type));
                if (hasLink) {
                    one.setQrCode(link, true);
                } else {
                    one.showQrError();
                }
                break;
            case 2:
                PosterTwoFragment two = show(PosterTwoFragment.newInstance(bean, pics, true, type));
                if (hasLink) {
                    two.showQrCode(link, true);
                } else {
                    two.showQrError();
                }
                break;
            case 3:
                PosterThreeFragment three = show(PosterThreeFragment.newInstance(bean, pics, true, type));
                if (hasLink) {
                    three.showQrCode(link, true);
                } else {
                    three.showErrorQr();
                }
                break;
            case 4:
                PosterFourFragment four = show(PosterFourFragment.newInstance(bean, pics, true, type));
                if (hasLink) {
                    four.showQrCode(link, true);
                } else {
                    four.showErrorQr();
                }
                break;
            default:
                PosterFiveFragment five = show(PosterFiveFragment.newInstance(bean, pics, true, type));
                if (hasLink) {
                    five.showQrCode(link, true);
                } else {
                    five.showQrError();
                }
                break;
        }
    }

    private <F extends Fragment> F show(F poster) {
        // commitNow runs the transaction before returning, so the caller can call QR methods on
        // the fragment at once. replace drops any earlier poster, for example after a retry.
        getSupportFragmentManager().beginTransaction().replace(R.id.poster_content, poster).commitNow();
        return poster;
    }

    private void openChannels() {
        Fragment poster = getSupportFragmentManager().findFragmentById(R.id.poster_content);
        // Sharing does nothing until a poster fragment with a view exists, for example while the
        // first load is still running.
        if (poster == null || poster.getView() == null) {
            return;
        }
        ThingSharePosterDialogFragment dialog = ThingSharePosterDialogFragment.newInstance();
        dialog.setChannelListener(channel -> {
            dialog.dismiss();
            // The poster is drawn at tap time, so the bitmap shows whichever QR code or error
            // image is on screen; the channel's type indexes CHANNELS.
            SocialShareHelper.getInstance().shareWeb(this, CHANNELS[channel.getType()], link,
                    title, null, drawPoster(poster.getView()), null);
        });
        dialog.show(getSupportFragmentManager(), "ThingSharePosterDialogFragment");
    }

    /**
     * 海报整张画成图片
     */
    private static Bitmap drawPoster(View poster) {
        // The bitmap matches the view's laid-out size at four bytes per pixel, so a 1080 by 1920
        // poster takes about 8.3 MB. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(poster.getWidth(), poster.getHeight(), Bitmap.Config.ARGB_8888);
        poster.draw(new Canvas(bitmap));
        return bitmap;
    }
}
