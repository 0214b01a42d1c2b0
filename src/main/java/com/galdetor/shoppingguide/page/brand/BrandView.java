/*
 * Lets the brand presenter reach the page's widgets directly: it sets the title and the top image,
 * fills the view pager and links the tab layout to it.
 */
package com.galdetor.shoppingguide.page.brand;

import android.widget.ImageView;
import android.widget.TextView;

import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.page.list.view.BaseListView;
import com.galdetor.shoppingguide.widget.HackyViewPager;

/**
 * @desc 品牌页面: 分类标签, 分类页面, 标题和顶部图片.
 */
public interface BrandView extends BaseListView {

    void closeActivity();

    BaseFgActivity getActivity();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();

    TextView getTitleView();

    ImageView getTopBarImage();
}
