/*
 * Drives the launcher's personal tab in Robolectric against a local StandInServer, with every
 * BaseUrlConfig URL pointed at it before any activity is built. Setup starts MainActivity, taps
 * the personal tab and waits for the skeleton to hide. Teardown destroys every activity started
 * through start, then stops the server and restores the default URLs. The helpers read a TextView,
 * pop and check the next started Intent, and count a grid's adapter items. One test logs in
 * through LoginActivity and checks the refreshed user, points and grids; the other follows the
 * rows to the order list, the points rules and the settings logout.
 */
package com.galdetor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_net.BaseUrlConfig;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.galdetor.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.galdetor.shoppingguide.page.order.OrderListActivity;
import com.galdetor.shoppingguide.page.personal.login.LoginActivity;
import com.galdetor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.galdetor.shoppingguide.page.point.faq.PointsFaqText;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.StandInServer;

import static com.galdetor.shoppingguide.LooperWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's personal tab against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterTest {

    private StandInServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void openPersonalTab() throws Exception {
        server = StandInServer.start(0);
        // Set before MainActivity is built, so the requests it makes while starting up go to this
        // server and not to the defaults.
        BaseUrlConfig.setAll(server.getUrl());
        mainController = Robolectric.buildActivity(MainActivity.class);
        main = start(mainController);
        main.findViewById(R.id.main_tab_personal).performClick();
        // The skeleton stays shown until the tab's first load ends, so the tests begin with loaded
        // data and not with placeholders.
        waitFor(() -> !main.findViewById(R.id.skeleton_root).isShown());
    }

    @After
    public void stop() {
        // Activities are torn down before the server stops, and the default URLs are restored so
        // the static config does not point later tests at a stopped server.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        server.stop();
        BaseUrlConfig.setAll(BaseUrlConfig.DEFAULT_URL);
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        controllers.add(controller);
        // setup() runs the create-to-resume lifecycle and visible() attaches the window, without
        // which isShown and clicks would not behave as on a device.
        return controller.setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent next(Class<?> expected) {
        // getNextStartedActivity removes the intent it returns from the queue, so each call checks
        // a different start; if nothing was started it returns null and the next line throws.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private int gridCount(int id) {
        // Counts the adapter's items, not the laid-out children, so items that are not drawn still
        // count.
        return ((GridView) main.findViewById(id)).getAdapter().getCount();
    }

    @Test
    public void loggedOutOpensLoginAndALoginShowsTheUserPointsAndGrids() throws Exception {
        assertEquals("登录/注册", text(R.id.tv_personal_login_register));
        ImageView logo = (ImageView) main.findViewById(R.id.img_personal_user_logo);
        // Kept to compare by identity later: the avatar counts as loaded once the logo holds a
        // different drawable object.
        Drawable placeholder = logo.getDrawable();
        GridView activities = (GridView) main.findViewById(R.id.grid_personal_center_activity);
        // While logged out, tapping activity item 1 must lead to LoginActivity, not to that item's
        // page.
        activities.performItemClick(null, 1, 1);
        next(LoginActivity.class);
        main.findViewById(R.id.tv_personal_login_register).performClick();
        // The intent started by the login/register label is the one the login screen is built
        // from, so it runs as the app would launch it.
        LoginActivity login = start(Robolectric.buildActivity(LoginActivity.class, next(LoginActivity.class)));
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_code)).setText("8888");
        login.findViewById(R.id.login_submit).performClick();
        waitFor(login::isFinishing);

        // Pausing and resuming MainActivity reruns its resume path, which is what makes the tab
        // reload with the user that was just saved.
        mainController.pause().resume();
        waitFor(() -> text(R.id.tv_personal_module_point_info_num).equals("1280"));
        assertEquals("省钱小能手", text(R.id.tv_personal_login_register));
        waitFor(() -> logo.getDrawable() != placeholder);
        assertEquals("30", text(R.id.tv_personal_module_point_info_estimate_this_month));
        assertEquals("49", text(R.id.tv_personal_module_point_info_estimate_last_month));
        assertTrue(main.findViewById(R.id.linear_not_sign_remind).isShown());
        HotProxyAreaView tkTools = (HotProxyAreaView) main.findViewById(R.id.hot_proxy_personal_center_tk_tools);
        assertTrue(tkTools.isShown());
        assertEquals(3, tkTools.getAdapter().getItemCount());
        assertEquals("分享赚积分", tkTools.getItemAt(2).getText());
        assertEquals(4, gridCount(R.id.grid_personal_center_tools));
        // Once logged in, activity item 0 opens the nine-gather list, and the intent_tag extra
        // carries the tag that list should show.
        activities.performItemClick(null, 0, 0);
        assertEquals("包邮", next(NineGatherGoodsListActivity.class).getStringExtra("intent_tag"));
    }

    @Test
    public void rowsOpenTheOrderListThePointsRulesAndSettingsWhoseLogoutLogsOut() {
        main.findViewById(R.id.linear_to_my_order).performClick();
        next(OrderListActivity.class);
        main.findViewById(R.id.linear_personal_module_point_info_rules).performClick();
        // The rules row opens a dialog and not an activity, so the text is read from the latest
        // dialog's second message view.
        TextView rules = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_norm_message2);
        assertEquals(PointsFaqText.pointsFaq, rules.getText().toString());

        // A user with only a user_id, parsed with Gson, is enough for the settings screen to treat
        // the app as logged in.
        UserManager.getInstance().saveUser(main, new Gson().fromJson("{\"user_id\":\"u1001\"}", UserBean.class));
        main.findViewById(R.id.linear_personal_to_setting).performClick();
        UserSettingNewActivity settings = start(Robolectric.buildActivity(UserSettingNewActivity.class, next(UserSettingNewActivity.class)));
        settings.findViewById(R.id.setting_logout).performClick();
        assertFalse(UserManager.getInstance().isLogin(main));
        // Logout both clears the saved user and finishes the settings screen.
        assertTrue(settings.isFinishing());
    }
}
