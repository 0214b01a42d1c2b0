/*
 * Looks up an order number and swaps the input box for a result fragment. onClick validates the
 * trimmed number and queries the server. A reply with orders opens OrderSearchFg and an empty or
 * null list opens OrderSearchNoFg, each given the list as JSON. backToSearch removes whichever
 * result is showing and brings the box back.
 */
package com.galdetor.shoppingguide.page.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.OrderSearchList;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.page.order.net.OrderApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 订单查询: 输入订单号查询, 查到时显示结果页 OrderSearchFg, 查不到时显示 OrderSearchNoFg; 两者都可回到输入框.
 */
public class OrderSearchActivity extends BaseFgActivity {

    private View searchBox;
    private EditText orderInput;

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderSearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.order_search_top_bar);
        topBar.setTitle("订单查询");
        topBar.addBackButton().setOnClickListener(v -> finish());
        searchBox = findViewById(R.id.order_search_box);
        orderInput = (EditText) findViewById(R.id.order_search_input);
        findViewById(R.id.order_search_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are dropped, and a blank number stops with a prompt before any
        // request.
        String orderId = orderInput.getText().toString().trim();
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showShortText("请输入订单号");
            return;
        }
        lifecycleProvider.add(RetrofitClient.getInstance().getRetrofit().create(OrderApi.class).searchOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed reply only shows the server message; the input box stays up.
                    if (!result.isSuccess()) {
                        ToastUtil.showShortText(result.getMsg());
                        return;
                    }
                    List<OrderSearchList> orders = result.getData();
                    // The list reaches the fragment as a Gson JSON string; a null list serialises
                    // to "null".
                    String json = new Gson().toJson(orders);
                    showResult(orders == null || orders.isEmpty()
                            ? OrderSearchNoFg.newInstance(json) : OrderSearchFg.newInstance(orderId, json));
                }, e -> {
                    // Network failures are logged and reported with a generic retry prompt,
                    // leaving the box as it is.
                    LogUtil.error("order search: " + e);
                    ToastUtil.showShortText("网络异常, 请重试");
                }));
    }

    private void showResult(Fragment result) {
        searchBox.setVisibility(View.GONE);
        // replace keeps at most one result fragment in the container, and commitNow applies it at
        // once, so findFragmentById in backToSearch sees it.
        getSupportFragmentManager().beginTransaction().replace(R.id.order_search_result, result).commitNow();
    }

    /**
     * 关闭结果页, 回到订单号输入框
     */
    public void backToSearch() {
        // Nothing is removed when no result is showing, but the box is made visible either way.
        Fragment result = getSupportFragmentManager().findFragmentById(R.id.order_search_result);
        if (result != null) {
            getSupportFragmentManager().beginTransaction().remove(result).commitNow();
        }
        searchBox.setVisibility(View.VISIBLE);
    }
}
