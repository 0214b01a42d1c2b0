/*
 * One tab of half-price goods for a single round, created through newInstance with a round bean,
 * index and source page name. initContentView reads the arguments and builds the statistics names.
 * onViewReady sets up the vertical recycler and triggers lazyLoad, which loads goods through
 * HalfFareGoodsPresenterImpl on the first visible pass and only updates the position on later
 * passes. The presenter uses the HalfFareGoodsView getters, and the floating-button views come
 * from HalfFareNewActivity's static fields. Loading shows a skeleton over the status view, and
 * pull-to-refresh and retry reload goods with their own codes.
 */
package com.galdetor.shoppingguide.page.mrbj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.model.RushBuyRoundBean;
import com.galdetor.shoppingguide.page.mrbj.adapter.HalfFareGoodsAdapter;
import com.galdetor.shoppingguide.page.mrbj.presenter.HalfFareGoodsPresenter;
import com.galdetor.shoppingguide.page.mrbj.presenter.HalfFareGoodsPresenterImpl;
import com.galdetor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class HalfFareNewGoodsListFragment extends BaseFragment implements
        com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        HalfFareGoodsView {
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    /**
     * Replaced by the "page_obj" argument in initContentView. The default instance only exists
     * until then.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private LinearLayoutManager layoutManager;
    String pageFrom, roundText;
    private String pageKey;

    private HalfFareGoodsPresenter presenter;
    /**
     * Only pageNo gets an explicit initial value here. pageIndex is set from the arguments.
     */
    private int pageIndex, pageNo = 0;
    private String roundShow;

    /**
     * Created in showLoading and hidden in hideLoading. It stays null until the first load starts.
     */
    private SkeletonScreen skeletonScreen;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        // pageIndex is autoboxed to an Integer, which getInt reads back in initContentView.
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", pageFrom);
        HalfFareNewGoodsListFragment halfFareGoodsListFragment = new HalfFareNewGoodsListFragment();
        halfFareGoodsListFragment.setArguments(args);
        return halfFareGoodsListFragment;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // "page_obj" must be present. A null bean would throw on getRound_show.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = PageStatHelper.buildPageName(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        // String concatenation turns a null roundShow into "null". For example, roundShow "10:00"
        // gives roundText "10:00".
        roundText = "" + roundShow;
        // pageKey nests the round text under pageFrom, which in turn nests the fixed column name
        // under the caller's page name.
        pageKey = PageStatHelper.buildPageName(false, pageFrom, roundText);
    }

    @Override
    protected void onViewReady() {
        initRetryListener();
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), HalfFareGoodsAdapter.GOODS_ITEM_TYPE, 5));
        // isPrepared must be true before lazyLoad runs, or its guard skips the load.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is set after the first lazyLoad, so onRefresh cannot run before the
        // list setup has been attempted.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // Rebuilds the same fields as initContentView when roundShow is still unset, so the
        // tracking below has names to send. A round whose round_show is null is re-read on every
        // visible pass.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = PageStatHelper.buildPageName(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundText = "" + roundShow;
            pageKey = PageStatHelper.buildPageName(false, pageFrom, roundText);
        }

        // Exceptions from tracking are swallowed so that becoming visible never fails because of
        // statistics.
        try {
            PageStatHelper.track(activity.getApplicationContext(),
                    "click", roundText, pageFrom, "normal",
                    null);

        } catch (Exception ex) {

        }

        AnalyticsTracker.trackPage(activity.getApplicationContext(), roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {

        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only when the tab is visible, the view is ready and the recycler has been bound.
        if (isVisibleToUser && isPrepared && recyclerGoodsList != null) {
            // Always resets the position to 1 first. On a later pass the last visible item
            // replaces it; for example, a return with item 12 visible ends at updatePosition(12).
            presenter.updatePosition(1);
            // A null adapter marks the first load. Later visible passes skip the network load.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.initList();
                    // The first load uses 70004, pull-to-refresh uses 70001 and retry uses 70002,
                    // so the presenter can tell the three triggers apart.
                    presenter.loadGoods(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareGoodsPresenterImpl(this);
    }

    @Override
    public Activity getPageActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getPageKey() {
        return pageKey;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The floating-button getters delegate to HalfFareNewActivity's static fields, so they
        // return null outside that activity's initViews-to-onDestroy span.
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return HalfFareNewActivity.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return HalfFareNewActivity.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(70001);
    }

    @Override
    public void showLoading(String msg) {
        // Hides any earlier skeleton first, so repeated calls do not stack skeleton screens.
        hideLoading();
        // The skeleton is drawn over loadStatusView and stays until hideLoading hides it.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_half_fare)
                .shimmer(false)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            // Switches the status view to content before removing the skeleton, so the list shows
            // once the skeleton is gone.
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        loadStatusView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // Retry reloads goods without resetting the list, unlike the first load in lazyLoad,
            // which calls initList first.
            loadStatusView.setRetryClickListener(v -> presenter.loadGoods(70002));
        }
    }
}
