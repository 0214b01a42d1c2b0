/*
 * Runs the launcher's good-things tab in Robolectric against a StandInServer that is started
 * before each test and stopped after it. openThingsTab builds MainActivity, taps the tab and waits
 * until the visible page's list has items. currentPage walks the fragment tree from the tab
 * fragment through its content fragment to the sub-page the user sees, and currentList, shareTip
 * and dialogView all read from that page. texts flattens the shown TextViews in tree order, and
 * the tests compare those lists with the expected tab, option and channel labels. The tests cover
 * the sub-category tabs and their picker grid, the intro shown on first open, and the share dialog
 * chain from tip to channels to steps.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.LooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The good-things tab from the launcher, its intro and sharing a thing, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThingsTabTest {

    private StandInServer server;

    @Before
    public void startStandIn() throws Exception {
        server = StandInServer.start(0);
        // Pointed at the server before each test, because openThingsTab builds a fresh
        // MainActivity that loads from BaseUrlConfig.
        BaseUrlConfig.setAll(server.getUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
        // Restores the static URLs so that tests run after this class do not target the stopped
        // server.
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    /** The launcher with the good-things tab open, once its first page lists things. */
    private static MainActivity openThingsTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_things).performClick();
        // The list is looked up twice because currentList returns null until the pager has created
        // and shown a page.
        LooperWait.waitFor(() -> currentList(main) != null && currentList(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static ThingPickSubFragment currentPage(MainActivity main) {
        // The search runs from the top-level fragments to the IndexThingsFragment, then to the
        // fragment in things_content, then to that fragment's pages.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            Fragment pick = tab instanceof IndexThingsFragment ? tab.getChildFragmentManager().findFragmentById(R.id.things_content) : null;
            for (Fragment page : pick == null ? new ArrayList<Fragment>() : pick.getChildFragmentManager().getFragments()) {
                // Only the page whose user-visible hint is set and whose view exists counts, so
                // pages kept alive off-screen by the pager are skipped; null is returned before
                // any such page exists.
                if (page.getUserVisibleHint() && page.getView() != null) {
                    return (ThingPickSubFragment) page;
                }
            }
        }
        return null;
    }

    private static RecyclerView currentList(MainActivity main) {
        ThingPickSubFragment page = currentPage(main);
        return page == null ? null : (RecyclerView) page.getView().findViewById(R.id.things_recycler);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews are collected, so options hidden with GONE are absent, and the
        // output is in depth-first tree order, which is the order the expected lists use.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition makes a plain view end the recursion at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Taps share on the thing at position, and returns the tip dialog's view. */
    private static View shareTip(MainActivity main, int position) {
        // findViewHolderForAdapterPosition only finds rows that are laid out, so positions below
        // the fold must be scrolled in first.
        currentList(main).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_things_share).performClick();
        return dialogView(main, "things_share_tip");
    }

    private static View dialogView(MainActivity main, String tag) {
        // Idling the main looper lets the dialog fragment's pending commit run, so
        // findFragmentByTag can find it and its dialog exists.
        shadowOf(main.getMainLooper()).idle();
        return ((DialogFragment) currentPage(main).getChildFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void thingsTabShowsTheSubCategoriesAsTabsAndTheirThings() throws Exception {
        MainActivity main = openThingsTab();
        List<String> tabs = Arrays.asList("穿搭", "数码", "居家", "美食", "美妆", "母婴", "运动");
        assertEquals(tabs, texts(main.findViewById(R.id.sub_indicator)));
        assertTrue(texts(currentList(main)).contains("夏天就穿碎花裙, 清爽又显瘦, 券后只要99"));

        // more than six tabs: the arrow opens the picker grid, whose tap turns to that page
        main.findViewById(R.id.img_arrrow_choise).performClick();
        RecyclerView grid = main.findViewById(R.id.recycleView);
        // The picker grid is laid out only after the looper runs, and its view holders are needed
        // for the click below.
        shadowOf(main.getMainLooper()).idle();
        assertEquals(tabs, texts(grid));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Picker position 2 is the third tab, and picking it moves the sub ViewPager to item 2 and
        // closes the picker.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.sub_viewpager)).getCurrentItem());
        assertFalse(grid.isShown());
        LooperWait.waitFor(() -> texts(currentList(main)).contains("珊瑚绒毛毯, 冬天沙发必备"));
    }

    @Test
    public void firstOpenShowsTheIntroWhoseTapsWalkThreePicturesThenCloseIt() throws Exception {
        MainActivity main = openThingsTab();
        // The intro is built from the intent the first opening of the tab started, so it runs with
        // that intent's extras.
        ThingsIntroActivity intro = Robolectric.buildActivity(ThingsIntroActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView picture = intro.findViewById(R.id.img_intross);
        // Each picture must be on screen, with the intro still open, before the tap that moves on;
        // only the tap on the third picture finishes it.
        for (int resId : new int[]{R.mipmap.bg_intro_thing1, R.mipmap.bg_intro_thing2, R.mipmap.bg_intro_thing3}) {
            assertEquals(resId, shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertFalse(intro.isFinishing());
            picture.performClick();
            shadowOf(main.getMainLooper()).idle();
        }
        assertTrue(intro.isFinishing());

        MainActivity again = openThingsTab();
        // A second launcher built in the same test starts no activity, which shows the intro is
        // not shown again once it has been seen.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void severalPicturesThenAChannelShowsThatChannelsInstructions() throws Exception {
        MainActivity main = openThingsTab();
        // The thing at position 0 has both a video and goods, so all five share options are shown.
        View tip = shareTip(main, 0);
        assertEquals(Arrays.asList("分享素材", "分享海报", "分享多图", "保存图片", "保存视频"), texts(tip));
        tip.findViewById(R.id.layout_share_mul_pic).performClick();

        RecyclerView channels = dialogView(main, "things_share_channels").findViewById(R.id.recycler);
        // The channels dialog opened from several pictures lists the save actions first, then the
        // four channels.
        assertEquals(Arrays.asList("保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"), texts(channels));
        // Position 3 is the fourth channel, whose steps dialog names the app to open and what to
        // paste there.
        channels.findViewHolderForAdapterPosition(3).itemView.performClick();

        View steps = dialogView(main, "things_share_steps");
        assertEquals("点击打开微信", ((TextView) steps.findViewById(R.id.tv_share_cahnel_desc)).getText().toString());
        assertTrue(((TextView) steps.findViewById(R.id.tv_share_sucess_desc)).getText().toString().startsWith("请打开微信，粘贴文案，选择素材，发布朋友圈"));
    }

    @Test
    public void theVideoOptionIsHiddenWithoutAVideoAndThePosterOptionWithoutGoods() throws Exception {
        MainActivity main = openThingsTab();
        // The thing at position 1 has no video, so both the save-video option and the save-video
        // channel must be missing.
        View tip = shareTip(main, 1);
        assertEquals(View.GONE, tip.findViewById(R.id.layout_share_save_video).getVisibility());
        tip.findViewById(R.id.layout_share_mul_pic).performClick();
        assertFalse(texts(dialogView(main, "things_share_channels")).contains("保存视频"));
        // Position 4 is off screen at first, so the list is scrolled and the looper idled to lay
        // out its row before shareTip looks for it.
        currentList(main).scrollToPosition(4);
        shadowOf(main.getMainLooper()).idle();
        // A thing without goods gets a shorter option list, with the poster option gone.
        assertEquals(Arrays.asList("分享素材", "分享图片", "保存图片"), texts(shareTip(main, 4)));
    }
}
