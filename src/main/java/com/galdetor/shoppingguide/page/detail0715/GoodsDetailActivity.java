package com.galdetor.shoppingguide.page.detail0715;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;

/**
 * @desc 商品详情页.
 */
public class GoodsDetailActivity extends BaseFgActivity {

    public static final String EXTRA_GOODS = "intent_goods_detail";

    public static Intent newIntent(Context context, IntentGoodsDetailBean bean) {
        return new Intent(context, GoodsDetailActivity.class).putExtra(EXTRA_GOODS, bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    public void handleBackAction() {
        finish();
    }
}
