/*
 * Shown when an order lookup has no result. It gives the top bar the same title as the result
 * screen, and sends both the back button and the re-search text to the host's backToSearch. The
 * host must be an OrderSearchActivity, since both onAttach overloads cast to it.
 */
package com.galdetor.shoppingguide.page.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utils.TopBarUtil;
import com.dtk.lib_view.topbar.QMUITopBar;

public class OrderSearchNoFg extends BaseMvpFragment {


    public static String resultStrKey = "result_str";

    //宿主Activity
    private OrderSearchActivity activity;

    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.tv_order_re_search)
    AppCompatTextView tvOrderReSearch;


    public static OrderSearchNoFg newInstance(String result) {
        OrderSearchNoFg fragment = new OrderSearchNoFg();
        Bundle bundle = new Bundle();
        bundle.putString(resultStrKey, result);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type.
        activity = (OrderSearchActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (OrderSearchActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the click handlers below see null and do nothing after detach.
        activity = null;
    }


    @Override
    protected BasePresenter createPresenter() {
        // A plain BasePresenter, since this screen makes no requests of its own.
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_search_no_result;
    }


    @Override
    protected void initView(View view) {
        TopBarUtil.init(activity, topBar, false);
        topBar.addBackButton().setOnClickListener(v -> {
            if (activity != null) {
                activity.backToSearch();
            }
        });
        topBar.setTitle("查询结果");

        // Does the same as the back button: both return the user to the search input.
        tvOrderReSearch.setOnClickListener(v -> {
            if (activity != null) {
                activity.backToSearch();
            }
        });
    }
}
