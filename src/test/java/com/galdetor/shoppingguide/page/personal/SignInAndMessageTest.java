/*
 * Tests sign-in and the message centre as they are reached from the launcher's home, in
 * Robolectric against a StandInServer. Setup starts MainActivity and logs in a user, and login
 * saves a user with only a user_id and then pauses and resumes MainActivity so the home reloads
 * for that user. open taps a home entry, checks which activity it started and builds that activity
 * from the same intent, registering it for teardown with the launcher. The sign-in test follows
 * the state from the sign-in page back to the home and the personal tab; the message test checks
 * the list, the unread dot, and the empty state for a second user.
 */
package com.galdetor.shoppingguide.page.personal;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.personal.msg.MessageActivity;
import com.galdetor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and the message centre, opened from the launcher's home after a login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndMessageTest {

    private StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void startLoggedIn() throws Exception {
        server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
        mainController = Robolectric.buildActivity(MainActivity.class);
        main = start(mainController);
        // Logged in before any test runs, so the home's sign and message entries load for that
        // user.
        login("u1001");
    }

    @After
    public void stop() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    private void login(String userId) {
        UserManager.getInstance().saveUser(main, new Gson().fromJson("{\"user_id\":\"" + userId + "\"}", UserBean.class));
        // Saving the user alone does not refresh the home; the pause and resume make it reload.
        mainController.pause().resume();
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        return controller.setup().visible().get();
    }

    private <T extends Activity> T open(int viewId, Class<T> expected) {
        main.findViewById(viewId).performClick();
        // The started intent is consumed here and reused to build the activity, so the page opens
        // with the extras the home set.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return start(Robolectric.buildActivity(expected, started));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Returns an empty string until a toast has shown, so waitFor can poll it without a null
        // pointer.
        return ShadowToast.shownToastCount() == 0 ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom)).getText().toString();
    }

    @Test
    public void signingInChangesTheStateOnThePageTheHomeAndThePersonalTabAndOnlyOnceADay() throws Exception {
        // Captured before signing in; after the launcher resumes, this signed-in block must be the
        // one shown.
        View signed = main.findViewById(R.id.linear_index_home_sign_base);
        waitFor(() -> main.findViewById(R.id.linear_index_home_not_sign_base).isShown());
        SignInNewActivity page = open(R.id.relative_index_home_sign_base, SignInNewActivity.class);
        // Before signing, the server reports 3 days in a row and 1280 points.
        waitFor(() -> text(page, R.id.sign_in_state).equals("今日还未签到"));
        assertEquals("已连续签到3天", text(page, R.id.sign_in_days));
        assertEquals("积分 1280", text(page, R.id.sign_in_point));

        // Signing in adds one day and 10 points: 3 becomes 4 days and 1280 becomes 1290.
        page.findViewById(R.id.sign_in_submit).performClick();
        waitFor(() -> text(page, R.id.sign_in_state).equals("今日已签到"));
        assertEquals("已连续签到4天", text(page, R.id.sign_in_days));
        assertEquals("积分 1290", text(page, R.id.sign_in_point));
        assertEquals("签到成功", toast());
        // A second tap on the same day is refused with a toast, and the points stay at 1290.
        page.findViewById(R.id.sign_in_submit).performClick();
        waitFor(() -> toast().equals("今天已经签到过了"));
        assertEquals("积分 1290", text(page, R.id.sign_in_point));

        mainController.pause().resume();
        waitFor(signed::isShown);
        main.findViewById(R.id.main_tab_personal).performClick();
        // The personal tab shows the same 1290 points and the same 4-day streak as the sign-in
        // page.
        waitFor(() -> text(main, R.id.tv_personal_module_point_info_num).equals("1290"));
        assertTrue(main.findViewById(R.id.linear_personal_sign_in).isShown());
        assertEquals("已连续签到4天", text(main, R.id.tv_sign_remind));
    }

    @Test
    public void messageCentreListsTheUsersMessagesWhichClearTheUnreadDotAndIsEmptyForAnother() throws Exception {
        View dot = main.findViewById(R.id.v_index_home_msg_point);
        waitFor(dot::isShown);
        MessageActivity messages = open(R.id.linear_index_home_msg_base, MessageActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.message_recycler);
        // The user has two messages; text with message_title reads the first view with that id,
        // which is the first message's title.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单积分到账", text(messages, R.id.message_title));

        mainController.pause().resume();
        // After the message centre has been opened, the home's unread dot hides on resume.
        waitFor(() -> !dot.isShown());

        // Switching to a second user, whose message list is empty.
        login("u2002");
        MessageActivity none = open(R.id.linear_index_home_msg_base, MessageActivity.class);
        ViewGroup status = (ViewGroup) none.findViewById(R.id.load_status_view);
        // The empty state is found among the direct children of the load status view, as a shown
        // TextView with the no-data text.
        waitFor(() -> {
            for (int i = 0; i < status.getChildCount(); i++) {
                View child = status.getChildAt(i);
                if (child.isShown() && child instanceof TextView && ((TextView) child).getText().toString().equals("暂无数据")) {
                    return true;
                }
            }
            return false;
        });
    }
}
