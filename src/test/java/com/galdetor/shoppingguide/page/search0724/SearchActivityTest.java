/*
 * Runs SearchActivity in Robolectric, opened with the same newIntent the home header uses, against
 * one StandInServer shared by the whole class. Each platform tab has a start page with history,
 * hot words and banners, and a result page with a goods list; fragment finds either kind one level
 * below the activity's top fragments. Most helpers work on the text visible on screen: click finds
 * a shown TextView by its exact text and taps the nearest ancestor that has a click listener, then
 * idles the looper. titles reads goods titles from a result page's adapter, and history reads the
 * shown history tags from a start page.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_net.BaseUrlConfig;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galdetor.shoppingguide.page.search0724.contract.SearchPreContract;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.galdetor.shoppingguide.page.search0724.searchjd.SearchResultJdFragment;
import com.galdetor.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.galdetor.shoppingguide.page.search0724.searchpdd.SearchResultPddFragment;
import com.galdetor.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.galdetor.shoppingguide.page.search0724.searchtb.SearchResultTbFragment;
import com.galdetor.shoppingguide.page.web.WebPageActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen, opened as the home header opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The start pages in tab order, taobao, jd then pdd, matching the tab labels used in the
     * hot-list test.
     */
    private static final List<Class<? extends Fragment>> PRE =
            Arrays.asList(SearchPreTbFragment.class, SearchPreJdFragment.class, SearchPrePddFragment.class);
    /**
     * Static and started once for the class, so every test talks to the same server; each test
     * still builds and destroys its own activity.
     */
    private static StandInServer server;
    private ActivityController<SearchActivity> controller;
    private SearchActivity activity;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup().visible();
        activity = controller.get();
    }


    private static List<TextView> texts(View view, List<TextView> out) {
        // Collects only shown TextViews into out in depth-first order, so text on hidden pages or
        // sections is never matched.
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private TextView find(String text) {
        // Returns the first shown TextView whose text equals the given text exactly, or null when
        // none matches.
        for (TextView tv : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (tv.getText().toString().equals(text)) {
                return tv;
            }
        }
        return null;
    }

    private void click(String text) throws InterruptedException {
        waitFor(() -> find(text) != null);
        View target = find(text);
        // The label itself may have no listener, so the tap goes to the closest ancestor that
        // does, such as a tab or a tag container.
        while (!target.hasOnClickListeners()) {
            target = (View) target.getParent();
        }
        target.performClick();
        // Idling after the click lets any fragment switch or posted work the tap causes run before
        // the caller checks the result.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Only types the keyword and taps search; the caller waits for the results itself.
     */
    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.search_et_keyword)).setText(keyword);
        activity.findViewById(R.id.search_btn_search).performClick();
    }

    /** The page of the given class among the start pages, or the result pages when results show. */
    private Fragment fragment(Class<? extends Fragment> type) {
        // Searches only the child fragments of the top-level fragments, and returns the first
        // instance of the type, or null.
        for (Fragment parent : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    return f;
                }
            }
        }
        return null;
    }

    private View page(Class<? extends Fragment> type) {
        return fragment(type) == null ? null : fragment(type).getView();
    }

    private List<String> titles(Class<? extends Fragment> type) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page(type) == null ? null : page(type).findViewById(R.id.search_result_goods_list);
        // When the page or list is missing, the loop runs over the empty titles list itself, so an
        // empty list is returned.
        for (Object goods : list == null ? titles : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((NormGoodsBean) goods).getTitle());
        }
        return titles;
    }

    private static List<String> words(View flow) {
        List<String> words = new ArrayList<>();
        for (TextView tv : texts(flow, new ArrayList<>())) {
            words.add(tv.getText().toString());
        }
        return words;
    }

    private List<String> history(Class<? extends Fragment> type) {
        View page = page(type);
        // A hidden history section counts as empty; otherwise the words come in the order of the
        // flow layout.
        return page.findViewById(R.id.linear_search_history_base).isShown()
                ? words(page.findViewById(R.id.flowlayout_search_history)) : Collections.emptyList();
    }

    @Test
    public void searchListsGoodsOfEachPlatformWritesHistoryAndClearEmptiesIt() throws Exception {
        open();
        search("连衣裙");
        // The taobao results are the default after a search; switching tabs then loads the same
        // keyword on jd and pdd.
        waitFor(() -> titles(SearchResultTbFragment.class).size() == 3);
        assertTrue(titles(SearchResultTbFragment.class).contains("碎花雪纺连衣裙女夏季新款"));
        click("京东");
        waitFor(() -> titles(SearchResultJdFragment.class).equals(Collections.singletonList("真丝印花连衣裙")));
        click("拼多多");
        waitFor(() -> titles(SearchResultPddFragment.class).equals(Collections.singletonList("夏季雪纺连衣裙中长款")));
        click("夏季雪纺连衣裙中长款");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a pdd result opens the goods detail, and the serialized extra carries that goods
        // id, 3001.
        assertEquals("3001", ((IntentGoodsDetailBean) detail.getSerializableExtra(GoodsDetailActivity.EXTRA_GOODS)).getId());

        activity.onBackPressed();
        assertFalse(activity.isSearchActive());
        for (Class<? extends Fragment> type : PRE) {
            // One search writes its keyword into the history of all three start pages.
            waitFor(() -> history(type).equals(Collections.singletonList("连衣裙")));
        }
        // Clearing from the visible start page empties the history on all three pages.
        click("清空");
        for (Class<? extends Fragment> type : PRE) {
            assertTrue(history(type).isEmpty());
        }
    }

    @Test
    public void hotWordSearchesItsDescribeAndRankWordSearches() throws Exception {
        open();
        click("京东");
        // The hot word's label is not what is searched: the keyword box is filled with the word's
        // describe text.
        click("充电器");
        waitFor(() -> titles(SearchResultJdFragment.class).equals(Collections.singletonList("65W氮化镓快充充电器")));
        assertEquals("快充充电器", ((EditText) activity.findViewById(R.id.search_et_keyword)).getText().toString());

        activity.onBackPressed();
        click("淘宝");
        // The taobao start page shows its banner section, which holds the rank word tapped next.
        waitFor(() -> page(SearchPreTbFragment.class).findViewById(R.id.linear_search_banner_base).isShown());
        click("毛毯");
        waitFor(() -> titles(SearchResultTbFragment.class).equals(Collections.singletonList("加厚珊瑚绒毛毯")));
        assertTrue(activity.isSearchActive());
    }

    @Test
    public void historyFoldsToTwoLinesAndExpandsHotWordsOfAssignOneHiddenEmptyResultShowsEmptyState() throws Exception {
        open();
        View page = page(SearchPreTbFragment.class);
        TagFlowLayout flow = page.findViewById(R.id.flowlayout_search_history);
        View expand = page.findViewById(R.id.btn_search_history_expand);
        // Searches new words until the history wraps past three lines; after each one, the expand
        // button must be shown only when there are more than two lines.
        for (int i = 0; flow.getTotalLine() <= 3; i++) {
            search("历史搜索词" + i);
            // Moves the looper clock on by 10 ms, so work the search posts with a delay runs
            // before going back.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertEquals(flow.getTotalLine() > 2, expand.getVisibility() == View.VISIBLE);
        }
        // Folded history gives the tags beyond the second line zero height, so counting tags with
        // a height shows whether the list is folded.
        int folded = shownTags(flow);
        expand.performClick();
        waitFor(() -> shownTags(flow) > folded);
        expand.performClick();
        waitFor(() -> shownTags(flow) == folded);

        waitFor(() -> !words(page.findViewById(R.id.flowlayout_search_hot)).isEmpty());
        // The server's hot words leave out the word marked assign 1, so only these four are shown.
        assertEquals(Arrays.asList("连衣裙", "热", "蓝牙耳机", "双十二会场"), words(page.findViewById(R.id.flowlayout_search_hot)));
        // This hot word is a venue link, so tapping it opens a web page instead of a search.
        click("双十二会场");
        assertEquals(WebPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        search("没有这种商品");
        // A keyword with no goods shows the result page's empty view instead of a list.
        waitFor(() -> page(SearchResultTbFragment.class) != null
                && page(SearchResultTbFragment.class).findViewById(R.id.search_result_goods_empty).isShown());
    }

    @Test
    public void aHotListOfOnlyHiddenWordsLeavesTheHotSectionHiddenWithoutAskingAgain() throws Exception {
        open();
        List<Goods_Search_Hot_New> hidden = Collections.singletonList(
                new Gson().fromJson("{\"name\": \"车厘子\", \"assign\": 1}", Goods_Search_Hot_New.class));
        String[] tabs = {"淘宝", "京东", "拼多多"};
        for (int t = 0; t < PRE.size(); t++) {
            Class<? extends Fragment> type = PRE.get(t);
            click(tabs[t]);
            View hot = page(type).findViewById(R.id.linear_search_new_hot_base);
            waitFor(() -> hot.getVisibility() == View.VISIBLE);
            ((SearchPreContract.SearchPreView) fragment(type)).showHotSearch(hidden);
            // the answer to another request would show the stand-in's words again
            for (int i = 0; i < 10; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            // After about half a second of real time with the looper idled, the section is still
            // hidden, so no new request was sent that could have refilled it.
            assertEquals(View.GONE, hot.getVisibility());
        }
    }

    /**
     * Counts the children that have been laid out with a height, which leaves out tags that are
     * folded away.
     */
    private static int shownTags(ViewGroup flow) {
        int shown = 0;
        for (int i = 0; i < flow.getChildCount(); i++) {
            shown += flow.getChildAt(i).getHeight() > 0 ? 1 : 0;
        }
        return shown;
    }
}
