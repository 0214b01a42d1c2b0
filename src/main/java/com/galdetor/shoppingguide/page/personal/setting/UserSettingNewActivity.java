/*
 * A settings screen whose only action is logging out. The logout row is visible only when
 * UserManager reports a signed-in user. Tapping it signs out, broadcasts a LoginPoster and closes
 * the screen.
 */
package com.galdetor.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 设置: 已登录时可退出登录.
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.setting_top_bar);
        topBar.setTitle("设置");
        topBar.addBackButton().setOnClickListener(v -> finish());
        View logout = findViewById(R.id.setting_logout);
        // Visibility is decided once, when the views are created; a login change made while this
        // screen is open does not refresh it.
        logout.setVisibility(UserManager.getInstance().isLogin(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the logout row is registered with this listener, so onClick does not check the view
        // id.
        UserManager.getInstance().logout(this);
        // This is posted after logout, so subscribers that react to it already see the signed-out
        // state.
        EventBus.getDefault().post(new LoginPoster());
        finish();
    }
}
