/*
 * Drives one round's goods list. initList creates the adapter, routes item clicks to goods detail
 * and sends scrolling to updatePosition. loadGoods then fetches the round's goods into that
 * adapter, so initList must run first. updatePosition keeps the floating counter and its
 * visibility in step with the last visible row.
 */
package com.galdetor.shoppingguide.page.mrbj.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.mrbj.HalfFareGoodsView;
import com.galdetor.shoppingguide.page.mrbj.adapter.HalfFareGoodsAdapter;
import com.galdetor.shoppingguide.page.mrbj.bean.HalfFareGoodsBean;
import com.galdetor.shoppingguide.page.mrbj.net.HalfFareApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 每日半价场次商品: 取场次的商品, 点商品打开详情; 滚过前几项后显示页面的浮动按钮(位置/总数, 回到顶部).
 */
public class HalfFareGoodsPresenterImpl extends BasePresenter<HalfFareGoodsView> implements HalfFareGoodsPresenter {

    /**
     * Pull-to-refresh type; only this type skips showLoading, and every reply clears the swipe
     * layout's refreshing state.
     */
    private static final int TYPE_REFRESH = 70001;
    /**
     * 看到的位置超过它时显示浮动按钮
     */
    private static final int FLOAT_BTN_POSITION = 5;

    private HalfFareGoodsAdapter adapter;

    public HalfFareGoodsPresenterImpl(HalfFareGoodsView view) {
        attachView(view);
    }

    /**
     * @param position 看到的最后一项, 从 1 数起
     */
    @Override
    public void updatePosition(int position) {
        HalfFareGoodsView view = getView();
        // Total is zero until initList has created the adapter.
        int total = adapter == null ? 0 : adapter.getData().size();
        // The shown position is capped at the total: position 25 in a list of 20 shows 20 of 20.
        // Position 7 shows the button, while position 5 hides it because it must exceed
        // FLOAT_BTN_POSITION.
        view.getFloatNumCurrent().setText(String.valueOf(Math.min(position, total)));
        view.getFloatNumTotal().setText(String.valueOf(total));
        view.getFloatBtnLayout().setVisibility(position > FLOAT_BTN_POSITION ? View.VISIBLE : View.GONE);
        // The listener is reassigned on every call; a tap jumps to the first row and resets the
        // counter to 1, which also hides the button.
        view.getFloatToTopLayout().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            updatePosition(1);
        });
    }

    @Override
    public void initList() {
        HalfFareGoodsView view = getView();
        adapter = new HalfFareGoodsAdapter();
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            HalfFareGoodsBean goods = adapter.getItem(position);
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(goods.getId());
            bean.setImage(goods.getImage());
            bean.setGoodsName(goods.getTitle());
            // The view's page key is sent as the event route, so the detail page knows which page
            // opened it.
            bean.setEventRoute(view.getPageKey());
            GoodsRouter.toGoodsDetail(view.getPageActivity(), bean);
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The last visible index is zero-based, so adding 1 gives the one-based position
                // updatePosition expects.
                updatePosition(view.getLayoutManager().findLastVisibleItemPosition() + 1);
            }
        });
    }

    @Override
    public void loadGoods(int type) {
        HalfFareGoodsView view = getView();
        if (type != TYPE_REFRESH) {
            view.showLoading("");
        }
        Map<String, String> map = new HashMap<>();
        map.put("api", "half_price_goods");
        map.put("round_id", String.valueOf(view.getRoundBean().getId()));
        addDisposable(RetrofitClient.getInstance().getRetrofit().create(HalfFareApi.class).getRoundGoods(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Refreshing is cleared before branching, so the spinner stops whether the
                    // reply brings data, nothing or an error.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (!result.isSuccess() || result.getData() == null) {
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData().isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        // New data replaces the old list, then the counter restarts at 1, hiding
                        // the floating button until the user scrolls past five rows.
                        adapter.setNewData(result.getData());
                        updatePosition(1);
                    }
                }, e -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.onError(e);
                }));
    }
}
