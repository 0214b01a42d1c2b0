/*
 * Drives the share poster end to end under Robolectric with native graphics, so bitmaps hold real
 * pixels. Each test opens a goods detail through GoodsRouter, taps its share control and builds
 * GoodsSharePosterActivity from the intent that tap started. The test then reads back the poster
 * fragment placed in poster_content: its texts, its channel icon and its validity line are
 * compared with expected values, and its QR bitmap is decoded with ZXing to recover the link it
 * encodes. The server and BaseUrlConfig are class-wide state, set once before all tests and reset
 * after them, so any test that redirects a base URL must restore it itself.
 */
package com.galdetor.shoppingguide.page.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail.fragment.PosterOneFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterThreeFragment;
import com.galdetor.shoppingguide.page.detail.fragment.PosterTwoFragment;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.util.router.GoodsRouter;
import com.galdetor.shoppingguide.util.dialog.ThingSharePosterDialogFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods poster that a goods detail's share opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsSharePosterTest {

    /**
     * Shared by every test in the class, so no test may stop it or leave it pointing elsewhere.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        // The URL handed to BaseUrlConfig is read back from getUrl, not assumed from the argument.
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        // BaseUrlConfig is reached through static calls, so without this reset other test classes
        // in the same process would keep calling a stopped server.
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    /** Opens the goods' detail through GoodsRouter, taps its share control and opens the poster page it starts. */
    private static GoodsSharePosterActivity sharePoster(String goodsId) throws Exception {
        // MainActivity is only a launch point for GoodsRouter. Robolectric does not run the intent
        // it fires, so the intent is taken from the shadow and the detail is built by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goodsId);
        GoodsRouter.toGoodsDetail(main, bean);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // The share control exists only once the detail page is in place, so the click waits for
        // that view to appear.
        waitFor(() -> detail.findViewById(R.id.tv_detail_share) != null);
        detail.findViewById(R.id.tv_detail_share).performClick();
        // The share tap starts the poster page as a further intent, which is taken off the
        // detail's shadow.
        return open(shadowOf(detail).getNextStartedActivity());
    }

    private static GoodsSharePosterActivity open(Intent intent) throws Exception {
        GoodsSharePosterActivity activity = Robolectric.buildActivity(GoodsSharePosterActivity.class, intent)
                .setup().visible().get();
        // Every caller gets back a page whose poster fragment is already attached and can be
        // inspected.
        waitFor(() -> poster(activity) != null);
        return activity;
    }

    private static Fragment poster(GoodsSharePosterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.poster_content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int drawableRes(View root, int id) {
        // Compares drawables by resource id, using the id Robolectric's drawable shadow records at
        // creation, so no pixel comparison is needed.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String qrText(View root) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.img_qr_share1)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The reader needs luminance, so the ARGB pixels go through RGBLuminanceSource and
        // HybridBinarizer. decode throws when it finds no QR code, which fails the test rather
        // than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static String validity(long endSeconds) {
        Calendar end = Calendar.getInstance();
        // The value is in seconds, so it is scaled to milliseconds first; for example, 86400
        // becomes 86400000 ms. Calendar.MONTH counts from zero, hence the +1 on the next line.
        end.setTimeInMillis(endSeconds * 1000L);
        return (end.get(Calendar.MONTH) + 1) + "月" + end.get(Calendar.DAY_OF_MONTH) + "日前有效";
    }

    @Test
    public void eachPlatformsPosterShowsTheGoodsAndAQrCodeOfItsShareLink() throws Exception {
        // Each row holds, in order: goods id, poster fragment class, name, price prefix, price,
        // coupon text, channel icon resource, validity end in seconds, and the link the QR code
        // must encode.
        Object[][] cases = {
                {"620011000001", PosterTwoFragment.class, "碎花雪纺连衣裙女夏季新款", "券后¥", "99", "30元券",
                        R.drawable.view_ic_tmall_tag_long, 1798732799L, "https://detail.tmall.com/item.htm?id=620011000001"},
                {"100040000002", PosterOneFragment.class, "真丝印花连衣裙", "券后价", "399", "100元券",
                        R.drawable.jd_icon, 1797768000L, "https://item.jd.com/100040000002.html"},
                {"380000000002", PosterThreeFragment.class, "原木抽纸家用整箱30包", "券后价", "34.9", "5元券",
                        R.drawable.pdd_icon, 1800028799L, "https://mobile.yangkeduo.com/goods.html?goods_id=380000000002"}};
        for (Object[] c : cases) {
            // Each row goes through the whole detail-and-share flow again. A failing row stops the
            // loop, so later rows go unchecked.
            Fragment poster = poster(sharePoster((String) c[0]));
            View root = poster.getView();
            assertEquals(c[1], poster.getClass());
            assertEquals(c[2], text(root, R.id.tv_goods_name));
            assertEquals(c[3], text(root, R.id.tv_price_pre));
            assertEquals(c[4], text(root, R.id.tv_price));
            assertEquals(c[5], text(root, R.id.tv_coupon));
            assertEquals(c[6], drawableRes(root, R.id.img_goods_channel));
            // The expected text is built from the same seconds in the default time zone, so the
            // test holds in any zone where the poster formats its date the same way.
            assertEquals(validity((Long) c[7]), text(root, R.id.tv_limit_date));
            assertEquals(c[8], qrText(root));
        }
    }

    @Test
    public void withoutAShareLinkThePosterShowsTheQrErrorPicture() throws Exception {
        // Only the cms_go base URL is broken, by pointing it at port 1 on the loopback address.
        // The goods data still loads while that request fails.
        BaseUrlConfig.set("cms_go", "http://127.0.0.1:1/");
        try {
            // The poster page is opened directly through its own newIntent, skipping the detail
            // page.
            GoodsSharePosterActivity activity = open(GoodsSharePosterActivity.newIntent(RuntimeEnvironment.getApplication(),
                    "100040000002"));
            View root = poster(activity).getView();
            assertEquals("真丝印花连衣裙", text(root, R.id.tv_goods_name));
            // When no share link arrives, the QR slot shows the error resource instead of a
            // decodable bitmap.
            assertEquals(R.drawable.view_error_qr, drawableRes(root, R.id.img_qr_share1));
        } finally {
            // Puts every base URL back on the server so that later tests in this class do not
            // inherit the broken cms_go address.
            BaseUrlConfig.setAll(server.getUrl());
        }
    }

    @Test
    public void aChannelChoiceSendsThePosterImageToTheShareSheet() throws Exception {
        GoodsSharePosterActivity activity = sharePoster("620011000001");
        activity.findViewById(R.id.tv_poster_share).performClick();
        // The dialog is looked up by tag, so this string must match the tag the activity uses when
        // it shows the dialog.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ThingSharePosterDialogFragment") != null);
        ThingSharePosterDialogFragment dialog = (ThingSharePosterDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ThingSharePosterDialogFragment");
        RecyclerView channels = dialog.getDialog().findViewById(R.id.recycler);
        waitFor(() -> channels.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the first channel in the dialog's list, and tapping it must trigger the
        // send.
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        // The started intent carries the actual send intent in EXTRA_INTENT, as a chooser does, so
        // the assertions read that inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://detail.tmall.com/item.htm?id=620011000001"));
        // The written image lives at share/share.png under the cache directory. Its size must
        // equal the laid-out poster view, showing that the whole view was drawn at full size.
        byte[] png = Files.readAllBytes(new File(activity.getCacheDir(), "share/share.png").toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        View poster = poster(activity).getView();
        assertEquals(poster.getWidth(), image.getWidth());
        assertEquals(poster.getHeight(), image.getHeight());
    }
}
