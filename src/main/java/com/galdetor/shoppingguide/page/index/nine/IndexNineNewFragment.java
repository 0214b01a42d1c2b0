/*
 * Hosts a home page screen whose top navigation list, tab indicator and pager are filled by
 * IndexNinePresenter, which reaches them through the IndexNineView getters. initContentView
 * inflates the layout and finds the outer views; onViewReady then wires the tab strip, the
 * pull-to-refresh gate and the floating buttons before it triggers the first lazy load. The
 * floating button views and the refresh layout live in static fields behind static getters, so
 * they belong to whichever instance last built its view, and onDestroyView clears them. Loading,
 * empty, error and content states are shown through the bound LoadStatusView.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    private IndexNinePresenter presenter;

    /**
     * Static, so every instance shares it; the app bar listener toggles its refresh permission.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    /**
     * Last vertical offset the app bar reported: 0 when fully expanded and negative as it
     * collapses. onDestroyView does not reset it.
     */
    public static int appBarOffset = 0;

    /**
     * 外链地址
     */
    private String url = "";
    private boolean pendingLoad = false;

    /**
     * Stores tag in the arguments bundle under the key "tag", so it survives fragment recreation.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle arg = new Bundle();
        arg.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * These static getters return null before onViewReady and after onDestroyView, so callers must
     * check for null.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private LinearLayout topBase;
    private CustomTabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the four bound fields; this is why the show*View
        // methods null-check loadStatusView.
        ButterKnife.unbind(this);
        // The static views would keep this view tree and its activity alive.
        swipeToLoadLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    // 返回键不在此处消费
    public boolean filterKeyEvent(int keyCode, KeyEvent event) {
        // For example, KEYCODE_BACK gives false and any other key gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        AnalyticsTracker.trackPage(activity.getApplicationContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; rootView is the base class field that the later findViewById
        // calls and onViewReady search.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        // Top padding equal to the status bar height pushes the top block below the status bar.
        topBase.setPadding(0, statusBarHeight, 0, 0);

        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onViewReady() {
        // Registered first, so a retry tap re-requests data with the same code as the initial
        // load.
        setRetryListener();

        //添加表头indicator
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        //设置刷新回调监听
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh stays off until the app bar listener reports a non-negative offset.
        swipeToLoadLayout.setRefreshEnabled(false);

        // 浮动按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
                // Pull-to-refresh is allowed only while the bar is fully expanded: an offset of
                // -120 disables it, and 0 re-enables it.
                if (appBarOffset < 0) {
                    swipeToLoadLayout.setRefreshEnabled(false);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(true);
                }
            }
        });

        // isPrepared must be set before lazyLoad, whose guard also needs isVisibleToUser; if the
        // fragment is not yet visible, this call loads nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // presenter must exist before handleIntent or lazyLoad run, since both call it without a
        // null check.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        String type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // Both the INTENT_FROM_TYPE string and the intentBean extra must be present; otherwise url
        // keeps its previous value and nothing is loaded.
        if (type != null && intentBean != null) {
            url = intentBean.getUrl();
            pendingLoad = true;
            if (pendingLoad) {
                presenter.handleUrl(url);
                pendingLoad = false;
            }
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        // 仅在可见且视图已就绪时加载
        if (isVisibleToUser && isPrepared) {
            // Exceptions from the check or the request are caught and dropped, so a failed first
            // load leaves the pager without an adapter, and the next visible lazyLoad tries again.
            try {
                //每次可见都判断适配器是否已经创建，有就什么也不做，没有就去加载数据
                if (viewpager.getAdapter() == null) {
                    presenter.requestData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager() {
        // Returns the child manager, so fragments added through it are owned by this fragment
        // rather than by its activity.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void onRefresh() {
        // Reached only while refresh is enabled, that is, while the app bar is fully expanded.
        presenter.refresh();
    }

    @Override
    public void showEmptyView(String message) {
        // loadStatusView is null after onDestroyView, so late presenter callbacks are ignored;
        // message is not displayed.
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoadingView() {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showErrorView(Throwable e) {
        // The throwable is not inspected; every failure shows the same error state.
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContentView() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        presenter.requestData(70002);
                    }
                }
            });
        }
    }
}
