/*
 * Exposes the home screen's widgets and its host activity and fragment so a presenter can fill and
 * drive them. These cover the search bar and its recommended word, the sign-in and message
 * entries, the header, the category tabs, pager and grid, the floating ad with its close button,
 * and the load-status view. Each getter hands back a view that the screen owns.
 */
package com.galdetor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.galdetor.shoppingguide.widget.MyGridView;

/**
 * @desc 首页的视图.
 */
public interface IndexHomeView {

    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignLinearBase();

    View getTitleStyle4Base();

    View getNotSignButton();

    LinearLayout getTopSearchBase();

    LinearLayout getSubBase();

    RelativeLayout getCategoryRoot();

    LinearLayout getSearchBorderLayout();

    LinearLayout getMsgBase();

    View getMsgPointView();

    LinearLayout getStrategyBaseView();

    LinearLayout getStrategyBtn();

    Activity getHostActivity();

    Fragment getHostFragment();

    LinearLayout getHeaderBase();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBaseView();

    LinearLayout getFloatCloseView();

    SuperDraweeView getFloatContentView();

    LoadStatusView getLoadStatusView();
}
