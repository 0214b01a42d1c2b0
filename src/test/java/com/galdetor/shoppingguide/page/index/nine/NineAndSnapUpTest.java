/*
 * Tests the 9.9 tab, the gather list it opens and the snap-up ranking under Robolectric, with a
 * fresh StandInServer for each test. Every activity goes through start, so teardown can destroy it
 * before the server stops. Helpers pull goods lists straight out of the BaseQuickAdapter behind
 * the current ViewPager page, returning empty lists while views or adapters are not yet there so
 * that waitFor can poll them. openedGoodsId reads the goods id from the next detail intent, and
 * rankingState finds a visible state label beside the ranking list, so loading, empty and failed
 * states can be checked without ids.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.rank.SnapUpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 9.9 tab from the launcher, its gather list and the snap-up ranking, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NineAndSnapUpTest {

    private StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    /**
     * The intent may be null, as nineTab passes for a plain launch.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().visible().get();
    }


    private MainActivity nineTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The 9.9 tab is reached by tapping its bottom tab, and its first page must have goods
        // before tests go on.
        main.findViewById(R.id.main_tab_nine).performClick();
        waitFor(() -> nineGoods(main).size() > 0);
        return main;
    }

    private static List<NormGoodsBean> nineGoods(MainActivity main) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        if (pager.getAdapter() == null) {
            return new ArrayList<>();
        }
        // The cast requires every page of this pager to be a GatherGoodsView.
        GatherGoodsView page = (GatherGoodsView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return goods(page.getRecyclerGoodsList());
    }

    /**
     * The cast is unchecked: T is whatever the caller expects, and a wrong T fails only when an
     * element is used.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> goods(RecyclerView recycler) {
        return recycler == null || recycler.getAdapter() == null
                ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) recycler.getAdapter()).getData();
    }

    private static View navigationItem(MainActivity main, int position) {
        // getChildAt counts attached child views, not adapter positions, so it finds an item only
        // while that item is on screen.
        return ((RecyclerView) main.findViewById(R.id.recycler_nine_new_top_navigation)).getChildAt(position);
    }

    private static String openedGoodsId(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so repeated calls check
        // successive starts in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), started.getComponent().getClassName());
        return ((IntentGoodsDetailBean) started.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId();
    }

    private SnapUpActivity snapUp(Intent intent) throws Exception {
        SnapUpActivity activity = start(SnapUpActivity.class, intent);
        waitFor(() -> ranking(activity).size() > 0);
        return activity;
    }

    private static RecyclerView rankingList(SnapUpActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.snap_up_view_pager);
        // A missing adapter, or a page fragment with no view yet, yields null, so ranking returns
        // an empty list and waitFor keeps polling.
        View page = pager.getAdapter() == null ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private static List<SnapUpListMultiItemPhp> ranking(SnapUpActivity activity) {
        return goods(rankingList(activity));
    }

    /** The state text the current ranking page shows (loading, empty or failed), or null for its content. */
    private static TextView rankingState(SnapUpActivity activity) {
        RecyclerView list = rankingList(activity);
        // The state labels are expected to be children of the list's parent's parent; any other
        // nesting returns null or the wrong label.
        ViewGroup status = list == null ? null : (ViewGroup) list.getParent().getParent();
        for (int i = 0; status != null && i < status.getChildCount(); i++) {
            // The first visible TextView wins. When none is visible, the page is showing its
            // content and null is returned.
            if (status.getChildAt(i) instanceof TextView && status.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (TextView) status.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void nineTabShowsTheNavigationAndTheTabsWithTheirGoods() throws Exception {
        MainActivity main = nineTab();
        String[] navigation = {"9.9包邮", "百亿补贴", "京东物流", "疯抢榜"};
        for (int i = 0; i < navigation.length; i++) {
            assertEquals(navigation[i], ((TextView) navigationItem(main, i).findViewById(R.id.nine_navigation_title)).getText().toString());
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        String[] tabs = {"精选", "女装", "家居", "包邮"};
        assertEquals(tabs.length, pager.getAdapter().getCount());
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(tabs[i], pager.getAdapter().getPageTitle(i));
        }
        // The first tab lists 10 goods, while the third tab has just 2, checked in server order.
        assertEquals(10, nineGoods(main).size());

        pager.setCurrentItem(2);
        waitFor(() -> nineGoods(main).size() == 2);
        assertEquals("加厚珊瑚绒毛毯", nineGoods(main).get(0).getTitle());
        assertEquals("原木抽纸家用整箱30包", nineGoods(main).get(1).getTitle());
        // closing the app lets go of the tab's views
        controllers.remove(0).pause().stop().destroy();
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void navigationItemOpensTheGatherListWithItsTitleAndGoods() throws Exception {
        MainActivity main = nineTab();
        navigationItem(main, 0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), started.getComponent().getClassName());
        // The first navigation item passes its gather tag in the intent_tag extra, and the gather
        // page shows its own title for it.
        assertEquals("包邮", started.getStringExtra("intent_tag"));

        NineGatherGoodsListActivity gather = start(NineGatherGoodsListActivity.class, started);
        RecyclerView list = (RecyclerView) gather.findViewById(R.id.swipe_target);
        waitFor(() -> goods(list).size() > 0);
        assertEquals("9.9包邮", ((TextView) gather.findViewById(R.id.tv_goods_list_title)).getText().toString());
        List<String> ids = new ArrayList<>();
        for (Object g : goods(list)) {
            ids.add(((NormGoodsBean) g).getId());
        }
        // The ids are compared in list order as one string, so both order and content must match.
        assertEquals("[1001, 1002, 1003, 3003]", ids.toString());
        // Child 1 is the second attached row, which is data index 1 here, so its tap must open
        // goods 1002.
        list.getChildAt(1).performClick();
        assertEquals("1002", openedGoodsId(gather));
    }

    @Test
    public void snapUpPageShowsTheTopThreeThenTheRestInRankOrderAndOpensDetails() throws Exception {
        MainActivity main = nineTab();
        // Navigation item 3 opens the snap-up ranking.
        navigationItem(main, 3).performClick();
        SnapUpActivity snapUp = snapUp(shadowOf(main).getNextStartedActivity());

        // Row 0 is a single item that holds the top three goods; every later row holds one ranked
        // goods, read through getRankListSnap.
        List<SnapUpListMultiItemPhp> rows = ranking(snapUp);
        List<String> ids = new ArrayList<>();
        for (NormGoodsBean g : rows.get(0).getRankTopSnap().getData()) {
            ids.add(g.getId());
        }
        for (SnapUpListMultiItemPhp row : rows.subList(1, rows.size())) {
            ids.add(row.getRankListSnap().getId());
        }
        assertEquals("[3002, 3001, 2001, 3003, 1003, 1001, 1005, 1004, 2003, 1002, 1006, 2002]", ids.toString());

        RecyclerView list = rankingList(snapUp);
        // The rank-2 slot of the top block opens 3001, the second entry of the top data.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_rank_2_base).performClick();
        assertEquals("3001", openedGoodsId(snapUp));
        // Adapter position 1 is the first row after the top three, so its label reads NO.4, and it
        // opens 3003.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("3003", openedGoodsId(snapUp));
        assertEquals("NO.4", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.snap_up_rank)).getText().toString());
    }

    @Test
    public void rankingScrollsToTheGivenGoods() throws Exception {
        // The ranking is opened with a goods id so that it scrolls to that goods.
        SnapUpActivity snapUp = snapUp(SnapUpActivity.newIntent(RuntimeEnvironment.getApplication(), "1004"));
        // An extra 200 ms of looper time lets a delayed scroll run before the position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        LinearLayoutManager layout = (LinearLayoutManager) rankingList(snapUp).getLayoutManager();
        // Position 5 belongs to 1004: the top block is at 0, then 3003, 1003, 1001 and 1005 fill 1
        // to 4.
        waitFor(() -> layout.findFirstVisibleItemPosition() == 5);
        assertEquals("1004", ranking(snapUp).get(5).getRankListSnap().getId());
    }

    @Test
    public void anEmptyRankingShowsTheEmptyStateAndRetryAfterAnErrorReloads() throws Exception {
        SnapUpActivity snapUp = snapUp(SnapUpActivity.newIntent(RuntimeEnvironment.getApplication(), ""));
        ViewPager pager = (ViewPager) snapUp.findViewById(R.id.snap_up_view_pager);
        // The URLs are broken before switching to page 1, so that page's first load fails and
        // shows the failure label.
        BaseUrlConfig.setAll("http://127.0.0.1:1/");
        pager.setCurrentItem(1);
        waitFor(() -> rankingState(snapUp) != null && rankingState(snapUp).getText().toString().equals(snapUp.getString(R.string.load_status_failed)));

        BaseUrlConfig.setAll(server.getUrl());
        // The failure label itself acts as the retry control once the URLs are restored.
        rankingState(snapUp).performClick();
        // After the reload, page 1 holds four ranked rows, and no state label remains visible.
        waitFor(() -> ranking(snapUp).size() == 4);
        assertEquals(null, rankingState(snapUp));

        pager.setCurrentItem(3);
        waitFor(() -> rankingState(snapUp) != null);
        // Page 3 has no data, so it shows the empty label rather than a list.
        assertEquals(snapUp.getString(R.string.load_status_empty), rankingState(snapUp).getText().toString());
    }
}
