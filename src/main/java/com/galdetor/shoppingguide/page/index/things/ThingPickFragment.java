/*
 * Shows one goods category as swipeable pages, one per child category, with a tab strip above and
 * a 4-column pop-up grid for jumping straight to a child. The child list and labels arrive through
 * the arguments built by newInstance. initData reads them, builds the tab strip and the pager
 * adapter, and links them so that swipes move the tabs and taps on tabs or grid cells move the
 * pager. Each page selection sends a click statistic labelled with the category and child names,
 * and float-button helpers let callers show a position counter or a back-to-top button.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.util.FloatBtnUtil;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.util.stat.track.event.StatEvent;
import com.galdetor.shoppingguide.widget.CustomLinePagerIndicator;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Properties;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @desc:好货好物-二级分类Fragment，顶部分类导航与对应子页面
 */

public class ThingPickFragment extends BaseMvpFragment {


    @Bind(R.id.sub_viewpager)
    ViewPager viewpager;

    @Bind(R.id.sub_indicator)
    MagicIndicator magicIndicator;

    @Bind(R.id.pop_line)
    View pop_line;
    @Bind(R.id.img_arrrow_choise)
    AppCompatImageView img_arrow;

    /**
     * children is the single list behind the tab count, the pager pages and the grid cells, so one
     * index means the same child in all three; it stays null when the arguments carry no list.
     */
    private ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children;

    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.img_pop_arrrow_choise)
    AppCompatImageView imgPopArrowChoice;
    @Bind(R.id.user_pop_choice_things_category)
    LinearLayout user_pop_choice_things_category;
    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    String parentId;
    String categoryName;
    /**
     * Label of the most recently tracked page, in the form categoryName_childName.
     */
    private String trackName;
    /**
     * Route handed to each child page; initData builds it from the argument route with
     * categoryName appended.
     */
    private String biRoute;


    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_pick_page;
    }

    @Override
    protected void initView(final View view) {
        // Both this listener and the binder's showPopw handler lead to showCategoryPopup, so
        // whichever one is attached last, a tap opens the grid.
        img_arrow.setOnClickListener(v -> showCategoryPopup());


        initData();

    }

    @OnClick(R.id.img_pop_arrrow_choise)
    void dismissChoice() {
        user_pop_choice_things_category.setVisibility(View.GONE);
    }

    private void initData() {
        // The keys read here must match those written in newInstance.
        Bundle bundle = getArguments();
        if (bundle != null) {
            children = bundle.getParcelableArrayList(BundleKeys.KEY_LIST);
            parentId = bundle.getString("parentId");
            categoryName = bundle.getString("name");
            // For example, a route of "home" and categoryName "Food" give "home/Food".
            biRoute = bundle.getString("biRoute") + "/" + categoryName;
        }

        if (children != null) {
            // With at least one child, page 0 is shown first, so the category and its first child
            // are tracked up front, and later page changes are tracked in onPageSelected. For
            // categoryName "Food" and first child "Snacks" the second label is "Food_Snacks".
            if (children.size() > 0) {
                trackEvent(categoryName);
                trackName = categoryName + "_" + children.get(0).getName();
                trackEvent(trackName);
            }
            // With six or fewer children the tab strip alone is used, so the arrow that opens the
            // grid is hidden.
            if (children.size() <= 6) {
                img_arrow.setVisibility(View.GONE);

            }

            magicIndicator.setBackgroundColor(Color.WHITE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads children on every call, so the tab count follows the list's current
                    // size.
                    return children.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_category_level1_normal));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_home_pick_ddq_ani_bac));
                    simplePagerTitleView.setText(children.get(index).getName());
                    simplePagerTitleView.setTextSize(13);
                    // A tab tap only moves the pager; the indicator update and tracking then
                    // follow through the page-change listener below.
                    simplePagerTitleView.setOnClickListener(v -> viewpager.setCurrentItem(index));
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    CustomLinePagerIndicator indicator = new CustomLinePagerIndicator(context);
                    indicator.setMode(CustomLinePagerIndicator.MODE_WRAP_CONTENT);
                    // Draws a 2dp line with an 8dp corner radius; the start and end interpolators
                    // shape how the line's two edges move during a swipe.
                    indicator.setLineHeight(UIUtil.dip2px(context, 2.0D));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 8D));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);


            // The offscreen limit equals the child count, so with N children all N pages stay
            // loaded and none is torn down while moving between tabs.
            viewpager.setOffscreenPageLimit(children.size());
            // The adapter gets the same children list, so a page position and a tab index always
            // refer to the same child.
            viewpager.setAdapter(new SubPagerAdapter(getChildFragmentManager(), parentId, children, trackName, biRoute, categoryName));
            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // All three callbacks are forwarded so the tab strip follows drag progress,
                    // not just the final page.
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    magicIndicator.onPageSelected(position);
                    // Example: with children Snacks, Drinks and Fruit and categoryName "Food",
                    // selecting position 2 tracks "Food_Fruit".
                    if (children != null && !children.isEmpty()) {
                        trackName = categoryName + "_" + children.get(position).getName();
                        trackEvent(trackName);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }
            });
        }


    }

    @OnClick(R.id.img_arrrow_choise)
    void showPopw() {
        showCategoryPopup();
    }

    /**
     * Static, so it holds no reference to the fragment; it builds each child page only from the
     * values given at construction.
     */
    private static class SubPagerAdapter extends FragmentPagerAdapter {
        ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children;
        String parentId;
        String trackName;
        String biRoute;
        String name;

        public SubPagerAdapter(FragmentManager fm, String parentId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children, String trackName, String biRoute, String name) {
            super(fm);
            this.children = children;
            this.parentId = parentId;
            this.trackName = trackName;
            this.biRoute = biRoute;
            this.name = name;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the label categoryName_childName and the route
            // biRoute/categoryName_childName; since biRoute already ends in the category name,
            // "home/Food" and child "Snacks" give "home/Food/Food_Snacks". FragmentPagerAdapter
            // calls getItem only when it holds no fragment for that position yet.
            return ThingPickSubFragment.newInstance(parentId, name + "_" + children.get(position).getName(), biRoute + "/" + name + "_" + children.get(position).getName(),
                    children.get(position));
        }

        @Override
        public int getCount() {
            // Returns the same count as the tab strip, since both read children.
            return children.size();
        }
    }

    private void showCategoryPopup() {
        // With no children, a short toast is shown instead of an empty grid.
        if (children == null || children.size() == 0) {
            ToastUtil.showShortText("暂无筛选数据");
            return;
        }
        user_pop_choice_things_category.setVisibility(View.VISIBLE);
        // A new adapter and layout manager are built on every open, so the grid reflects the
        // current children list.
        GridAdapter adapter = new GridAdapter(R.layout.user_item_text_things_category, children);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(adapter);
        // Grid positions are indexes into children, the list the pager also uses, so position
        // selects the matching page; the panel is hidden first.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            user_pop_choice_things_category.setVisibility(View.GONE);
            viewpager.setCurrentItem(position);
        });
    }

    /**
     * Uses the raw BaseQuickAdapter type, so convert receives Object and casts it; only ChildBean
     * items may be passed in.
     */
    public class GridAdapter extends BaseQuickAdapter {

        public GridAdapter(int layoutResId, ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindName(helper, (ThingsCategoryBean.CategoriesBean.ChildBean) item);
        }

        /**
         * The item layout must contain a TextView with the id name.
         */
        protected void bindName(BaseViewHolder holder, ThingsCategoryBean.CategoriesBean.ChildBean child) {
            ((TextView) holder.getView(R.id.name)).setText(child.getName());
        }
    }


    /**
     * state goes straight to FloatBtnUtil.switchFloatBtn, which switches between the counter and
     * the back-to-top button.
     */
    public void setFloatBtnVisible(int state) {
        FloatBtnUtil.switchFloatBtn(state, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * Updates the counter from the caller's position, total and list, then forces counter mode
     * whatever state was shown before.
     */
    public void updateFloatBtn(int currentPos, int total, RecyclerView recyclerView) {
        FloatBtnUtil.updateFloatBtnNum(currentPos, "0", total, relativeFloatBtn, tvFloatBtnNumCurrent, tvFloatBtnNumTotal, linearFloatBtnToTop, recyclerView);
        FloatBtnUtil.switchFloatBtn(FloatBtnUtil.FLOAT_BTN_NUM, linearFloatBtnNum, linearFloatBtnToTop);
    }

    /**
     * Stores the values under the keys initData reads; passing them through setArguments lets them
     * survive re-creation of the fragment.
     */
    public static ThingPickFragment newInstance(String parentId, String categoryName, String biRoute,
                                                ArrayList<ThingsCategoryBean.CategoriesBean.ChildBean> children) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(BundleKeys.KEY_LIST, children);
        args.putString("parentId", parentId);
        args.putString("name", categoryName);
        args.putString("biRoute", biRoute);
        ThingPickFragment fragment = new ThingPickFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private void trackEvent(String name) {
        // A null or empty label, as when the arguments lack a name, is not tracked.
        if (!TextUtils.isEmpty(name)) {
            StatEvent event = new StatEvent();
            // Every event sent here has type "click", target "material" and an empty property set.
            event.setEventType("click");
            event.setLabel(name);
            event.setTarget("material");
            event.setProperties(new Properties());
            // When getActivity() returns null, the event is dropped silently.
            if (getActivity() != null) {
                PageStatHelper.track(getActivity().getApplicationContext(),
                        event.getEventType(), event.getLabel(),
                        event.getPagePath(),
                        event.getTarget(), event.getProperties());
            }
        }
    }


}
