package com.galdetor.shoppingguide.page.personal.msg;

import android.os.Bundle;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseActivity;

/**
 * @desc 消息中心.
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.plain_top_bar);
        topBar.setTitle("消息中心");
        topBar.addBackButton().setOnClickListener(v -> finish());
    }
}
