/*
 * Drives OrderSearchActivity in Robolectric against a StandInServer, logged in by saving a user
 * with only a user_id once the activity has started. search types an order number, taps submit and
 * waits for the result fragment to be attached; row forces a layout of the result list so rows can
 * be looked up by position. claim taps the claim button on the first row and confirms the dialog
 * it opens. The tests cover a claimable order that opens the order list, an unknown number with
 * its search-again action, orders that are partly or fully claimed, and a claim made while logged
 * out.
 */
package com.galdetor.shoppingguide.page.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.order.adapter.OrderListMultiAdapter;
import com.galdetor.shoppingguide.page.order.entity.OrderListEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order search and claim against the server stand-in, logged in as its user. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {

    private StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private OrderSearchActivity search;

    @Before
    public void openSearch() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
        search = start(Robolectric.buildActivity(OrderSearchActivity.class));
        // The user is saved after the activity has started, so only the later search and claim
        // calls see it.
        UserManager.getInstance().saveUser(search, new Gson().fromJson("{\"user_id\":\"u1001\"}", UserBean.class));
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    private <T extends android.app.Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().visible().get();
    }

    private void search(String orderId) throws Exception {
        ((EditText) search.findViewById(R.id.order_search_input)).setText(orderId);
        search.findViewById(R.id.order_search_submit).performClick();
        // Waits for the result fragment to be attached; the result rows inside it may still be
        // loading.
        waitFor(() -> search.getSupportFragmentManager().findFragmentById(R.id.order_search_result) != null);
    }

    /** The result row at position, laid out. */
    private View row(int position) {
        RecyclerView list = (RecyclerView) search.findViewById(R.id.rec_order_search_list);
        // The list is measured and laid out at a fixed 720 by 1280 by hand, so that
        // findViewByPosition has child views to return; a row beyond that area would come back
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static boolean claimShown(View row) {
        return row.findViewById(R.id.tv_order_claim).getVisibility() == View.VISIBLE;
    }

    private String footer(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_order_footer)).getText().toString();
    }

    private void claim() {
        row(0).findViewById(R.id.tv_order_claim).performClick();
        // The claim opens a confirm dialog, and only its positive button goes on with the claim.
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_dialog_norm_pos_btn).performClick();
    }

    @Test
    public void aKnownOrderShowsItsClaimButtonAndAClaimOpensTheOrderListWithIt() throws Exception {
        search("202612010001");
        // The first row of a known order names its goods in the title and offers a claim.
        assertTrue(((TextView) row(0).findViewById(R.id.tv_order_title)).getText().toString().contains("碎花雪纺连衣裙"));
        assertTrue(claimShown(row(0)));
        claim();
        // A successful claim finishes the search screen and starts the order list.
        waitFor(search::isFinishing);

        OrderListActivity orders = start(Robolectric.buildActivity(OrderListActivity.class,
                shadowOf(search).getNextStartedActivity()));
        RecyclerView list = (RecyclerView) orders.findViewById(R.id.order_list_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<OrderListEntity> rows = ((OrderListMultiAdapter) list.getAdapter()).getData();
        // The claimed order is the first row of the order list, and the last row is the points
        // summary, whose total is checked.
        assertEquals("202612010001", rows.get(0).getOrderList().getOrder_id());
        assertEquals(178, rows.get(rows.size() - 1).getOrderListPoint().getTotal_point());
    }

    @Test
    public void anUnknownNumberShowsNotFoundAndSearchAgainReturnsToTheBox() throws Exception {
        search("999");
        View again = search.findViewById(R.id.tv_order_re_search);
        assertTrue(again.isShown());
        again.performClick();
        // Searching again detaches the result fragment and shows the input box once more.
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.order_search_result));
        assertTrue(search.findViewById(R.id.order_search_input).isShown());
    }

    @Test
    public void claimedOrdersShowNoClaimButtonAndAllClaimedShowsItsFooter() throws Exception {
        // This order has rows already claimed and rows still open: row 0 shows no claim button,
        // row 1 does, and the footer at position 2 says only the rest can be claimed.
        search("202611250004");
        assertFalse(claimShown(row(0)));
        assertTrue(claimShown(row(1)));
        assertEquals("部分订单已被领取, 可领取其余订单", footer(2));

        // Goes back to the input before the second search, so the next results come from a new
        // search.
        search.backToSearch();
        // In this order every row is claimed, so neither row offers a claim and the footer says
        // the order is taken.
        search("202611150006");
        assertFalse(claimShown(row(0)));
        assertFalse(claimShown(row(1)));
        assertEquals("该订单已被领取", footer(2));
    }

    @Test
    public void aClaimNeedsALogin() throws Exception {
        // Logging out after setup means the claim is refused: it shows a toast with the custom
        // toast view, and the search screen stays open.
        UserManager.getInstance().logout(search);
        search("202612010001");
        claim();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("请先登录", toast.getText().toString());
        assertFalse(search.isFinishing());
    }
}
