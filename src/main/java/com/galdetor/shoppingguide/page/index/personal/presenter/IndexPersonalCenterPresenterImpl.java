/*
 * Drives the personal center page. initPageData binds click handlers and grid adapters once and
 * shows the stored user. Each refreshPageData then reads the user again from UserManager and asks
 * PersonalApi for points, sign-in state and the three grid lists, and fills the view on the main
 * thread. The two adapters live as long as the presenter, so the grids keep their last data
 * between refreshes. Login state is checked when a tap happens rather than when a handler is
 * bound, so handlers bound before a login still act on it.
 */
package com.galdetor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.index.personal.IndexPersonalCenterView;
import com.galdetor.shoppingguide.page.index.personal.adapter.PersonalGridAdapter;
import com.galdetor.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.galdetor.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.galdetor.shoppingguide.page.index.personal.net.PersonalApi;
import com.galdetor.shoppingguide.page.order.OrderListActivity;
import com.galdetor.shoppingguide.page.personal.login.LoginActivity;
import com.galdetor.shoppingguide.page.point.faq.PointsFaqText;
import com.galdetor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.widget.dialog.NormalDialog;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 个人中心: 用户或登录入口, 签到状态, 积分与预估积分, 订单入口, 活动图, 热门专区和活动, 工具网格.
 */
public class IndexPersonalCenterPresenterImpl extends BasePresenter<IndexPersonalCenterView>
        implements IndexPersonalCenterPresenter {

    /**
     * Created once per presenter from RetrofitClient's shared Retrofit instance.
     */
    private final PersonalApi api = RetrofitClient.getInstance().getRetrofit().create(PersonalApi.class);
    private final PersonalGridAdapter activityAdapter = new PersonalGridAdapter();
    private final PersonalGridAdapter toolsAdapter = new PersonalGridAdapter();

    public IndexPersonalCenterPresenterImpl(IndexPersonalCenterView view) {
        attachView(view);
    }

    @Override
    public void initPageData() {
        IndexPersonalCenterView view = getView();
        // One listener shared by the name text and the avatar; it does nothing once a user is
        // stored, so those taps lead to login only when logged out.
        View.OnClickListener toLogin = v -> {
            if (getUser() == null) {
                activity().startActivity(LoginActivity.newIntent(activity()));
            }
        };
        view.getLoginRegisterView().setOnClickListener(toLogin);
        view.getUserLogoView().setOnClickListener(toLogin);
        // Decided on each tap: login when logged out, SignInNewActivity otherwise.
        view.getSignBaseView().setOnClickListener(v -> activity().startActivity(getUser() == null
                ? LoginActivity.newIntent(activity()) : SignInNewActivity.newIntent(activity())));
        view.getPointRulesLayout().setOnClickListener(v -> showText("积分规则", PointsFaqText.pointsFaq));
        view.getPointWithdrawLayout().setOnClickListener(v -> showText("积分提现说明", PointsFaqText.withdrawalGuide));
        view.getMyOrderLayout().setOnClickListener(v -> activity().startActivity(OrderListActivity.newIntent(activity())));
        view.getActivityGrid().setAdapter(activityAdapter);
        view.getToolsGrid().setAdapter(toolsAdapter);
        // The tk tools items live in a HotProxyAreaView rather than in an adapter held here, so
        // clicked items are read back from that view.
        HotProxyAreaView tkTools = view.getTkToolsLayout().findViewById(R.id.hot_proxy_personal_center_tk_tools);
        tkTools.setOnItemClickListener((adapter, v, position) -> open(tkTools.getItemAt(position)));
        // Grid clicks look the item up in the adapter at click time, so they follow whatever the
        // last setNewData stored.
        view.getActivityGrid().setOnItemClickListener((parent, v, position, id) -> open(activityAdapter.getItem(position)));
        view.getToolsGrid().setOnItemClickListener((parent, v, position, id) -> open(toolsAdapter.getItem(position)));
        showUser();
    }

    /**
     * 打开网格项的跳转, 需登录的项未登录时先登录
     */
    private void open(PersonalTkConfigBean item) {
        // Only items marked isLogin need a user; all other items navigate even when logged out,
        // passing the fixed string "personal" to JumpRouter.
        if (item.isLogin() && getUser() == null) {
            activity().startActivity(LoginActivity.newIntent(activity()));
        } else {
            JumpRouter.navigate(activity(), item.getJump(), "personal");
        }
    }

    @Override
    public void refreshPageData() {
        // Updates the header first, so a login or logout made on another screen shows before the
        // network reply arrives.
        showUser();
        UserBean user = getUser();
        // A logged-out user sends a null user_id, which Retrofit leaves out of the query string.
        addDisposable(api.getPersonalCenter(user == null ? null : user.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Failed or empty replies and a missing point view are dropped without any
                    // message, so showData only runs with data and widgets present; network errors
                    // are only logged.
                    if (result.isSuccess() && result.getData() != null && getView().getPointNumView() != null) {
                        showData(result.getData());
                    }
                }, e -> LogUtil.error("personal center: " + e)));
    }

    private Activity activity() {
        // Resolves the activity through the view on every call instead of keeping it.
        return getView().getHostActivity();
    }

    private UserBean getUser() {
        // Read fresh each time, so handlers and showData always see the current login state.
        return UserManager.getInstance().getUser(activity());
    }

    private void showUser() {
        UserBean user = getUser();
        getView().getLoginRegisterView().setText(user == null ? "登录/注册" : user.getNick());
        if (user == null || StringUtil.isEmpty(user.getAvatar())) {
            // Clears any pending Glide load before setting the placeholder, so an avatar request
            // started for an earlier user cannot finish later and replace it.
            Glide.clear(getView().getUserLogoView());
            getView().getUserLogoView().setImageResource(R.drawable.shape_personal_user_logo);
        } else {
            ImageLoader.with(activity()).load(user.getAvatar(), getView().getUserLogoView());
        }
    }

    private void showData(PersonalCenterBean data) {
        IndexPersonalCenterView view = getView();
        // Login and signed combine as follows: logged in and signed shows the signed layout;
        // logged in and not signed shows the reminder with the today-not-signed text; logged out
        // hides the streak text and shows the reminder asking the user to log in.
        boolean login = getUser() != null;
        view.getSignRemindView().setVisibility(login ? View.VISIBLE : View.GONE);
        // The streak text is set even when it is hidden, so it is already correct once it becomes
        // visible.
        view.getSignRemindView().setText("已连续签到" + data.getSign_days() + "天");
        view.getSignInLayout().setVisibility(login && data.isSigned() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindLayout().setVisibility(login && data.isSigned() ? View.GONE : View.VISIBLE);
        view.getNotSignRemindView().setText(login ? "今日还未签到" : "登录签到领积分");
        view.getPointNumView().setText(String.valueOf(data.getPoint()));
        view.getEstimateThisMonthView().setText(String.valueOf(data.getEstimate_this_month()));
        view.getEstimateLastMonthView().setText(String.valueOf(data.getEstimate_last_month()));
        boolean hasAct = !StringUtil.isEmpty(data.getAct_pic());
        view.getConfigActLayout().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            ImageLoader.with(activity()).load(data.getAct_pic(), view.getConfigActImageView());
        }
        // The skeleton is hidden only after real data is shown, so a failed first request leaves
        // it visible.
        view.getSkeletonRootLayout().setVisibility(View.GONE);
        // A section is filled only when its list has items; an empty list hides the section but
        // leaves the old items in its adapter.
        if (showSection(view.getTkToolsLayout(), data.getTk_tools())) {
            ((HotProxyAreaView) view.getTkToolsLayout().findViewById(R.id.hot_proxy_personal_center_tk_tools))
                    .setNewData(data.getTk_tools());
        }
        if (showSection(view.getActivityLayout(), data.getActivities())) {
            activityAdapter.setNewData(data.getActivities());
        }
        if (showSection(view.getToolsLayout(), data.getTools())) {
            toolsAdapter.setNewData(data.getTools());
        }
    }

    /**
     * 有数据时显示这一栏
     */
    private static boolean showSection(LinearLayout section, List<PersonalTkConfigBean> items) {
        // A null list and an empty list both count as no data.
        boolean show = items != null && !items.isEmpty();
        section.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    /**
     * 积分说明文字, 长文可在弹窗内滚动
     */
    private void showText(String title, String text) {
        // The dialog's only button just dismisses it.
        NormalDialog dialog = new NormalDialog.Builder(activity())
                .setMessage1(title)
                .setMessage2(text)
                .setPosText("知道了")
                .setPosListener((d, which) -> d.dismiss())
                .build();
        // The message view is looked up after build and before show, then capped at 12 lines and
        // made scrollable so long rule texts stay inside the dialog.
        TextView message = (TextView) dialog.findViewById(R.id.tv_dialog_norm_message2);
        message.setMaxLines(12);
        message.setMovementMethod(new ScrollingMovementMethod());
        dialog.show();
    }
}
