/*
 * Exposes the personal center page's host activity, fragment, scroll container and every widget
 * the presenter fills in or wires up, so the presenter never looks these views up itself.
 * IndexPersonalCenterPresenterImpl calls these getters again on every click and reply instead of
 * keeping the views. Each grid section has a layout getter that the presenter shows or hides
 * depending on whether that section's list has items. The tk tools items are filled through a
 * HotProxyAreaView found inside getTkToolsLayout.
 */
package com.galdetor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.galdetor.shoppingguide.widget.MyGridView;
import com.galdetor.shoppingguide.widget.NotifyingScrollView;

/**
 * @desc 个人中心的视图.
 */
public interface IndexPersonalCenterView {

    Activity getHostActivity();

    Fragment getSelfFragment();

    NotifyingScrollView getScrollView();

    ImageView getUserLogoView();

    TextView getLoginRegisterView();

    RelativeLayout getSignBaseView();

    TextView getSignRemindView();

    LinearLayout getSignInLayout();

    LinearLayout getNotSignRemindLayout();

    TextView getNotSignRemindView();

    LinearLayout getPointInfoLayout();

    LinearLayout getPointRulesLayout();

    TextView getPointNumView();

    LinearLayout getPointWithdrawLayout();

    LinearLayout getPointStoreLayout();

    TextView getEstimateLastMonthView();

    TextView getEstimateThisMonthView();

    LinearLayout getGoodsStatusLayout();

    LinearLayout getMyOrderLayout();

    LinearLayout getCollectLayout();

    LinearLayout getFootprintLayout();

    LinearLayout getConfigActLayout();

    SuperDraweeView getConfigActImageView();

    LinearLayout getSkeletonRootLayout();

    LinearLayout getTkToolsLayout();

    MyGridView getTkToolsGrid();

    LinearLayout getActivityLayout();

    MyGridView getActivityGrid();

    LinearLayout getToolsLayout();

    MyGridView getToolsGrid();
}
