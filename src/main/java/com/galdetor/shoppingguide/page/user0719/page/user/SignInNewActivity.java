/*
 * Shows the user's sign-in state, consecutive sign-in days and points, and signs in when the
 * submit view is tapped. The first load fetches the personal center data, and the tap calls
 * signIn. Both responses go through request, which fills the same three text views. Views must be
 * found in initViews before any response arrives, since request writes to them.
 */
package com.galdetor.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.galdetor.shoppingguide.page.index.personal.net.PersonalApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.c.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 签到: 今日是否已签到, 连续签到天数与积分; 签到一天一次.
 */
public class SignInNewActivity extends BaseActivity {

    /**
     * One PersonalApi proxy is built per activity from the shared Retrofit instance.
     */
    private final PersonalApi api = RetrofitClient.getInstance().getRetrofit().create(PersonalApi.class);
    private TextView stateView;
    private TextView daysView;
    private TextView pointView;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.sign_in_top_bar);
        topBar.setTitle("签到");
        topBar.addBackButton().setOnClickListener(v -> finish());
        stateView = (TextView) findViewById(R.id.sign_in_state);
        daysView = (TextView) findViewById(R.id.sign_in_days);
        pointView = (TextView) findViewById(R.id.sign_in_point);
        findViewById(R.id.sign_in_submit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The opening load passes no success text, so it fills the views without a toast.
        request(api.getPersonalCenter(loginUserId()), null);
    }

    @Override
    public void onClick(View v) {
        // Every tap sends a new signIn call, and earlier calls are not cancelled.
        request(api.signIn(loginUserId()), "签到成功");
    }

    private String loginUserId() {
        UserBean user = UserManager.getInstance().getUser(this);
        // Null when no user is stored, and that null is still passed to the API.
        return user == null ? null : user.getUser_id();
    }

    /**
     * 显示返回的签到状态; 失败时提示服务端的说明
     */
    private void request(Observable<BaseResult<PersonalCenterBean>> call, String successText) {
        // The subscription is handed to lifecycleProvider along with the activity's other work.
        lifecycleProvider.add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed flag or missing data shows the server's message and leaves the
                    // views unchanged.
                    if (!result.isSuccess() || result.getData() == null) {
                        ToastUtil.showShortText(result.getMsg());
                        return;
                    }
                    PersonalCenterBean data = result.getData();
                    stateView.setText(data.isSigned() ? "今日已签到" : "今日还未签到");
                    daysView.setText("已连续签到" + data.getSign_days() + "天");
                    pointView.setText("积分 " + data.getPoint());
                    // The toast appears only after the views are updated and only when a success
                    // text was given. For example, the sign-in call passes "签到成功".
                    if (successText != null) {
                        ToastUtil.showShortText(successText);
                    }
                }, e -> {
                    // Network and parse failures are logged and shown as one generic retry
                    // message.
                    LogUtil.error("sign in: " + e);
                    ToastUtil.showShortText("网络异常, 请重试");
                }));
    }
}
