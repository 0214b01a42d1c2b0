/*
 * Drives a brand category page. prepare() wires a horizontal brand strip and a vertical goods list
 * to their adapters. requestData() fetches the category's brand list and feeds the same result to
 * both adapters. The view is attached in the constructor, and prepare() must run before
 * requestData(), because the response callback writes to both adapters. A tapped goods row becomes
 * an IntentGoodsDetailBean that GoodsRouter opens as a detail page.
 */
package com.galdetor.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.brand.BrandCategoryListView;
import com.galdetor.shoppingguide.page.brand.adapter.BrandBacAdapter;
import com.galdetor.shoppingguide.page.brand.adapter.BrandGoodsAdapter;
import com.galdetor.shoppingguide.page.brand.net.BrandApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 品牌分类页面: 取分类(pageId)下的品牌和商品; 品牌列在背景图上, 品牌及商品列在下拉刷新的列表中, 点商品打开详情.
 */
public class BrandCategoryListPresenter extends BasePresenter<BrandCategoryListView> implements BrandCategoryPresenter {

    /**
     * Request type that skips the full-page loading view, since the swipe layout's own spinner is
     * already showing during a pull; every other type shows it.
     */
    private static final int TYPE_REFRESH = 70001;

    private BrandGoodsAdapter goodsAdapter;
    private BrandBacAdapter brandAdapter;

    public BrandCategoryListPresenter(BrandCategoryListView view) {
        attachView(view);
    }

    @Override
    public void prepare() {
        BrandCategoryListView view = getView();
        brandAdapter = new BrandBacAdapter();
        view.getBackRecyclerView().setLayoutManager(
                new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getBackRecyclerView().setAdapter(brandAdapter);
        goodsAdapter = new BrandGoodsAdapter();
        // Rows whose item returns no goods are ignored on tap, so rows without a NormGoodsBean
        // open nothing.
        goodsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            NormGoodsBean goods = goodsAdapter.getItem(position).getGoods();
            if (goods != null) {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                bean.setImage(goods.getImage());
                bean.setGoodsName(goods.getTitle());
                bean.setEventRoute(view.getFromStat());
                GoodsRouter.toGoodsDetail(view.getHostActivity(), bean);
            }
        });
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerView().setAdapter(goodsAdapter);
    }

    @Override
    public void requestData(int type) {
        BrandCategoryListView view = getView();
        if (type != TYPE_REFRESH) {
            view.showLoading("");
        }
        Map<String, String> map = new HashMap<>();
        map.put("api", "brand_list");
        // The category id is read from the view on every call, so a retry or refresh re-queries
        // whatever page id the view currently reports.
        map.put("category_id", String.valueOf(view.getPageId()));
        addDisposable(RetrofitClient.getInstance().getRetrofit().create(BrandApi.class).getBrandList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The spinner is stopped on every outcome, here and in the error callback, so
                    // a pull-to-refresh never stays spinning.
                    view.getSwipeLayout().setRefreshing(false);
                    // A failed result or null data becomes an error carrying the server message.
                    // An empty list shows the empty state and leaves both adapters holding their
                    // previous data.
                    if (!result.isSuccess() || result.getData() == null) {
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData().isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.hideLoading();
                        brandAdapter.setNewData(result.getData());
                        // Both adapters receive the same brand list; toItems converts it into the
                        // items shown in the goods list.
                        goodsAdapter.setNewData(BrandGoodsAdapter.toItems(result.getData()));
                    }
                }, e -> {
                    view.getSwipeLayout().setRefreshing(false);
                    view.onError(e);
                }));
    }
}
