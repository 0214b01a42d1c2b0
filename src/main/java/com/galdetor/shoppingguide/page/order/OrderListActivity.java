/*
 * Shows the orders the signed-in user has claimed. Every onResume refetches them, so orders
 * claimed on the search page appear when the user comes back. showOrders turns the reply into item
 * rows plus one points footer and toggles the empty view, and the search entry is the only view
 * wired to onClick.
 */
package com.galdetor.shoppingguide.page.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.OrderList;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.page.order.adapter.OrderListMultiAdapter;
import com.galdetor.shoppingguide.page.order.bean.OrderListData;
import com.galdetor.shoppingguide.page.order.entity.OrderListEntity;
import com.galdetor.shoppingguide.page.order.net.OrderApi;
import com.galdetor.shoppingguide.util.RetrofitClient;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 我的订单: 用户已领取的订单与积分合计; 可去订单查询找回订单.
 */
public class OrderListActivity extends BaseActivity {

    private OrderListMultiAdapter adapter;
    /**
     * Shown only when the latest reply has no orders.
     */
    private View emptyView;

    public static Intent newIntent(Context context) {
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.order_list_top_bar);
        topBar.setTitle("我的订单");
        topBar.addBackButton().setOnClickListener(v -> finish());
        findViewById(R.id.order_list_to_search).setOnClickListener(this);
        emptyView = findViewById(R.id.order_list_empty);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.order_list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data, which the adapter treats as an empty list, until the first reply
        // arrives.
        adapter = new OrderListMultiAdapter(null);
        recycler.setAdapter(adapter);
    }

    /**
     * Only the search entry registers this activity as its listener, so any click here opens order
     * search.
     */
    @Override
    public void onClick(View v) {
        startActivity(OrderSearchActivity.newIntent(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no stored user, a null user_id is passed and Retrofit leaves that query parameter
        // out.
        UserBean user = UserManager.getInstance().getUser(this);
        lifecycleProvider.add(RetrofitClient.getInstance().getRetrofit().create(OrderApi.class)
                .getOrderList(user == null ? null : user.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Failed or data-less replies, like network errors that are only logged, leave
                    // the current list and empty view as they were.
                    if (result.isSuccess() && result.getData() != null) {
                        showOrders(result.getData());
                    }
                }, e -> LogUtil.error("order list: " + e)));
    }

    private void showOrders(OrderListData data) {
        List<OrderListEntity> entities = new ArrayList<>();
        for (OrderList order : data.getList()) {
            OrderListEntity entity = new OrderListEntity();
            entity.setItemType(OrderListEntity.TYPE_ITEM);
            entity.setOrderList(order);
            entities.add(entity);
        }
        // The footer is added only after at least one order: two orders give three rows, the last
        // carrying the point totals, while no orders give no rows and the empty view.
        if (!entities.isEmpty()) {
            OrderListEntity footer = new OrderListEntity();
            footer.setItemType(OrderListEntity.TYPE_FOOTER);
            footer.setOrderListPoint(data.getPoint());
            entities.add(footer);
        }
        adapter.setNewData(entities);
        emptyView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
