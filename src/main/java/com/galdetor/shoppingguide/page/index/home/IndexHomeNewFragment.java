/*
 * Drives the home screen: a header with search, sign-in and message entries, a tab strip over a
 * ViewPager of pages, a category grid popup, floating buttons, a floating ad and a login tip.
 * onCreateView binds the fields, registers with EventBus and adjusts the ad margin.
 * initContentView inflates the layout and keeps several views in static fields for static getters.
 * onViewReady installs the tabs, starts the presenter and wires clicks. IndexHomePresenter fills
 * and updates the screen through the IndexHomeView getters at the end. Popup state lives in
 * popState and the static popShown, both changed only by setPopVisible. onDestroyView undoes the
 * binding, the registration and the static references.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.GuideApplication;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.config.stats.ConfigStats;
import com.galdetor.shoppingguide.model.SystemDt;
import com.galdetor.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.galdetor.shoppingguide.page.personal.login.LoginActivity;
import com.galdetor.shoppingguide.page.personal.msg.MessageActivity;
import com.galdetor.shoppingguide.page.user0719.page.user.SignInNewActivity;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.util.picload.PicLoadUtil;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.util.stat.track.event.StatEvent;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.galdetor.shoppingguide.widget.HomeLoginTipView;
import com.galdetor.shoppingguide.widget.MyGridView;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LoginPoster;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_base.storage.KeyValueStore;
import com.dtk.lib_base.util.AppConfigUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 首页大类
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    @Bind(R.id.index_home_new_sub_base)
    LinearLayout index_home_new_sub_base;
    @Bind(R.id.index_home_view_pager)
    HackyViewPager indexHomeViewPager;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    /**
     * Set in onCreateView and nulled in onDestroyView. Because it is static, it refers to the view
     * of whichever instance most recently ran onCreateView.
     */
    public static LinearLayout floatBase;
    /**
     * Hidden (GONE) when the category popup opens, and made visible again when an on-screen popup
     * is dismissed.
     */
    static LinearLayout dragFloatAdView;

    @Bind(R.id.login_tip_view)
    HomeLoginTipView homeLoginTipView;

    /**
     * 首页顶部搜索区域
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.img_index_home_not_sign_pic)
    AppCompatButton img_index_home_not_sign_pic;
    @Bind(R.id.img_index_home_not_sign_pic2)
    AppCompatButton img_index_home_not_sign_pic2;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.layout_title_style4_base)
    View layoutTitleStyle4Base;
    @Bind(R.id.search_edit_border_layout)
    LinearLayout search_edit_border_layout;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;
    @Bind(R.id.linear_index_home_msg_base2)
    LinearLayout linear_index_home_msg_base2;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.index_home_category_root)
    RelativeLayout index_home_category_root;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;

    @Bind(R.id.index_home_search_base)
    LinearLayout indexHomeNewTopBase;
    /**
     * These statics are filled in initContentView, read through the static getters below by code
     * that holds no fragment reference, and nulled in onDestroyView.
     */
    private static View snapTopLine;
    private static View snapBottomLine;
    private static LinearLayout strategyBase;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatToTopBase;
    private static RelativeLayout floatBtnBase;

    @Bind(R.id.image_float_index_ad)
    SuperDraweeView imageFloatContent;

    /**
     * Read in onViewReady and applied as the header's top padding, so the header content starts
     * below the status bar.
     */
    private int statusBarHeight;

    /**
     * 首页分类
     * */
    @Bind(R.id.linear_index_home_category_pick_remind)
    LinearLayout linearIndexHomeCategoryPickRemind;
    @Bind(R.id.img_index_home_category_pick_pic)
    ImageView imgIndexHomeDeploy;
    @Bind(R.id.index_home_category_pop_base)
    LinearLayout linearIndexHomePopBase;
    @Bind(R.id.index_home_grid_pop_category)
    MyGridView gridViewIndexHomePop;
    @Bind(R.id.index_home_v_pop_close)
    View viewIndexHomePopClose;

    /**
     * Holds 0 while the popup is closed and 1 while it is open. The category button toggles on
     * this value. A close request returns it to 0 only if the popup base is actually on screen at
     * that moment.
     */
    private int popState;
    // 分类弹窗开关
    public static boolean popShown = false;
    /**
     * Reassigned on every show or dismiss. It holds only the most recently started animation.
     */
    private Animation popAnimation;

    /**
     * Stays null until onViewReady inflates the tab layout into frame_index_home_tab_base, so
     * getTabLayout returns null before then.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;

    /**
     * 首页控制
     */
    private IndexHomePresenter presenter;

    /**
     * 改变状态变化
     */
    private IndexHomeNewFragment.OnVisibilityChangeListener visibilityListener;

    /**
     * Within this file it is only ever assigned false, in onDestroyView.
     */
    public static boolean active = false;

    /**
     * Stores tag in the arguments bundle under the key "tag". The fragment has no other state
     * until the framework creates its view.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each static getter below returns null before initContentView runs and after onDestroyView.
     * Callers must check for null.
     */
    public static View getSnapTopLine() {
        return snapTopLine;
    }

    public static View getSnapBottomLine() {
        return snapBottomLine;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatAdView() {
        return dragFloatAdView;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    /**
     * Filled from the tv_float_btn_num_current view in initContentView.
     */
    private static TextView currentNumText;

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    /**
     * Filled from the tv_float_btn_num_total view in initContentView.
     */
    private static TextView totalNumText;

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopBase() {
        return floatToTopBase;
    }

    // 非返回键时也返回 true
    public boolean filterKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is inspected. With the popup base on screen, back closes the popup and
        // is reported as handled. Otherwise it returns false so the host can process back
        // normally. If the check throws, for example because the bound field is already null,
        // handle stays true.
        boolean handle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (linearIndexHomePopBase.isShown()) {
                    setPopVisible(false);
                } else {
                    handle = false;
                }
            } catch (Exception e) {
            }
        }
        return handle;
    }

    @Override
    public void onDataRefresh() {
        // presenter is null until initPresenter runs, so this and stopRefresh skip the call rather
        // than fail.
        if (null != presenter) {
            presenter.refreshData();
        }
    }

    public void stopRefresh() {
        if (null != presenter) {
            presenter.stopRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must follow this call, because every bound field is looked up under the
        // root view it returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        // Registration lets the Event method below receive login changes on the main thread. The
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        floatBase = (LinearLayout) rootView.findViewById(R.id.linear_float_base);
        // 修改浮动广告位的显示，右侧间距修改
        ViewGroup.LayoutParams layoutParams = floatBase.getLayoutParams();
        // When floatBase has no params yet, wrap_content defaults are used, so MarginLayoutParams
        // can still be built from them.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams;
        // Existing margin params are kept, and only the right margin is replaced. Other params are
        // copied into new MarginLayoutParams, whose margins are set to zero except the right one.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.rightMargin = DimenUtil.dp2px(10d);
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, 0, DimenUtil.dp2px(10d), 0);
        }
        floatBase.setLayoutParams(marginLayoutParams);
        // This runs right after binding, so homeLoginTipView is available here.
        updateLoginTip();

        // The view is inflated with no parent, so the layout_* attributes on its root are not
        // applied. Its button re-runs presenter.requestData as a retry.
        View errorView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_custom_network_error_view, null);
        errorView.findViewById(R.id.button).setOnClickListener(view -> {
            presenter.requestData();
        });
        load_status_view.setCustomFailedView(errorView);
        return rootView;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the inherited rootView. initHeaderViews and the static lookups below search
        // within this view.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        snapTopLine = rootView.findViewById(R.id.index_home_line_snap_top);
        snapBottomLine = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);

        // 浮动按钮
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        // The same view setPopVisible hides while the popup is open.
        dragFloatAdView = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);

        // initHeaderViews looks views up from rootView directly rather than through the @Bind
        // fields.
        initHeaderViews();
    }

    @SuppressLint("RestrictedApi")
    private void initHeaderViews() {
        // Uses the URL stored under "backTopImg" when it is present. A missing or empty value
        // falls back to the bundled icon_norm_to_top drawable.
        ImageView backTopImg = (ImageView) rootView.findViewById(R.id.backTopImg);
        String backTopImgUrl = KeyValueStore.get(getContext()).getString("backTopImg");
        if (!TextUtils.isEmpty(backTopImgUrl)) {
            PicLoadUtil.loadImageWithPlaceholder(getContext(), backTopImgUrl, backTopImg);
        } else {
            PicLoadUtil.loadResourceImage(getContext(), R.drawable.icon_norm_to_top, backTopImg);
        }

        TextView textTopSearchAppTitle = (TextView) rootView.findViewById(R.id.index_home_top_search_app_title);
        textTopSearchAppTitle.setText(AppConfigUtil.getAppTitle(GuideApplication.getContext()));

        SystemDt.DataEntity.CustomColorEntity customColorEntity = GuideApplication.getInstance().getCustomColorEntity();
        // The custom colour is applied only when the list has at least three entries, and only the
        // third entry (index 2) is used. Color.parseColor throws IllegalArgumentException on a
        // malformed value, and nothing here catches it.
        if (null != customColorEntity && null != customColorEntity.getColor() && customColorEntity.getColor().size() >= 3) {

            // The same colour string is parsed twice: once as a ColorStateList for the button
            // background tints, and once as an int for the text colours.
            ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor(customColorEntity.getColor().get(2)));
            int colorInt = Color.parseColor(customColorEntity.getColor().get(2));
            ((AppCompatButton) rootView.findViewById(R.id.msgImg)).setSupportBackgroundTintList(colorStateList);
            ((TextView) rootView.findViewById(R.id.msgText)).setTextColor(colorInt);

            ((AppCompatButton) rootView.findViewById(R.id.img_index_home_not_sign_pic)).setSupportBackgroundTintList(colorStateList);
            ((TextView) rootView.findViewById(R.id.tv_index_home_not_sign_remind)).setTextColor(colorInt);
            ((AppCompatButton) rootView.findViewById(R.id.img_index_home_not_sign_pic2)).setSupportBackgroundTintList(colorStateList);

            ((AppCompatButton) rootView.findViewById(R.id.style4_msg_img)).setSupportBackgroundTintList(colorStateList);

            textTopSearchAppTitle.setTextColor(colorInt);
        }
    }

    /**
     * Returns the label PackageManager gives for this application. It returns null when context is
     * null or the lookup throws, in which case the stack trace is printed.
     */
    public String getAppName(Context context) {
        String appName = null;
        if (context != null)
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = context.getApplicationInfo();
                appName = String.valueOf(pm.getApplicationLabel(ai));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        return appName;
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its IndexHomeView and reaches the screen only
        // through the getters at the end of the class.
        presenter = new IndexHomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // State is refreshed before onVisible is reported. Any exception is logged rather than
        // rethrown, so resuming still completes.
        try {
            presenter.refreshState();
            presenter.onVisible();
        } catch (Exception e) {
            LogUtil.error(Log.getStackTraceString(e));
        }
    }

    @Override
    protected void onViewReady() {
        // Assumes that DimenUtil.getStatusBarHeight returns pixels, since the value is passed
        // straight to setPadding.
        statusBarHeight = DimenUtil.getStatusBarHeight();
        indexHomeNewTopBase.setPadding(0, statusBarHeight, 0, 0);
        // Inflating against the frame with attachToRoot false gives the tab view the frame's
        // layout params. addView then attaches it exactly once.
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The negative 28dp value is passed to the tab layout as its scroll offset.
        int scrollOffset = -DimenUtil.dp2px(28d);
        tabLayout.setScrollOffset(scrollOffset);

        // These presenter calls come after tabLayout is assigned, so getTabLayout returns non-null
        // while they run.
        presenter.refreshData();
        presenter.initHeader();
        presenter.requestData();
        presenter.initFloatView();

        /**
         * 首页头部搜索
         */
        linear_index_home_search_base.setOnClickListener(this);
        // 签到区
        relative_index_home_sign_base.setOnClickListener(this);
        // This button and relative_index_home_sign_base both lead to onSignClick through onClick.
        // img_index_home_not_sign_pic gets no listener here.
        img_index_home_not_sign_pic2.setOnClickListener(this);
        // 消息按钮
        linear_index_home_msg_base.setOnClickListener(this);
        linear_index_home_msg_base2.setOnClickListener(this);

        imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
        // Starts in the closed state, matching the category icon set just above.
        popState = 0;
        // Tapping the close view or the popup background both close the popup.
        viewIndexHomePopClose.setOnClickListener(view -> setPopVisible(false));
        linearIndexHomePopBase.setOnClickListener(view -> setPopVisible(false));
        // A tap in state 0 loads the grid and opens the popup. A tap in state 1 closes it and also
        // makes the pager non-focusable.
        imgIndexHomeDeploy.setOnClickListener(view -> {
            if (popState == 0) {
                setupCategoryPop();
                setPopVisible(true);
            } else if (popState == 1) {
                // 点击关闭按钮,关闭弹窗
                setPopVisible(false);
                indexHomeViewPager.setFocusable(false);
            }
        });

        // All three callbacks are empty. setOnPageChangeListener holds one listener, so this
        // replaces any listener set earlier through the same method.
        indexHomeViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Loads the sign-in GIF from a drawable resource.
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        // Repeats the refresh done in onResume and also updates the login tip. Here, exceptions
        // are discarded without logging.
        try {
            presenter.refreshState();
            presenter.onVisible();
            updateLoginTip();
        } catch (Exception e) {
        }
    }

    /**
     * Sets popShown first, on both paths. Showing swaps the icon, plays the show animation on the
     * grid, reveals the reminder and sets popState to 1. It also makes the float buttons
     * INVISIBLE, so they keep their space, and removes the drag ad (GONE). Hiding always restores
     * the icon, but does the rest only when the popup base isShown(). A request to close a popup
     * that is not on screen leaves popState and the views unchanged.
     */
    private void setPopVisible(boolean show) {
        popShown = show;
        if (show) {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_close);
            linearIndexHomePopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridViewIndexHomePop.startAnimation(popAnimation);
            linearIndexHomeCategoryPickRemind.setVisibility(View.VISIBLE);
            popState = 1;
            floatBtnBase.setVisibility(View.INVISIBLE);
            dragFloatAdView.setVisibility(View.GONE);
        } else {
            imgIndexHomeDeploy.setImageResource(R.drawable.icon_index_home_category_btn);
            if (linearIndexHomePopBase.isShown()) {
                dragFloatAdView.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridViewIndexHomePop.startAnimation(popAnimation);
                // The listener is attached after startAnimation, but it still gets the callbacks,
                // because the animation only begins on the next frame it is drawn in.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        linearIndexHomeCategoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Makes the close view clickable again once the dismiss animation has
                        // finished.
                        viewIndexHomePopClose.setClickable(true);
                        // The base becomes GONE only when the animation ends, so the grid stays
                        // visible while it animates out.
                        linearIndexHomePopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Reset at once, not at the end of the animation, so a tap during the dismiss
                // animation opens the popup again.
                popState = 0;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page with an empty name, then refreshes state and the login tip. Exceptions
        // are ignored. The listener is told true last.
        AnalyticsTracker.trackPage(activity.getApplicationContext(), "");
        try {
            presenter.refreshState();
            presenter.onVisible();
            updateLoginTip();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        // On hiding, the listener hears false before the presenter's onInvisible. The order is
        // reversed relative to onVisible.
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.onInvisible();
        } catch (Exception e) {
        }
    }

    /**
     * Holds a single listener. A second call replaces the first, and passing null stops
     * notifications.
     */
    public void setVisibilityListener(IndexHomeNewFragment.OnVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void handleIntent(Intent intent) {
        // Acts only when both the INTENT_FROM_TYPE string extra and the intentBean extra are
        // present. TYPE_WEB closes the popup and opens the bean's URL. Type 13 jumps to page 0
        // without animation and hands the intent to that page's fragment. Any other type is
        // ignored.
        LogUtil.info("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.info("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            int type = intentBean.getType();
            // 推送跳转
            if (type == JumpRouter.TYPE_WEB) {
                String url = intentBean.getUrl();
                setPopVisible(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                indexHomeViewPager.setCurrentItem(0, false);
                presenter.getPageFragment(0).handleIntent(intent);
            }
        }
    }

    /**
     * Delivered on the main thread, because of ThreadMode.MAIN. Any LoginPoster re-evaluates the
     * login tip, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginPoster poster) {
        updateLoginTip();
    }

    private void updateLoginTip() {
        // Returns early only when the tip is disabled and the mode is not 1. For example, a
        // disabled tip with mode 1 still goes on. When it goes on, the tip is shown only to users
        // who are not logged in.
        if (!AppConfigUtil.isLoginTipEnabled(getActivity()) && AppConfigUtil.getLoginTipMode(getActivity()) != 1) {
            return;
        }
        homeLoginTipView.setVisibility(
                UserManager.getInstance().isLogin(getActivity()) ? View.GONE : View.VISIBLE
        );

        // The click listener is installed again on every call. Each call replaces the previous
        // one.
        homeLoginTipView.setOnLoginClickListener(view -> startActivity(LoginActivity.newIntent(getActivity())));
    }

    @Override
    public void onDestroyView() {
        // After unbind, every bound field is null. Calls that reach them, such as filterKeyEvent,
        // would then throw.
        super.onDestroyView();
        ButterKnife.unbind(this);
        // 埋点相关
        ConfigStats.setAdPosition("-1");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The statics are cleared only after the bound fields are released.
        active = false;
        // The static views would keep this view tree and its activity alive.
        floatBase = dragFloatAdView = strategyBase = floatBtnNumBase = floatToTopBase = null;
        snapTopLine = snapBottomLine = null;
        floatBtnBase = null;
        currentNumText = totalNumText = null;
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * ———————————————————————————首页分类——————————————————————————————
     */

    private void selectCategory(int index) {
        // Closes the popup, then scrolls the pager smoothly to index. A grid position is used
        // directly as a pager index.
        setPopVisible(false);
        indexHomeViewPager.setCurrentItem(index, true);
    }

    private void setupCategoryPop() {
        //设置请求数据
        presenter.loadCategoryGrid();
//         参照首页设置,点击事件
        gridViewIndexHomePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setPopVisible(false) does not restore floatBtnBase, so the float buttons are
                // kept INVISIBLE after a category is picked.
                selectCategory(position);
                floatBtnBase.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * ———————————————————————————首页头部搜索——————————————————————————————
     */

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Ids that share an action fall through to the same
        // handler, and unknown ids do nothing.
        switch (v.getId()) {
            // 搜索
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            // 签到
            case R.id.img_index_home_not_sign_pic2:
            case R.id.relative_index_home_sign_base:// 签到base
                onSignClick();
                break;
            // 消息
            case R.id.linear_index_home_msg_base:
            case R.id.linear_index_home_msg_base2:
                onMessageClick();
                break;
            // do nothing!
            default:
                break;
        }
    }

    /**
     * 搜索按钮点击操作
     */
    private void onSearchClick() {
        // 跳转关闭弹窗
        setPopVisible(false);

        // The popup is closed before the presenter opens search.
        presenter.toSearch();
    }

    /**
     * 消息中心点击操作
     */
    private void onMessageClick() {
        // 关闭弹窗
        setPopVisible(false);
        // 统计代码
        // 目标
        StatEvent statEvent = new StatEvent();
        // The event fields are filled with fixed values, then sent through PageStatHelper.track.
        statEvent.setEventType("click");
        statEvent.setLabel("");
        statEvent.setPagePath("");
        statEvent.setTarget("normal");
        PageStatHelper.track(getActivity().getApplicationContext(), statEvent.getEventType(), statEvent.getLabel(),
                statEvent.getPagePath(), statEvent.getTarget(), statEvent.getProperties());

        // The route name built from the event's page path and label travels to MessageActivity
        // inside the intent.
        String eventRouteId = PageStatHelper.buildPageName(false,
                statEvent.getPagePath(), statEvent.getLabel());

        // A logged-in user gets MessageActivity, with the route stored as an IntentDataBean under
        // "intentBean", the same key that handleIntent reads. Anyone else is sent to LoginActivity
        // instead.
        if (UserManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setEventRoute(eventRouteId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("intentBean", intentDataBean);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    /**
     * 注册签到按钮点击操作
     */
    private void onSignClick() {
        // 跳转关闭弹窗
        setPopVisible(false);
        // 统计代码
        // 目标
        StatEvent statEvent = new StatEvent();
        statEvent.setEventType("click");
        statEvent.setLabel("");
        statEvent.setPagePath("");
        statEvent.setTarget("normal");
        PageStatHelper.track(getActivity().getApplicationContext(), statEvent.getEventType(), statEvent.getLabel(),
                statEvent.getPagePath(), statEvent.getTarget(), statEvent.getProperties());
        // Same tracking as onMessageClick. The built page name is not passed on here.
        PageStatHelper.buildPageName(false,
                statEvent.getPagePath(), statEvent.getLabel());

        // Logged-in users go to SignInNewActivity. Others are sent to LoginActivity.
        if (UserManager.getInstance().isLogin(getActivity().getApplicationContext())) {
            activity.startActivity(SignInNewActivity.newIntent(activity));
        } else {
            activity.startActivity(LoginActivity.newIntent(activity));
        }
    }

    @Override
    public TextView getSearchRecommendText() {
        // The getters from here on are how the presenter reaches the views. Each returns null
        // before binding and after onDestroyView.
        return tv_index_home_search_recommend;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLinearBase() {
        return linear_index_home_sign_base;
    }

    @Override
    public View getTitleStyle4Base() {
        return layoutTitleStyle4Base;
    }

    @Override
    public View getNotSignButton() {
        return img_index_home_not_sign_pic2;
    }

    @Override
    public LinearLayout getTopSearchBase() {
        return indexHomeNewTopBase;
    }

    @Override
    public LinearLayout getSubBase() {
        return index_home_new_sub_base;
    }

    @Override
    public RelativeLayout getCategoryRoot() {
        return index_home_category_root;
    }

    @Override
    public LinearLayout getSearchBorderLayout() {
        return search_edit_border_layout;
    }

    @Override
    public LinearLayout getMsgBase() {
        return linear_index_home_msg_base;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        // Returns the static strategyBase. It is found by the same id as the bound
        // index_home_strategy_base, so both refer to one view.
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the inherited activity field that the rest of this class also uses.
        return activity;
    }

    @Override
    public Fragment getHostFragment() {
        return this;
    }

    @Override
    public LinearLayout getHeaderBase() {
        // Returns the same view as getTopSearchBase.
        return indexHomeNewTopBase;
    }

    @Override
    public HackyViewPager getViewPager() {
        return indexHomeViewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return gridViewIndexHomePop;
    }

    @Override
    public LinearLayout getFloatBaseView() {
        // Returns the static floatBase, so the view comes from the latest onCreateView.
        return floatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public SuperDraweeView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public LoadStatusView getLoadStatusView() {
        return load_status_view;
    }

    /**
     * Receives true at the end of onVisible and false at the start of onInvisible.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }

}
