package com.galdetor.shoppingguide.page.user0719.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseActivity;

/**
 * @desc 签到.
 */
public class SignInNewActivity extends BaseActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, SignInNewActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.plain_top_bar);
        topBar.setTitle("签到");
        topBar.addBackButton().setOnClickListener(v -> finish());
    }
}
