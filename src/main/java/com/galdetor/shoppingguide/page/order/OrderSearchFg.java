/*
 * Shows the result of an order lookup. newInstance stores the searched order id and a JSON result
 * string in the arguments. initView sets up the top bar and the RecyclerView, then parses that
 * JSON into one row per result plus a trailing footer row. Tapping a row's claim button opens a
 * confirmation dialog whose positive button asks OrderSearchPresenter to claim orderId.
 * onClaimSuccess then closes the host and opens the order list. The host must be an
 * OrderSearchActivity: both onAttach overloads cast to it, and back navigation calls its
 * backToSearch.
 */
package com.galdetor.shoppingguide.page.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.order.adapter.OrderSearchListMultiAdapter;
import com.galdetor.shoppingguide.page.order.contract.OrderSearchContract.OrderSearchView;
import com.galdetor.shoppingguide.page.order.presenter.OrderSearchPresenter;
import com.galdetor.shoppingguide.page.order.entity.OrderSearchEntity;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.galdetor.shoppingguide.widget.dialog.NormalDialog;
import com.dtk.lib_base.entity.OrderSearchList;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utils.TopBarUtil;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchFg extends BaseMvpFragment implements OrderSearchView {


    /**
     * These keys are shared by newInstance, which writes them, and loadSearchResults, which reads
     * them, so both sides must use these same fields.
     */
    public static String searchOrderIdKey = "search_order_id";
    public static String resultStrKey = "result_str";

    //宿主Activity
    private OrderSearchActivity activity;


    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.rec_order_search_list)
    RecyclerView recOrderSearchList;

    //多条目列表适配器
    private OrderSearchListMultiAdapter adapter;
    //数据集
    private List<OrderSearchEntity> items = new ArrayList<OrderSearchEntity>();
    //已领取订单的标记
    private List<Boolean> claimFlags = new ArrayList<Boolean>();

    /**
     * Filled from the arguments in loadSearchResults and sent to the presenter when a claim is
     * confirmed.
     */
    private String orderId;

    @Override
    protected BasePresenter createPresenter() {
        return createOrderSearchPresenter();
    }

    public static OrderSearchFg newInstance(String searchOrderId, String result) {
        OrderSearchFg fragment = new OrderSearchFg();
        Bundle bundle = new Bundle();
        bundle.putString(resultStrKey, result);
        bundle.putString(searchOrderIdKey, searchOrderId);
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
        // Cleared so that late clicks see null and skip backToSearch instead of using a detached
        // host.
        activity = null;
    }


    /**
     * createPresenter delegates here, so a subclass can return a different OrderSearchPresenter.
     */
    protected OrderSearchPresenter createOrderSearchPresenter() {
        return new OrderSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_search_result;
    }


    @Override
    protected void initView(View view) {
        // Relies on activity, which onAttach has already set before the view is created.
        TopBarUtil.init(activity, topBar, false);
        topBar.addBackButton().setOnClickListener(v -> {
            if (activity != null) {
                activity.backToSearch();
            }
        });

        topBar.setTitle("查询结果");

        //配置RecyclerView
        recOrderSearchList.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with the empty items list; loadSearchResults later replaces its
        // contents through setNewData.
        adapter = new OrderSearchListMultiAdapter(
                items
        );
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the claim button reacts; the tapped position is not used, because the
                // dialog always claims orderId.
                switch (view.getId()) {
                    case R.id.tv_order_claim:
                        showClaimDialog();
                        break;
                    default:
                        break;
                }
            }
        });
        recOrderSearchList.setAdapter(adapter);

        loadSearchResults();
    }

    private void showClaimDialog() {
        NormalDialog.Builder builder = new NormalDialog.Builder(activity);
        builder.setMessage1("您确认要将订单领回家吗？");
        builder.setPosText("确认");
        builder.setNegText("取消");
        builder.setMessage2("领取订单后，您将获得佣金哦~");
        builder.setNegListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPosListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((OrderSearchPresenter) getPresenter()).claimOrder(activity.getApplicationContext(), orderId);
                dialog.dismiss();
            }
        });
        builder.setCanceledOnTouchOutside(false);

        NormalDialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //加载查询结果
    private void loadSearchResults() {
        // Read before the JSON is parsed, so orderId is set even when the result string is empty.
        orderId = getArguments().getString(searchOrderIdKey);

        String orderSearchJson = getArguments().getString(resultStrKey);

        // With an empty or null string nothing is parsed, and the list stays empty.
        if (!TextUtils.isEmpty(orderSearchJson)) {
            Gson orderSearchGson = new Gson();
            try {
                List<OrderSearchList> orderSearchResults = orderSearchGson.fromJson(
                        orderSearchJson,
                        new TypeToken<List<OrderSearchList>>() {
                        }.getType()
                );
                // A null or empty parse result also leaves the list untouched, so no footer row is
                // added either.
                if (orderSearchResults != null && orderSearchResults.size() > 0) {
                    List<OrderSearchEntity> entities = new ArrayList<OrderSearchEntity>();
                    OrderSearchEntity searchEntity;
                    // A recreated view parses the same results again, so flags start over.
                    claimFlags.clear();
                    for (OrderSearchList searchList : orderSearchResults) {
                        searchEntity = new OrderSearchEntity();
                        // Only results whose claim equals 1 add a flag, so the size of claimFlags
                        // is the number of claimed results.
                        if (searchList.getClaim() == 1) {
                            claimFlags.add(true);
                        }
                        searchEntity.setItemType(OrderSearchEntity.TYPE_ITEM);
                        searchEntity.setOrderSearchList(searchList);
                        entities.add(searchEntity);
                    }

                    // Example: with 3 results of which 2 have claim 1, the list becomes 3 items
                    // plus a footer with hasClaims true and allClaimed false, because 2 is not 3;
                    // with all 3 claimed, both flags are true; with none claimed, both stay false.
                    OrderSearchEntity footerEntity = new OrderSearchEntity();
                    footerEntity.setItemType(OrderSearchEntity.TYPE_FOOTER);
                    if (claimFlags != null && claimFlags.size() > 0) {
                        footerEntity.setHasClaims(true);
                        if (claimFlags.size() == orderSearchResults.size()) {
                            footerEntity.setAllClaimed(true);
                        }
                    }
                    entities.add(footerEntity);
                    adapter.setNewData(entities);
                }
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public void onClaimSuccess() {
        // The host is finished and the order list is started from it, so the search screen does
        // not remain behind the list.
        activity.finish();
        activity.startActivity(OrderListActivity.newIntent(activity));
        showToast("订单已领取成功~");
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortText(msg);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
