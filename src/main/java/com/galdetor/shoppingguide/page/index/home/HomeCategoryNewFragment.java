/*
 * Shows one tab of the home page's category section as a two-column goods grid with a sort view
 * and pull-to-refresh. onViewReady reads the page arguments, builds the stat key, sets up the grid
 * and the refresh listener, then marks the view prepared and calls lazyLoad. lazyLoad starts the
 * first load only once the page is both prepared and visible. Loading is handed to a
 * HomeCategoryPresenter, which calls back into the loading, error and empty methods here and
 * reaches the views through the getters. Login changes arrive over EventBus between onCreateView
 * and onDestroyView.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.index.home.adapter.HomeCategoryGoodsAdapter;
import com.galdetor.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.galdetor.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.galdetor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.widget.GoodsListOrderByView;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页模块页面
 * 新的首页分类，和排序联动
 */
public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    /**
     * Two-column grid created in onViewReady; it is null until then, so getLayoutManager returns
     * null if called earlier.
     */
    private GridLayoutManager layoutManager;

    /**
     * Request codes passed to presenter.loadGoodsList to say which load is asked for:
     * pull-to-refresh uses 70001, while the first load and the error retry use 70002.
     */
    private static final int REQUEST_REFRESH_GOODS_LIST = 70001;
    // 初始化获取分类模块内容
    private static final int REQUEST_INIT_CATEGORY_GOODS_LIST_PARAMS = 70002;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    // 前一个界面传输的页面参数
    private String pageId = "";
    private String pageName = "";
    // 上一个界面 分类 -- tab位置
    private int pageIndex = 1;
    // 上一个界面的统计标记，用于用户行为统计
    private String pageFromStat = "";
    // 本页面的统计标记，用于用户行为统计
    private String pageStatKey = "";
    private HomeCategoryPresenter presenter;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Null until showLoading first runs, which is why hideLoading checks it.
     */
    private SkeletonScreen skeletonScreen;

    /**
     * pageId arrives as an int and is stored as text, so 12 becomes "12"; pageName is stored
     * through the same string concatenation. These four keys are the ones onViewReady and
     * onVisible read back.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex, final String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pageName);
        args.putString("page_id", "" + pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the four @Bind fields through the generated binder. The EventBus registration that
        // follows is undone in onDestroyView.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited rootView field instead of returning the view.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    /**
     * 初始化P层内容
     */
    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    /**
     * 初始化UI和内容
     */
    @Override
    protected void onViewReady() {
        // 接收模块的基本传参
        String id = getArguments().getString("page_id");
        // Empty or missing arguments keep the "" defaults, so pageId and pageName are not left
        // null here.
        if (!TextUtils.isEmpty(id)) {
            pageId = id;
        }
        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            pageName = name;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        // The stat label uses pageIndex plus one: pageIndex 0 gives "首页顶部分类1", and a missing
        // page_index defaults to 1 and gives "首页顶部分类2".
        pageStatKey = PageStatHelper.buildPageName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));

        // 初始化加载视图
        setupLoadStatusView();
        // 初始化recyclerviewer相关
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity()
                .getApplicationContext(), HomeCategoryGoodsAdapter.GOODS_ITEM_TYPE, 0);
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        // 刷新加载控件监听
        mSwipeToLoadLayout.setOnRefreshListener(HomeCategoryNewFragment.this);
        // isPrepared must be set before lazyLoad, which does nothing until both this flag and
        // isVisibleToUser are true.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 加载内容
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The start position is reset to 1 on every qualifying call. On a first load it stays
            // 1; otherwise it is replaced below.
            presenter.setStartPosition(1);
            // A null adapter means no list has been attached yet, so the request parameters, the
            // top data and the goods list are all loaded. On later calls only the last visible
            // grid position is recorded as the start position, for example 9 if item 9 is the last
            // one on screen.
            if (recyclerGoodsList.getAdapter() == null) {
                // 首次加载
                presenter.initRequestParams();
                presenter.loadTopData();
                presenter.loadGoodsList(REQUEST_INIT_CATEGORY_GOODS_LIST_PARAMS);
            } else {
                // 获取界面加载起始位置
                presenter.setStartPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (pageId == null) {
            pageName = getArguments().getString("page_name");
            pageId = getArguments().getString("page_id");
            // 上一个界面 分类 -- tab位置
            pageIndex = getArguments().getInt("page_index", 1);
            // 上一个界面的统计标记，用于用户行为统计
            pageFromStat = getArguments().getString("page_from_stat", "");
            pageStatKey = PageStatHelper.buildPageName(false, pageFromStat, "首页顶部分类" + (pageIndex + 1));
        }
        // Each time the tab becomes visible, a click is tracked under the same "首页顶部分类" label used
        // in pageStatKey, followed by a page view under pageName.
        PageStatHelper.track(activity.getApplicationContext(), "click", "首页顶部分类" + (pageIndex + 1),
                pageFromStat, "normal", null);
        // 行为统计
        AnalyticsTracker.trackPage(activity.getApplicationContext(), pageName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Event Bus
     * 登录状态变化时刷新内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        // The presenter is created in initPresenter; this check guards against an event delivered
        // before that.
        if (presenter != null) {
            presenter.onLoginStateChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which is why hideLoading, onError and showEmptyView
        // check loadStatusView for null. The isRegistered check lets unregister run only while
        // this fragment is registered.
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list with the refresh code rather than the init code.
        presenter.loadGoodsList(REQUEST_REFRESH_GOODS_LIST);
    }

    @Override
    public void showLoading(String event) {
        // Hiding first removes any skeleton still showing before a new one is bound over
        // loadStatusView. The new one shimmers on a 1000 ms cycle at a 30 degree angle.
        hideLoading();
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_home_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable error) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmptyView() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void setupLoadStatusView() {
        // Retry reloads with the init request code, and only while the fragment still holds an
        // activity.
        loadStatusView.setRetryClickListener(view -> {
            if (activity != null) {
                presenter.loadGoodsList(REQUEST_INIT_CATEGORY_GOODS_LIST_PARAMS);
            }
        });
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getCurrentActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getPageStatKey() {
        return pageStatKey;
    }

    @Override
    public View getSnapTopLine() {
        // The snap lines come from IndexHomeNewFragment's static methods rather than from this
        // fragment's own layout.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getDragFloatAdView() {
        // The floating ad and button views also come from IndexHomeNewFragment, not from this
        // fragment's layout.
        return IndexHomeNewFragment.getDragFloatAdView();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeNewFragment.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeNewFragment.getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }
}
