/*
 * Runs the 9.9 free-shipping tab page for the view attached in the constructor. One config request
 * fills a four-column navigation grid and builds a NineGoodsListFragment for each tab. These go
 * into a pager bound to the tab strip, and the page then shows content or empty. The pages list
 * stays index-aligned with the pager, so refresh can hand pull-to-refresh to the current tab's
 * fragment, and it reloads the whole page while no tabs exist.
 */
package com.galdetor.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.index.nine.IndexNineView;
import com.galdetor.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.galdetor.shoppingguide.page.index.nine.bean.NineConfigBean;
import com.galdetor.shoppingguide.page.index.nine.net.NineApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.intent.navigation.PageNavigator;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 9.9包邮页: 顶部导航(点击按其跳转打开), 标签与各标签的商品列表页, 下拉刷新当前标签.
 */
public class IndexNinePresenter extends BasePresenter<IndexNineView> {

    /**
     * Same value as the lists' initial-load code; only this code shows the loading view.
     */
    private static final int REQUEST_INIT = 70002;

    private final NineApi api = RetrofitClient.getInstance().getRetrofit().create(NineApi.class);
    /**
     * Rebuilt on each successful config; position i is the pager's page i.
     */
    private final List<NineGoodsListFragment> pages = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        attachView(view);
    }

    /**
     * 导航与标签; 70002 首次加载与重试时显示加载中
     */
    public void requestData(int requestCode) {
        if (requestCode == REQUEST_INIT) {
            getView().showLoadingView();
        }
        addDisposable(api.getNineConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Thrown inside the success consumer, so RxJava passes it to the error
                    // consumer and a bad result shows the error view like a failed request.
                    if (!result.isSuccess() || result.getData() == null) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    if (getView().getViewPager() != null) {
                        showConfig(result.getData());
                    }
                }, e -> {
                    LogUtil.error("nine config: " + e);
                    // The pager check skips UI work once the view is gone; otherwise the spinner
                    // is stopped and the error state shown.
                    if (getView().getViewPager() != null) {
                        getView().getSwipeToLoadLayout().setRefreshing(false);
                        getView().showErrorView(e);
                    }
                }));
    }

    private void showConfig(NineConfigBean config) {
        IndexNineView view = getView();
        List<NineConfigBean.Navigation> navigation = config.getNavigation();
        BaseQuickAdapter<NineConfigBean.Navigation, BaseViewHolder> navigationAdapter =
                new BaseQuickAdapter<NineConfigBean.Navigation, BaseViewHolder>(R.layout.item_nine_navigation, navigation) {
                    @Override
                    protected void convert(BaseViewHolder helper, NineConfigBean.Navigation item) {
                        ImageLoader.with(mContext).load(item.getPic(), helper.getView(R.id.nine_navigation_pic));
                        helper.setText(R.id.nine_navigation_title, item.getTitle());
                    }
                };
        // getItem can return null for a bad position; openNavigation ignores that case.
        navigationAdapter.setOnItemClickListener((clickedAdapter, v, position) -> openNavigation(navigationAdapter.getItem(position)));
        view.getNavigationRecyclerView().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getNavigationRecyclerView().setAdapter(navigationAdapter);

        List<NineConfigBean.Tab> tabs = config.getTabs();
        // Cleared first, so a reload replaces the old tab pages instead of adding to them.
        pages.clear();
        List<String> titles = new ArrayList<>();
        for (NineConfigBean.Tab tab : tabs) {
            pages.add(NineGoodsListFragment.newInstance(tab.getName(), tab.getTag()));
            titles.add(tab.getName());
        }
        // The pages go into the view's child fragment manager, so they live and die with this
        // page.
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getHostFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        // Stops a pull-to-refresh that reloaded the whole page when no tabs existed yet.
        view.getSwipeToLoadLayout().setRefreshing(false);
        // No tabs means the empty state, even when navigation entries exist.
        if (pages.isEmpty()) {
            view.showEmptyView("");
        } else {
            view.showContentView();
        }
    }

    private void openNavigation(NineConfigBean.Navigation item) {
        if (item == null || item.getJump() == null) {
            return;
        }
        IntentDataBean bean = new IntentDataBean();
        // The jump's type and value are copied; the entry's title and the event route go to
        // JumpRouter with them.
        bean.setType(item.getJump().getJump_type());
        bean.setUrl(item.getJump().getJump_value());
        bean.setTitle(item.getTitle());
        bean.setEventRoute("9.9包邮/导航");
        JumpRouter.jump(bean, getView().getHostActivity());
    }

    /**
     * 推送等带来的外链, 在网页中打开
     */
    public void handleUrl(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpRouter.TYPE_WEB);
        bean.setUrl(url);
        PageNavigator.openWebPage(getView().getHostActivity(), true, null, bean);
    }

    /**
     * 下拉刷新当前标签的商品; 尚无标签时重新加载整页
     */
    public void refresh() {
        int current = getView().getViewPager().getCurrentItem();
        // Example: before any config loads, pages is empty and the current item is 0, so 0 < 0
        // fails and the whole page reloads with the loading view.
        if (current < pages.size()) {
            pages.get(current).refresh();
        } else {
            requestData(REQUEST_INIT);
        }
    }
}
