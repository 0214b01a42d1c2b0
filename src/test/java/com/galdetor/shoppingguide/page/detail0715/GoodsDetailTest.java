/*
 * Exercises the goods detail page for each platform under Robolectric, with StandInServer
 * answering the app's requests. open goes through GoodsRouter from MainActivity as the app does,
 * builds GoodsDetailActivity from the intent that fired, and waits until either the title or the
 * load-failure text is on screen. find walks the view tree for a visible TextView with exact text
 * and backs most assertions. openComments scrolls the detail list and taps the comment row to
 * reveal the overlay held in detail_fg_content. The server is shared by the whole class, and
 * BaseUrlConfig is reset only after all tests.
 */
package com.galdetor.shoppingguide.page.detail0715;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.comments.FragmentGoodsQuestionDetail;
import com.galdetor.shoppingguide.page.comments.GoodsDetailsCommentsActivity;
import com.galdetor.shoppingguide.page.detail0715.detailjd.GoodsDetailsJdFragment;
import com.galdetor.shoppingguide.page.detail0715.detailpdd.GoodsDetailsPddFragment;
import com.galdetor.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment;
import com.galdetor.shoppingguide.util.router.GoodsRouter;
import com.galdetor.shoppingguide.util.screen.DimenUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail of each platform, its comments overlay and the questions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {

    private static StandInServer server;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = StandInServer.start(0);
        // All base URLs go to the class's server until stopStandIn puts back DEFAULT_URL.
        BaseUrlConfig.setAll(server.getUrl());
    }

    @AfterClass
    public static void stopStandIn() {
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    /** Opens the detail as the app does, through GoodsRouter, and waits for its page (or its error). */
    private static GoodsDetailActivity open(String goodsId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goodsId);
        GoodsRouter.toGoodsDetail(main, bean);
        Intent intent = shadowOf(main).getNextStartedActivity();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().visible().get();
        // Either outcome ends the wait, so open also serves unknownGoodsIdShowsTheErrorState,
        // which expects the failure text and no title.
        waitFor(() -> detail.findViewById(R.id.tv_detail_title) != null || shown(detail, "加载失败, 点击重试"));
        return detail;
    }

    private static Fragment page(GoodsDetailActivity detail) {
        // Stays null until a platform fragment is placed, which is what the error-state test
        // relies on.
        return detail.getSupportFragmentManager().findFragmentById(R.id.goods_detail_content);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible text view showing text, or null. */
    private static View find(View view, String text) {
        // A hidden or gone view cuts off its whole subtree, so text inside a collapsed section
        // never counts as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is on the whole text, exactly; a view whose text merely contains the string is
        // not a hit.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Searches depth first in child index order and returns the first match, so when two
        // visible views carry the same text the earlier one in the tree is clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shown(View view, String text) {
        return find(view, text) != null;
    }

    private static boolean shown(GoodsDetailActivity detail, String text) {
        return shown(detail.getWindow().getDecorView(), text);
    }

    /** Scrolls the detail list to its comment section and taps it. */
    private static View openComments(GoodsDetailActivity detail) {
        ((RecyclerView) detail.findViewById(R.id.recycler_goods_detail)).scrollToPosition(2);
        // scrollToPosition only requests the scroll. Idling runs the layout, so the comment row at
        // position 2 is attached before linear_detail_comment is looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.linear_detail_comment).performClick();
        // The overlay is returned before its comments load, so callers wait on its text
        // themselves.
        return detail.findViewById(R.id.detail_fg_content);
    }

    @Test
    public void eachPlatformShowsItsGoodsTitleAndPrice() throws Exception {
        // Each row holds the goods id, the fragment class expected in goods_detail_content, the
        // title with its platform tag, and the price text.
        Object[][] cases = {
                {"620011000001", GoodsDetailsTbFragment.class, "[天猫] 碎花雪纺连衣裙女夏季新款", "¥99"},
                {"100040000001", GoodsDetailsJdFragment.class, "[京东] 65W氮化镓快充充电器", "¥99"},
                {"380000000001", GoodsDetailsPddFragment.class, "[拼多多] 夏季雪纺连衣裙中长款", "¥59"}};
        for (Object[] c : cases) {
            GoodsDetailActivity detail = open((String) c[0]);
            assertEquals(c[1], page(detail).getClass());
            // Title and price are searched in the whole window rather than the fragment's view, so
            // any view with these ids in the window counts.
            assertEquals(c[2], text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
            assertEquals(c[3], text(detail.getWindow().getDecorView(), R.id.tv_detail_price));
        }
    }

    @Test
    public void commentSectionOpensTheCommentsWithTheirTagsAndBackClosesThem() throws Exception {
        GoodsDetailActivity detail = open("620011000001");
        View overlay = openComments(detail);
        waitFor(() -> shown(overlay, "雪纺很轻薄, 穿着显瘦, 夏天刚好."));
        RecyclerView list = overlay.findViewById(R.id.swipe_target);
        RecyclerView oneLine = overlay.findViewById(R.id.rv_single_line_comments);
        // The single-line row holds six tag items.
        assertEquals(6, oneLine.getAdapter().getItemCount());
        assertTrue(shown(oneLine, "面料舒服"));
        // header, five comments, the end row
        assertEquals(7, list.getAdapter().getItemCount());
        // The arrow hides the single-line tag row and shows rv_comments in its place.
        overlay.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, oneLine.getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.rv_comments).getVisibility());
        // Scrolling to position 6, the end row, makes that row bind and show its end text.
        list.scrollToPosition(6);
        waitFor(() -> shown(list, "没有更多评论了"));
        // With the overlay open, back must close only the overlay and leave the activity running.
        detail.onBackPressed();
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void overlayBackButtonClosesTheCommentsOfAJdAndAPddDetail() throws Exception {
        // The other two platforms close the overlay through a view found by its label text, not by
        // id.
        View overlay = openComments(open("100040000001"));
        waitFor(() -> shown(overlay, "充电快"));
        find(overlay, "返回").performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        View pddOverlay = openComments(open("380000000001"));
        // Here the wait is on the back label, since that is the view the test goes on to click.
        waitFor(() -> shown(pddOverlay, "返回"));
        find(pddOverlay, "返回").performClick();
        assertEquals(View.GONE, pddOverlay.getVisibility());
    }

    @Test
    public void questionsTabListsTheGoodsQuestionsAndOpensOne() throws Exception {
        GoodsDetailActivity detail = open("620011000001");
        // The comments overlay is opened first because the questions control sits inside it.
        openComments(detail);
        detail.findViewById(R.id.tv_detail_questions).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        GoodsDetailsCommentsActivity comments = Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent)
                .setup().visible().get();
        ViewPager pager = comments.findViewById(R.id.comments_pager);
        // The intent from the detail page makes the comments activity start on the questions tab.
        assertEquals(GoodsDetailsCommentsActivity.TAB_QUESTIONS, pager.getCurrentItem());
        View root = comments.getWindow().getDecorView();
        waitFor(() -> shown(root, "160斤能穿吗?") && shown(root, "面料透不透?"));
        // The answer-count link opens the question's detail as a fragment in
        // comments_detail_content, which exists once the looper idles.
        find(root, "查看2个回答 >").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(comments.getSupportFragmentManager().findFragmentById(R.id.comments_detail_content)
                instanceof FragmentGoodsQuestionDetail);
    }

    @Test
    public void titleBarFollowsTheScrollAndTheDetailTabJumpsToThePictures() throws Exception {
        GoodsDetailActivity detail = open("100040000001");
        RecyclerView list = detail.findViewById(R.id.recycler_goods_detail);
        View titleBar = detail.findViewById(R.id.linear_title_bac);
        // Before any scroll, the title bar is fully transparent.
        assertEquals(0f, titleBar.getAlpha(), 0.001);
        list.scrollBy(0, 300);
        // The alpha is read straight after scrollBy, with no idle, so the title bar has to update
        // within the scroll callback itself: 300 pixels of scroll gives 0.5.
        assertEquals(0.5f, titleBar.getAlpha(), 0.001);

        // The second indicator jumps the list to position 3, the pictures item.
        detail.findViewById(R.id.linear_detail_indicator2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View pictures = ((LinearLayoutManager) list.getLayoutManager()).findViewByPosition(3);
        int margin = ((ViewGroup.MarginLayoutParams) pictures.getLayoutParams()).topMargin;
        // The pictures item's top, less its own top margin, must land just below the status bar
        // plus a 48 dp bar, so the jump stops under the title bar rather than behind it.
        assertEquals(DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(48.0), pictures.getTop() - margin);
        // The selected indicator's text size is 15 in pixels, which is the unit getTextSize
        // returns.
        assertEquals(15f, ((TextView) detail.findViewById(R.id.tv_detail_indicator2)).getTextSize(), 0.001);
    }

    @Test
    public void unknownGoodsIdShowsTheErrorState() throws Exception {
        // An id the server does not know ends the wait in open on the failure text, with no
        // platform fragment placed.
        GoodsDetailActivity detail = open("999");
        assertTrue(shown(detail, "加载失败, 点击重试"));
        assertEquals(null, page(detail));
    }
}
