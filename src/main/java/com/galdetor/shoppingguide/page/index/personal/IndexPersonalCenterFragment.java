/*
 * Shows the personal-center page: it inflates the page layout, sizes two top views to the top-bar
 * height, and hands every bound view to a presenter through getter methods. initPresenter creates
 * the presenter with this fragment as its view. onCreateView binds the annotated fields on the
 * view its superclass returns. onViewReady wires the settings click, asks the presenter for
 * initial page data and attaches the scroll listener. onVisible and onResume ask the presenter to
 * refresh, and onDestroyView unbinds the fields again.
 */
package com.galdetor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.galdetor.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.galdetor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.galdetor.shoppingguide.util.ScrollViewUtil;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.MyGridView;
import com.galdetor.shoppingguide.widget.NotifyingScrollView;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 用户中心
 */

public class IndexPersonalCenterFragment extends BaseChildFragment
        implements View.OnClickListener, IndexPersonalCenterView {

    /**
     * The bound fields are package-private so the generated binder in this package can assign
     * them; each one is null outside the window between ButterKnife.bind and ButterKnife.unbind.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;

    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;

    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;

    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;

    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;

    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;

    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;

    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * These two views are found by findViewById in initContentView rather than by ButterKnife, so
     * unbind never clears them.
     */
    View topBaseView;
    View topBaseView1;
    /**
     * Set in initPresenter; onViewReady dereferences it without a null check, so initPresenter has
     * to run first.
     */
    private IndexPersonalCenterPresenter presenter;

    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag goes into the arguments bundle under the key "tag"; arguments set before
        // attachment are kept when the framework re-creates the fragment.
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns false only for the back key and true for every other key code; the event itself is
     * not read.
     */
    public boolean filterKeyEvent(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container does not receive the view here; it is only
        // returned as rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // 顶部栏高度
        int topBarHeight = DimenUtil.getTopBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseView1 = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topBarHeight);
    }

    private void setTopBaseHeight(int topBarHeight) {
        // One LayoutParams instance is shared by both top views, with full width and a height
        // equal to topBarHeight in pixels. For example, a top-bar height of 72 makes both views 72
        // px tall.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = topBarHeight;
        topBaseView.setLayoutParams(params);
        topBaseView1.setLayoutParams(params);

    }

    @Override
    protected void onViewReady() {
        // Clicks on the settings layout arrive in onClick, which routes them by view id.
        linear_personal_to_setting.setOnClickListener(this);
        presenter.initPageData();
        bindScrollListener();
        isPrepared = true;
        lazyLoad();
    }

    private void bindScrollListener() {
        // Only the vertical offsets t and oldt are forwarded; the horizontal l and oldl are
        // ignored. The same change is applied first to topBaseView and then to the title bar
        // layout.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                ScrollViewUtil.handleScrollChanged(getContext(), t, oldt, topBaseView);
                ScrollViewUtil.handleScrollChanged(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The null check lets a visibility callback that arrives before initPresenter pass without
        // calling the presenter.
        if (presenter !=null){
            presenter.refreshPageData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also refreshes, so the page data is reloaded each time the fragment comes back
        // to the foreground, independent of onVisible.
        if (presenter !=null){
            presenter.refreshPageData();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDataRefresh() {

    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the superclass returns the view, so the bound fields are null
        // until this method finishes.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all thirty bound fields through the generated binder, while topBaseView and
        // topBaseView1 keep their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Only the settings id is handled; a click from any other view that uses this listener
        // falls to default and does nothing.
        switch (view.getId()) {
            // 前往设置
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
            default:
                break;
        }
    }

    private void openSettings() {
        // getActivity() is used both to build the intent and to start UserSettingNewActivity.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field kept by the base class, not a live lookup.
        return activity;
    }

    @Override
    public Fragment getSelfFragment() {
        return this;
    }

    /**
     * The getters from here to the end return the current field values, so a presenter calling
     * them outside the bind/unbind window receives null.
     */
    @Override
    public NotifyingScrollView getScrollView() {
        return scrollPersonal;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindView() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindView() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumView() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthView() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthView() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImageView() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRootLayout() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsLayout() {
        return linear_personal_center_tools_base;
    }

    /**
     * Like the other grid getters, this returns the MyGridView that was bound from the layout, not
     * a fresh lookup.
     */
    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
