/*
 * Drives one home category page. initRequestParams must run first: it sets the shared query
 * defaults, creates the adapter and wires load-more, item clicks, scrolling and the sort control.
 * loadTopData rebuilds the adapter's header views from pick modules. loadGoodsList fetches a page,
 * and its result goes to showGoods or onGoodsError according to the request code. page and total
 * change only on success and drive both paging and the floating counter.
 */
package com.galdetor.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.log.LogUtil;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.index.home.HomeCategoryView;
import com.galdetor.shoppingguide.page.index.home.adapter.HomeCategoryGoodsAdapter;
import com.galdetor.shoppingguide.page.index.home.bean.ModuleGoods;
import com.galdetor.shoppingguide.page.index.home.net.HomeApi;
import com.galdetor.shoppingguide.page.index.home.obj.HomePickData;
import com.galdetor.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.galdetor.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.galdetor.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 首页分类页: 顶部精选模块(拼图样式), 两列商品分页加载, 排序, 下拉刷新, 浮动计数与回到顶部.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    private static final int REQUEST_REFRESH = 70001;
    private static final int REQUEST_INIT = 70002;
    /**
     * Used only by the load-more listener, and it asks for page + 1 instead of page 1.
     */
    private static final int REQUEST_MORE = 70003;
    private static final int PAGE_SIZE = 10;

    private final HomeCategoryView view;
    private final HomeApi api = RetrofitClient.getInstance().getRetrofit().create(HomeApi.class);
    /**
     * Category, sort and page size shared by every request; page is never stored here, since each
     * request adds it to its own copy.
     */
    private final Map<String, String> params = new HashMap<>();
    private HomeCategoryGoodsAdapter adapter;
    /**
     * Last page that loaded successfully; a failed request leaves it alone, so a retry asks for
     * the same page again.
     */
    private int page = 1;
    /**
     * Goods total from the latest successful response; it stays 0 until the first page arrives.
     */
    private int total;
    private int startPosition;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setStartPosition(int position) {
        startPosition = position;
        // This guard means a call made before initRequestParams, or before any goods have arrived,
        // neither touches a null adapter nor shows a count for an empty list.
        if (adapter != null && !adapter.getData().isEmpty()) {
            updateFloatNum(startPosition);
        }
    }

    @Override
    public void initRequestParams() {
        params.put("cat_id", view.getPageId());
        params.put("sort", "0");
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // The adapter is created only here, so loadTopData, loadGoodsList and the listeners below
        // all depend on this call having run.
        adapter = new HomeCategoryGoodsAdapter();
        GridLayoutManager layoutManager = view.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With span count 2, a goods row takes one column, while pick headers and the
                // load-more footer take both.
                return adapter.getItemViewType(position) == HomeCategoryGoodsAdapter.GOODS_ITEM_TYPE
                        ? 1 : layoutManager.getSpanCount();
            }
        });
        adapter.setOnLoadMoreListener(() -> loadGoodsList(REQUEST_MORE), view.getRecyclerView());
        adapter.setOnItemClickListener((clickedAdapter, v, position) -> toGoodsDetail(adapter.getItem(position)));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the last visible position, so the counter shows how far down the user has
                // seen.
                updateFloatNum(view.getLayoutManager().findLastVisibleItemPosition());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves, the count shows; when it comes to rest, the count is
                // swapped for the back-to-top button.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (view.getFloatBtnNumBase() != null) {
                    view.getFloatBtnNumBase().setVisibility(idle ? View.GONE : View.VISIBLE);
                    view.getFloatToTopBase().setVisibility(idle ? View.VISIBLE : View.GONE);
                }
            }
        });
        // A sort change overwrites sort in the shared params, jumps to the top and reloads page 1
        // with the loading indicator.
        view.getOrderView().setOnOrderChangeListener(order -> {
            params.put("sort", String.valueOf(order));
            view.getRecyclerView().scrollToPosition(0);
            loadGoodsList(REQUEST_INIT);
        });
    }

    @Override
    public void loadTopData() {
        api.getPicks(view.getPageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Failures are only logged, and the header area stays as it was.
                    if (result.isSuccess() && view.getRecyclerView() != null) {
                        showPicks(result.getData());
                    }
                }, e -> LogUtil.error("home picks: " + e));
    }

    private void showPicks(List<HomePickData> picks) {
        // Headers are cleared first, so repeated loads don't stack duplicate modules.
        adapter.removeAllHeaderView();
        for (int i = 0; picks != null && i < picks.size(); i++) {
            HomePickData pick = picks.get(i);
            // Module types other than 2, 3 and 4 get no view.
            if (pick.getModuleType() == 2) {
                JigsawPuzzleStyle2View jigsaw = new JigsawPuzzleStyle2View(view.getCurrentActivity());
                jigsaw.bindData(pick, 2);
                adapter.addHeaderView(jigsaw);
            } else if (pick.getModuleType() == 3) {
                JigsawPuzzleStyle3View jigsaw = new JigsawPuzzleStyle3View(view.getCurrentActivity());
                jigsaw.bindData(pick, i);
                adapter.addHeaderView(jigsaw);
            } else if (pick.getModuleType() == 4) {
                JigsawPuzzleStyle4View jigsaw = new JigsawPuzzleStyle4View(view.getCurrentActivity());
                jigsaw.bindData(pick, i);
                adapter.addHeaderView(jigsaw);
            }
        }
    }

    @Override
    public void loadGoodsList(int requestCode) {
        // After page 3 has loaded, REQUEST_MORE asks for 4, while init and refresh always ask for
        // 1.
        int target = requestCode == REQUEST_MORE ? page + 1 : 1;
        if (requestCode == REQUEST_INIT) {
            view.showLoading("");
        }
        // A copy, so the page number never leaks into the shared params.
        Map<String, String> query = new HashMap<>(params);
        query.put("page", String.valueOf(target));
        api.getCategoryGoods(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        // RxJava sends an exception thrown in onNext to the error consumer, so a
                        // failed or empty result takes the same path as a network error.
                        throw new IllegalStateException(result.getMsg());
                    }
                    showGoods(target, result.getData());
                }, e -> onGoodsError(requestCode, e));
    }

    private void showGoods(int target, ModuleGoods goods) {
        // The screen may be gone by the time the response lands; then nothing, not even page, is
        // updated.
        if (view.getRecyclerView() == null) {
            return;
        }
        page = target;
        total = goods.getTotal();
        // Page 1 replaces the list and ends both the loading view and pull-to-refresh; later pages
        // append.
        if (target == 1) {
            view.hideLoading();
            view.getSwipeToLoadLayout().setRefreshing(false);
            adapter.setNewData(goods.getList());
            if (total == 0) {
                view.showEmptyView();
            }
        } else {
            adapter.addData(goods.getList());
        }
        // With total 25 and page size 10, page 2 leaves 20 items and more can load, while page 3
        // brings 25 and loading ends.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    private void onGoodsError(int requestCode, Throwable e) {
        LogUtil.error("home category goods: " + e);
        if (view.getRecyclerView() == null) {
            return;
        }
        // The request code picks the recovery: a failed load-more puts the footer in its failed
        // state, a failed refresh just stops the spinner and keeps the old list, and only an
        // initial load or a sort change reports to the view.
        if (requestCode == REQUEST_MORE) {
            adapter.loadMoreFail();
        } else if (requestCode == REQUEST_REFRESH) {
            view.getSwipeToLoadLayout().setRefreshing(false);
        } else {
            view.onError(e);
        }
    }

    @Override
    public void onLoginStateChanged() {
        // Refreshes only when goods are already shown; before the first page this does nothing.
        if (adapter != null && !adapter.getData().isEmpty()) {
            loadGoodsList(REQUEST_REFRESH);
        }
    }

    private void toGoodsDetail(NormGoodsBean goods) {
        if (goods == null) {
            return;
        }
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        // Tags the detail page with this page's stat key as its event route.
        bean.setEventRoute(view.getPageStatKey());
        GoodsRouter.toGoodsDetail(view.getCurrentActivity(), bean);
    }

    /**
     * 浮动按钮: 列表离开顶部后显示, 计数为看到的第几个商品/商品总数
     */
    private void updateFloatNum(int lastVisiblePosition) {
        if (view.getFloatBtnBase() == null || view.getLayoutManager() == null) {
            return;
        }
        // With 2 header views and last visible position 5, the count is 5 - 2 + 1 = 4 goods seen.
        // A header position gives 0 through max, and a footer position past the goods is capped at
        // total below.
        int current = Math.max(0, lastVisiblePosition - adapter.getHeaderLayoutCount() + 1);
        view.getCurrentNumText().setText(String.valueOf(Math.min(current, total)));
        view.getTotalNumText().setText(String.valueOf(total));
        // The button shows only once the first visible position is past 0, that is, once the list
        // has left its top.
        view.getFloatBtnBase().setVisibility(
                view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }
}
