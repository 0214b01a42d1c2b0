/*
 * Signs in with a phone number and verification code. onClick checks both fields and calls the
 * login API. On success it stores the returned user, posts a LoginPoster on the default EventBus
 * and closes; any other outcome shows a toast and keeps the form open.
 */
package com.galdetor.shoppingguide.page.personal.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.account.UserApi;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.c.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 登录: 手机号加验证码, 成功后保存用户, 发出 LoginPoster 并关闭.
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText codeEdit;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.login_top_bar);
        topBar.setTitle("登录");
        topBar.addBackButton().setOnClickListener(v -> finish());
        phoneEdit = (EditText) findViewById(R.id.login_phone);
        codeEdit = (EditText) findViewById(R.id.login_code);
        findViewById(R.id.login_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // Both trimmed fields must be non-empty; otherwise no request is made.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showShortText("请输入手机号和验证码");
            return;
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the toasts and finish run.
        lifecycleProvider.add(RetrofitClient.getInstance().getRetrofit().create(UserApi.class).login(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A success flag without user data is treated like a wrong code.
                    if (!result.isSuccess() || result.getData() == null) {
                        ToastUtil.showShortText("手机号或验证码错误");
                        return;
                    }
                    // The user is saved before the event is posted, so subscribers handling
                    // LoginPoster can already read it from UserManager.
                    UserManager.getInstance().saveUser(this, result.getData());
                    EventBus.getDefault().post(new LoginPoster());
                    finish();
                }, e -> {
                    // Network errors are logged and the form stays open for another try.
                    LogUtil.error("login: " + e);
                    ToastUtil.showShortText("网络异常, 请重试");
                }));
    }
}
