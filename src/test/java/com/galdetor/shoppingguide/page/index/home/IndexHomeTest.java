/*
 * Covers the home tab of MainActivity under Robolectric. Each test gets its own StandInServer,
 * points BaseUrlConfig at it and starts MainActivity, then waits until the current category page's
 * adapter holds goods. Every activity is started through start, so teardown can pause, stop and
 * destroy it before the server stops. pager, currentPage and goods read live state through the
 * ViewPager, its FragmentPagerAdapter and the HomeCategoryGoodsAdapter, returning an empty list
 * while any link in that chain is missing. Tests then check those lists after clicks, sorts,
 * paging, a failed network and a login.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.index.home.adapter.HomeCategoryGoodsAdapter;
import com.galdetor.shoppingguide.page.personal.login.LoginActivity;
import com.galdetor.shoppingguide.page.search0724.SearchActivity;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab from the launcher, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    private StandInServer server;
    /**
     * Holds every controller created through start so that stop can tear each one down. Activities
     * built any other way are not cleaned up.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private MainActivity main;

    @Before
    public void startHome() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
        main = start(Robolectric.buildActivity(MainActivity.class));
        // Tests begin only after the first category page has its goods.
        waitFor(() -> goods().size() > 0);
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) {
            // Each activity is torn down in start order, before the server is stopped and the URLs
            // are reset.
            controller.pause().stop().destroy();
        }
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    private <T extends android.app.Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().visible().get();
    }


    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.index_home_view_pager);
    }

    private HomeCategoryNewFragment currentPage() {
        // The cast requires every page of this pager to be a HomeCategoryNewFragment.
        return (HomeCategoryNewFragment) ((FragmentPagerAdapter) pager().getAdapter()).getItem(pager().getCurrentItem());
    }

    private List<NormGoodsBean> goods() {
        // The null checks let waitFor poll goods before the pager, its adapter or the page's
        // recycler exist, getting an empty list instead of an exception.
        BetterRecyclerView recycler = pager() == null || pager().getAdapter() == null ? null : currentPage().getRecyclerView();
        return recycler == null || recycler.getAdapter() == null
                ? new ArrayList<>() : ((HomeCategoryGoodsAdapter) recycler.getAdapter()).getData();
    }

    @Test
    public void homeShowsTheCategoriesOfTheStandIn() {
        String[] names = {"精选", "女装", "数码", "家居", "生鲜", "童装"};
        // Both the count of six categories and their order must match the server's data.
        assertEquals(names.length, pager().getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], pager().getAdapter().getPageTitle(i));
        }
        // This recommended keyword is also expected to prefill the search box after the search
        // header is tapped.
        assertEquals("连衣裙", ((TextView) main.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
    }

    @Test
    public void searchHeaderOpensSearchAndAGoodsTapOpensItsDetail() {
        main.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        SearchActivity searchPage = start(Robolectric.buildActivity(SearchActivity.class, search));
        assertEquals("连衣裙", ((TextView) searchPage.findViewById(R.id.search_et_keyword)).getText().toString());

        BetterRecyclerView recycler = currentPage().getRecyclerView();
        // Header rows come before the data, so adapter position getHeaderLayoutCount() is the
        // first goods row; with no header that is 0.
        recycler.findViewHolderForAdapterPosition(((HomeCategoryGoodsAdapter) recycler.getAdapter()).getHeaderLayoutCount())
                .itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped goods as an IntentGoodsDetailBean under
        // EXTRA_GOODS, and its id must equal the first data item's.
        assertEquals(goods().get(0).getId(), ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId());
    }

    @Test
    public void aNetworkErrorShowsTheErrorViewWhoseRetryLoadsTheCategories() throws Exception {
        // Port 1 on the loopback address makes every request fail, so this second MainActivity
        // ends up showing its error view.
        BaseUrlConfig.setAll("http://127.0.0.1:1/");
        MainActivity offline = start(Robolectric.buildActivity(MainActivity.class));
        View retry = offline.findViewById(R.id.button);
        waitFor(retry::isShown);
        // The URLs are restored before the retry so that the retry's request reaches the server.
        BaseUrlConfig.setAll(server.getUrl());
        retry.performClick();
        ViewPager offlinePager = (ViewPager) offline.findViewById(R.id.index_home_view_pager);
        // Success means this activity's own pager holds six categories, after which the retry view
        // must be hidden.
        waitFor(() -> offlinePager.getAdapter() != null && offlinePager.getAdapter().getCount() == 6);
        assertFalse(retry.isShown());
    }

    @Test
    public void categoryPageListsItsGoodsAndASortChangesTheirOrder() throws Exception {
        assertEquals("碎花雪纺连衣裙女夏季新款", goods().get(0).getTitle());
        // Child 2 of the order view switches to ascending price, which the loop below checks by
        // requiring that no price is higher than the next one.
        currentPage().getOrderView().getChildAt(2).performClick();
        waitFor(() -> goods().size() > 0 && goods().get(0).getTitle().equals("儿童保暖棉袜10双"));
        for (int i = 1; i < goods().size(); i++) {
            // Prices are strings, parsed as doubles so that the comparison is numeric; as text,
            // "10" would come before "9.9".
            assertTrue(Double.parseDouble(goods().get(i - 1).getPrice()) <= Double.parseDouble(goods().get(i).getPrice()));
        }

        pager().setCurrentItem(1);
        // All six goods of page 1 carry one of two title keywords, which shows the list follows
        // the selected category.
        waitFor(() -> goods().size() == 6);
        for (NormGoodsBean g : goods()) {
            assertTrue(g.getTitle(), g.getTitle().matches(".*(连衣裙|T恤).*"));
        }
    }

    @Test
    public void loadMoreAppendsTheNextPageAndStopsAtTheEndAndReTappingTheTabRefreshes() throws Exception {
        // The first page holds 10 goods. Scrolling to the last row loads the next page, which
        // brings the total to 12.
        assertEquals(10, goods().size());
        BetterRecyclerView recycler = currentPage().getRecyclerView();
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        waitFor(() -> goods().size() == 12);
        recycler.scrollToPosition(recycler.getAdapter().getItemCount() - 1);
        // Once no pages remain, the last row is a TextView with the end text; the wait checks that
        // text, not merely that a last row exists.
        waitFor(() -> {
            View last = recycler.getLayoutManager().findViewByPosition(recycler.getAdapter().getItemCount() - 1);
            return last instanceof TextView && "已经到底啦".equals(((TextView) last).getText().toString());
        });
        // Reaching the end must not trigger another fetch.
        assertEquals(12, goods().size());
        // back at the top, so the refreshed first page does not load the next one at once
        recycler.scrollToPosition(0);
        // Tapping the home tab that is already selected reloads the first page, bringing the list
        // back to 10.
        main.findViewById(R.id.main_tab_home).performClick();
        waitFor(() -> goods().size() == 10);
    }

    @Test
    public void loggedOutSignInOpensLoginAndALoginHidesTheTip() throws Exception {
        View tip = main.findViewById(R.id.login_tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        main.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());

        LoginActivity login = start(Robolectric.buildActivity(LoginActivity.class, started));
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_code)).setText("1234");
        // The first code is rejected. The sleep gives the request time, and idling then runs its
        // callback.
        login.findViewById(R.id.login_submit).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A rejected code leaves the login page open and the user logged out.
        assertFalse(login.isFinishing());
        assertFalse(UserManager.getInstance().isLogin(login));

        ((EditText) login.findViewById(R.id.login_code)).setText("8888");
        // The second code is accepted: the login page finishes, and the home tip's view, held from
        // before the login, turns GONE.
        login.findViewById(R.id.login_submit).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserManager.getInstance().isLogin(login));
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void popUpGridSelectsTheTappedTabAndBackClosesIt() throws Exception {
        View deploy = main.findViewById(R.id.img_index_home_category_pick_pic);
        deploy.performClick();
        // popShown is read as a static field of IndexHomeNewFragment, so its value is shared by
        // everything in the process.
        assertTrue(IndexHomeNewFragment.popShown);
        // onKeyDown returns true, consuming back, when it only closes the grid.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(IndexHomeNewFragment.popShown);

        deploy.performClick();
        GridView grid = (GridView) main.findViewById(R.id.index_home_grid_pop_category);
        assertEquals(6, grid.getAdapter().getCount());
        // Tapping grid item 3 must select pager page 3 and close the grid.
        grid.performItemClick(null, 3, 3);
        assertEquals(3, pager().getCurrentItem());
        assertFalse(IndexHomeNewFragment.popShown);
    }
}
