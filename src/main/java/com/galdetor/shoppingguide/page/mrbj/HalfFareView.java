/*
 * Adds to the list states the pieces HalfFareActivityPresenter reads or fills: the launching
 * intent for the page title, the host activity for its fragment manager, and the tab layout and
 * pager it binds together.
 */
package com.galdetor.shoppingguide.page.mrbj;

import android.content.Intent;
import android.widget.RelativeLayout;

import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.page.list.view.BaseListView;
import com.galdetor.shoppingguide.widget.HackyViewPager;

/**
 * @desc 每日半价页面: 场次标签和每场一个商品页面.
 */
public interface HalfFareView extends BaseListView {

    void closePage();

    BaseFgActivity getHostActivity();

    Intent getPageIntent();

    RelativeLayout getTabBackground();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
