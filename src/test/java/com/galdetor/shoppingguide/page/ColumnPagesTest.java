/*
 * Drives the brand and half-price pages end to end under Robolectric. Each test starts its own
 * StandInServer, points every host at it, opens a page through its newIntent, and waits until a
 * known title from the server data is on screen. The helpers read the screen as a list of texts,
 * open the page's share dialog and tap grid entries by label. The tests then check the chooser
 * intent, the clipboard, the failure toast and the channels that preferences hide.
 */
package com.galdetor.shoppingguide.page;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.brand.BrandActivity;
import com.galdetor.shoppingguide.page.brand.BrandCategoryListFragment;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.galdetor.shoppingguide.widget.dialog.CommonShareDialogFragment1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand and half-price pages, opened by their start intents against the server stand-in, and their share button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColumnPagesTest {

    private StandInServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server is started per test rather than per class, because one test stops it halfway
     * through.
     */
    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }


    /**
     * Collects TextView texts depth-first in child order, so tab labels and grid names come out in
     * screen order; a TextView is not a ViewGroup, so the walk stops there.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private ActivityController<?> controller;

    private <T extends Activity> T open(Class<T> type, Intent intent, String shownText) throws InterruptedException {
        ActivityController<T> opened = Robolectric.buildActivity(type, intent);
        controller = opened;
        T activity = opened.setup().get();
        // Loading is asynchronous, so a page counts as open only when the expected text appears,
        // which also shows the server data reached the screen.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(shownText));
        return activity;
    }

    private BrandActivity openBrand() throws InterruptedException {
        return open(BrandActivity.class, BrandActivity.newIntent(context, "品牌"), "纯棉短袖T恤女宽松");
    }

    private HalfFareNewActivity openHalfFare() throws InterruptedException {
        return open(HalfFareNewActivity.class, HalfFareNewActivity.newIntent(context, "每日半价"), "半价 ¥49.5");
    }

    /** The share dialog's grid, after tapping share for the page's own dialog. */
    private static GridView shareGrid(FragmentActivity activity, String tag) throws InterruptedException {
        // Only the page's own dialog needs the share button; a caller that uses another tag shows
        // its dialog itself first.
        if (tag.equals("CommonShareDialogFragment")) {
            activity.findViewById(R.id.image_share).performClick();
        }
        // Showing a DialogFragment commits asynchronously, so the fragment is looked up only after
        // the looper has added it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog.getDialog().findViewById(R.id.grid_pop_share);
    }

    private static void tap(GridView grid, String name) {
        List<String> names = texts(grid);
        assertTrue(name + " not in " + names, names.contains(name));
        // The label's index is used as the grid position, which holds only while each cell has
        // exactly one text; the view argument may be null.
        grid.performItemClick(null, names.indexOf(name), 0);
    }

    @Test
    public void brandPageShowsCategoriesThenACategorysBrandsAndGoods() throws Exception {
        BrandActivity activity = openBrand();
        assertEquals("品牌特卖", activity.getTitleView().getText().toString());
        // The tabs list every category in order. On screen are the first tab's brands, tagline and
        // coupon price, but not the earphone item.
        assertEquals(Arrays.asList("女装", "数码", "家居"), texts(activity.getTabLayout()));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("云裳", "木棉记", "轻盈雪纺, 四季好穿", "券后 ¥49")));
        assertFalse(shown.contains("无线蓝牙耳机降噪运动款"));

        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Finds the list fragment with page id 1 and clicks its second row.
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
            // data must already be bound.
            if (page instanceof BrandCategoryListFragment && ((BrandCategoryListFragment) page).getPageId() == 1) {
                ((BrandCategoryListFragment) page).getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
            }
        }
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the clicked goods as a serialized bean, and its id 1003 ties
        // the row to the server data.
        assertEquals("1003", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId());
        // closing the page lets go of its views
        controller.pause().stop().destroy();
        // After destroy, the page's static float button reference is cleared, so the destroyed
        // activity's views are not kept alive.
        assertNull(BrandActivity.getRelativeFloatBtn());
    }

    @Test
    public void halfPriceShowsRoundsThenARoundsGoods() throws Exception {
        HalfFareNewActivity activity = openHalfFare();
        // The rounds appear as time tabs in order. The goods of the first round and their coupon
        // price are shown, but the charger item is not.
        assertEquals(Arrays.asList("10:00", "15:00", "20:00"), texts(activity.getTabLayout()));
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("碎花雪纺连衣裙女夏季新款", "原木抽纸家用整箱30包", "券后 ¥99")));
        assertFalse(shown.contains("65W氮化镓快充充电器"));
    }

    @Test
    public void shareSendsTitleAndShortUrlToTheShareSheetAndCopyCopiesIt() throws Exception {
        // Both pages are opened before the loop and each keeps its own dialog. expected holds the
        // title and short link for each page, in the same order.
        FragmentActivity[] pages = {openBrand(), openHalfFare()};
        String[][] expected = {{"品牌特卖, 大牌好货天天低价", "https://s.shop.test/brandcolumn"},
                {"每日半价, 整点开抢", "https://s.shop.test/halfprice"}};
        for (int i = 0; i < pages.length; i++) {
            FragmentActivity activity = pages[i];
            GridView grid = shareGrid(activity, "CommonShareDialogFragment");
            tap(grid, "微信好友");
            // The share waits on an image download, so the started chooser is awaited before it is
            // read.
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and its text must
            // contain both the title and the link.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            String text = send.getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.contains(expected[i][0]) && text.contains(expected[i][1]));

            tap(grid, "复制文案");
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Copying puts only the short link on the clipboard, not the title.
            assertEquals(expected[i][1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void failedImageDownloadToastsAndSharesNothing() throws Exception {
        BrandActivity activity = openBrand();
        GridView grid = shareGrid(activity, "CommonShareDialogFragment");
        // Stopping the server after the grid is open makes only the download started by the tap
        // fail.
        server.stop();
        tap(grid, "微信好友");
        waitFor(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void channelSwitchedOffIsNotOffered() throws Exception {
        // Written with commit before the page opens, so the dialog reads the switched-off value
        // when it builds its channels.
        context.getSharedPreferences("key_value_store", Context.MODE_PRIVATE).edit().putString("share_weixin", "0").commit();
        HalfFareNewActivity activity = openHalfFare();
        // With share_weixin at 0, no WeChat entry is offered, and exactly QQ, Weibo and copy text
        // remain in that order.
        assertEquals(Arrays.asList("QQ", "微博", "复制文案"), texts(shareGrid(activity, "CommonShareDialogFragment")));

        CommonShareDialogFragment1.newInstanceWithCopy(false).show(activity.getSupportFragmentManager(), "copy");
        // Built with copy false, the same dialog offers copy link in the last cell instead of copy
        // text, and the switch still hides WeChat.
        assertEquals(Arrays.asList("QQ", "微博", "复制链接"), texts(shareGrid(activity, "copy")));
    }
}
