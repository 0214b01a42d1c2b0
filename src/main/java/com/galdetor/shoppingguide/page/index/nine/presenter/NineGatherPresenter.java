/*
 * Pages through one tag's goods into a two-column list and tracks the next page and the server's
 * total. initList must run before requestData, because the request callbacks use the adapter it
 * creates. Requests go into the view's lifecycle provider, and replies come back on the main
 * thread. A reply either replaces the list (page 1) or appends to it (load more). Scrolling
 * updates the shared floating count and back-to-top controls.
 */
package com.galdetor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.log.LogUtil;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.index.home.adapter.HomeCategoryGoodsAdapter;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.galdetor.shoppingguide.page.index.nine.GatherGoodsView;
import com.galdetor.shoppingguide.page.index.nine.net.NineApi;
import com.galdetor.shoppingguide.util.FloatBtnUtil;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 9.9包邮商品列表: 标签取自 intent_tag, 两列商品分页加载, 下拉刷新, 浮动计数与回到顶部, 点击打开详情.
 */
public class NineGatherPresenter implements GatherGoodsPresenter {

    private static final int REQUEST_REFRESH = 70001;
    private static final int REQUEST_INIT = 70002;
    private static final int REQUEST_MORE = 70003;
    /**
     * Ten goods per request; load more asks for the page after the last one loaded.
     */
    private static final int PAGE_SIZE = 10;

    private final GatherGoodsView view;
    private final NineApi api = RetrofitClient.getInstance().getRetrofit().create(NineApi.class);
    private HomeCategoryGoodsAdapter adapter;
    /**
     * The last page loaded successfully. It changes only on success, so a failed load-more retries
     * the same next page.
     */
    private int page = 1;
    /**
     * The server's total goods count for this tag, shown as the floating total and used to end
     * load-more.
     */
    private int total;

    public NineGatherPresenter(GatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        RecyclerView recyclerView = view.getRecyclerGoodsList();
        GridLayoutManager layoutManager = new GridLayoutManager(view.getHostActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Goods items take one of the two columns; any other item type, such as the
                // load-more footer, spans the full row.
                return adapter.getItemViewType(position) == HomeCategoryGoodsAdapter.GOODS_ITEM_TYPE ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeCategoryGoodsAdapter();
        // Load-more fires as the adapter reaches its end and asks for page + 1.
        adapter.setOnLoadMoreListener(() -> requestData(REQUEST_MORE), recyclerView);
        adapter.setOnItemClickListener((clickedAdapter, v, position) -> toGoodsDetail(adapter.getItem(position)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll updates the floating count from the last visible position, the total
                // and the loaded size.
                FloatBtnUtil.updateFloatBtnNum(layoutManager.findLastVisibleItemPosition(), String.valueOf(total),
                        adapter.getData().size(), view.getRelativeFloatBtn(), view.getTvFloatBtnNumCurrent(),
                        view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop(), recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When idle the back-to-top button shows; while scrolling the count shows.
                FloatBtnUtil.switchFloatBtn(newState == RecyclerView.SCROLL_STATE_IDLE
                                ? FloatBtnUtil.FLOAT_BTN_TO_TOP : FloatBtnUtil.FLOAT_BTN_NUM,
                        view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop());
            }
        });
    }

    @Override
    public void requestData(int requestCode) {
        // Example: with page 3 loaded, load-more asks for 4, while the initial load, a retry and a
        // refresh all ask for page 1.
        int target = requestCode == REQUEST_MORE ? page + 1 : 1;
        if (requestCode == REQUEST_INIT) {
            view.showLoadingView();
        }
        // A missing tag is sent as an empty string.
        String tag = view.getIntentData().getStringExtra("intent_tag");
        view.getLifecycleProvider().add(api.getGoods(tag == null ? "" : tag, target, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        // Thrown inside the success consumer, so RxJava routes it to onGoodsError
                        // with the request's code.
                        throw new IllegalStateException(result.getMsg());
                    }
                    showGoods(target, result.getData());
                }, e -> onGoodsError(requestCode, e)));
    }

    private void showGoods(int target, ModuleGoods goods) {
        page = target;
        total = goods.getTotal();
        // Page 1 replaces the data and stops the shared spinner; later pages append.
        if (target == 1) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            adapter.setNewData(goods.getList());
            if (total == 0) {
                view.showEmptyView("");
            } else {
                view.showContentView();
            }
        } else {
            adapter.addData(goods.getList());
        }
        // Example: total 25 and page size 10 give 10, 20 and then 25 items after page 3, and 25 >=
        // 25 ends load-more. Total 0 also ends it right away.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onGoodsError(int requestCode, Throwable e) {
        LogUtil.error("nine goods: " + e);
        // A failed load-more only marks the footer failed and a failed refresh only stops the
        // spinner, so the loaded list stays. An initial load or retry shows the error view.
        if (requestCode == REQUEST_MORE) {
            adapter.loadMoreFail();
        } else if (requestCode == REQUEST_REFRESH) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        } else {
            view.showErrorView(e);
        }
    }

    private void toGoodsDetail(NormGoodsBean goods) {
        // A null item from a bad position opens nothing.
        if (goods == null) {
            return;
        }
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        // The route ends with the tab's title from intent_title.
        bean.setEventRoute("9.9包邮/" + view.getIntentData().getStringExtra("intent_title"));
        GoodsRouter.toGoodsDetail(view.getHostActivity(), bean);
    }
}
