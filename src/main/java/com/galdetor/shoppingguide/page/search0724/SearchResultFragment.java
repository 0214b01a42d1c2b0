/*
 * Hosts the tabbed search results inside SearchActivity: tabs come from the activity's tab list,
 * and each tab's type picks a per-platform child fragment created by a FragmentStatePagerAdapter.
 * initView loads the back-to-top image, adds listeners, builds the MagicIndicator navigator and
 * the pager, marks the fragment prepared and then calls lazyLoad. The selected page is reported
 * back to the activity. Whenever the fragment becomes visible it re-reads the position and search
 * bean from the activity, posts the current tab title on EventBus and moves the pager to that
 * position. The data request goes through SearchResultPresenter only when the fragment is both
 * visible and prepared.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.config.AppConfigManager;
import com.galdetor.shoppingguide.page.search0724.bean.SearchResultPagerItemBean;
import com.galdetor.shoppingguide.page.search0724.contract.SearchContract;
import com.galdetor.shoppingguide.page.search0724.presenter.SearchResultPresenter;
import com.galdetor.shoppingguide.page.search0724.searchjd.SearchResultJdFragment;
import com.galdetor.shoppingguide.page.search0724.searchpdd.SearchResultPddFragment;
import com.galdetor.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.galdetor.shoppingguide.page.search0724.searchtb.SearchResultTbFragment;
import com.galdetor.shoppingguide.util.picload.PicLoadUtil;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.galdetor.shoppingguide.widget.TabLineIndicator;
import com.galdetor.shoppingguide.widget.TabTitleView;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.dtk.lib_base.storage.KeyValueStore;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultFgVisibleChangePoster;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class SearchResultFragment extends BaseMvpLazyFragment
        implements SearchContract.ResultView {

    @Bind(R.id.search_result_indicator)
    MagicIndicator search_result_indicator;
    @Bind(R.id.search_result_view_pager)
    HackyViewPager search_result_view_pager;
    @Bind(R.id.search_result_linear_help_tao)
    LinearLayout linearHelpTao;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.backTopImg)
    ImageView backTopImg;

    /**
     * Set only in initView by casting the host activity, so a host other than SearchActivity fails
     * there; before that it is null, which is why the accessors below check it.
     */
    private SearchActivity activity;

    private boolean firstLoad = true;

    /**
     * The same list instance is handed to the pager adapter, which appends each child fragment it
     * creates; dispatchHidden walks it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Copied from the activity in initPager and onVisible; onVisible uses it to index the tab list
     * and to select the pager page.
     */
    private int currentPosition = 0;

    /**
     * A snapshot of the activity's bean, refreshed at the same points as currentPosition; lazyLoad
     * reads the activity's bean directly instead.
     */
    private SearchBean searchBean = null;

    /**
     * These accessors return the bound views as they are, so they give null once unbind has
     * cleared the fields.
     */
    public LinearLayout getLinearHelpTao() {
        return linearHelpTao;
    }

    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * The Bundle is empty and no arguments are read back; all search state comes from the hosting
     * activity.
     */
    public static SearchResultFragment newInstance() {

        Bundle args = new Bundle();

        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Delegating to newPresenter lets a subclass supply a different SearchResultPresenter;
     * lazyLoad casts the presenter to that type.
     */
    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();

    }

    protected SearchResultPresenter newPresenter() {

        return new SearchResultPresenter();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_result;
    }

    @Override
    protected void initView(View view) {

        activity = (SearchActivity) getActivity();

        if (firstLoad) {

            firstLoad = false;

        }

        /*请求回顶部图片*/
        String backTopImgUrl = KeyValueStore.get(getActivity()).getString("backTopImg");
        // TextUtils.isEmpty treats a missing (null) or empty stored value alike, so either case
        // falls back to the bundled drawable.
        if (!TextUtils.isEmpty(backTopImgUrl)) {

            PicLoadUtil.loadImageWithPlaceholder(
                    getActivity(),
                    backTopImgUrl,
                    backTopImg);

        } else {

            PicLoadUtil.loadResourceImage(
                    getActivity(),
                    R.drawable.icon_norm_to_top,
                    backTopImg);

        }

        // The page-change listener is added before initPager sets the adapter and starting item,
        // so a nonzero starting position is already reported through onPageSelected.
        initListeners();

        initPager();

        // This must be set before lazyLoad, which requests only when both visible and prepared are
        // true.
        isPrepared = true;

        // If the fragment is already visible, the request starts here; otherwise lazyLoad does
        // nothing on this call.
        lazyLoad();

    }

    /**
     * Returns null until initView has stored the activity.
     */
    public String getKeyword() {

        if (null != activity) {

            return activity.getKeyword();

        } else {

            return null;

        }

    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public void setSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
    }

    /**
     * Reports inactive while no activity is stored.
     */
    public boolean isSearchActive() {
        return null != activity ? activity.isSearchActive() : false;
    }

    /**
     * Only forwards to the activity; the local searchBean field changes on the next onVisible, not
     * here.
     */
    public void updateSearchBean(SearchBean searchBean) {
        if (null != activity) {

            activity.updateSearchBean(searchBean);

        }
    }

    public ToggleButton getToggleButton() {
        return null != activity ? activity.getToggleButton() : null;
    }

    /**
     * Does nothing without an activity or with a null or empty tab list, and builds the navigator
     * and adapter only while the pager has no adapter, so a repeated call keeps the existing tabs.
     */
    private void initPager() {

        if (null != activity) {

            if (null != activity.getTabList()
                    && !activity.getTabList().isEmpty()) {

                currentPosition = activity.getCurrentPosition();

                setSearchBean(activity.getSearchBean());

                if (null == search_result_view_pager.getAdapter()) {

                    /*ui for magicIndicator*/
                    final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            // Reads the activity's list on every call, so the tab count follows
                            // whatever list the activity returns at that moment.
                            return activity.getTabList().size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context context, final int i) {
                            TabTitleView simplePagerTitleView = new TabTitleView(context);
                            simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_888888));
                            simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_333333));
                            simplePagerTitleView.setText(activity.getTabList().get(i).getTitle());
                            simplePagerTitleView.setTextSize(15);
                            simplePagerTitleView.setPadding(UIUtil.dip2px(context, 20), 0, UIUtil.dip2px(context, 20), 0);
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Tapping a title moves the pager; the page-change listener
                                    // then reports the new position to the activity.
                                    search_result_view_pager.setCurrentItem(i);
                                }
                            });

                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            TabLineIndicator linePagerIndicator = new TabLineIndicator(context);
                            linePagerIndicator.setMode(TabLineIndicator.MODE_EXACTLY);
                            linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 17));
                            linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                            linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                            return linePagerIndicator;
                        }
                    });


                    search_result_indicator.setNavigator(commonNavigator);


                    /*ViewPager*/
                    search_result_view_pager.setOffscreenPageLimit(activity.getTabList().size());
                    search_result_view_pager.setAdapter(new SearchResultPagerAdapter(
                            getChildFragmentManager(),
                            activity.getTabList(),
                            fragments));

                    /*link them!*/
                    ViewPagerHelper.bind(search_result_indicator, search_result_view_pager);


                    // Runs after the bind so the indicator shows the same starting tab as the
                    // pager.
                    search_result_view_pager.setCurrentItem(activity.getCurrentPosition());

                }

            }

        }

    }

    /**
     * Static, so it holds no reference to the outer fragment; it only maps each tab item's type to
     * a child fragment and records it in the shared list.
     */
    private static class SearchResultPagerAdapter extends FragmentStatePagerAdapter {

        private List<SearchResultPagerItemBean> items;

        private List<Fragment> fragments = new ArrayList<>();

        public SearchResultPagerAdapter(FragmentManager fm, List<SearchResultPagerItemBean> items, List<Fragment> fragments) {
            super(fm);

            this.items = items;

            this.fragments = fragments;

        }

        @Override
        public Fragment getItem(int position) {

            BaseMvpLazyFragment fragment;

            // Type 0 gives the Tb fragment, 1 the Pdd fragment and 2 the Jd fragment; any other
            // value, for example 5, falls through to SearchPreTbFragment.
            switch (items.get(position).getType()) {

                case 0:

                    fragment = SearchResultTbFragment.newInstance();
                    break;

                case 1:

                    fragment = SearchResultPddFragment.newInstance();


                    break;
                case 2:

                    fragment = SearchResultJdFragment.newInstance();
                    break;

                default:

                    /*淘宝预搜索*/
                    fragment = SearchPreTbFragment.newInstance();
                    break;

            }

            // Appended on every getItem call, so the list grows with each page fragment the
            // adapter creates.
            fragments.add(fragment);

            return fragment;

        }

        @Override
        public int getCount() {
            return items.size();
        }


    }

    private void initListeners() {

        // The config is read at click time, so a help config that arrives after setup is still
        // used; with no config the click does nothing.
        linearHelpTao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (null != AppConfigManager.getInstance().getHelpTaoConfig()) {

                    JumpRouter.navigate(getActivity(),
                            AppConfigManager.getInstance().getHelpTaoConfig().getJump(),
                            "");

                }

            }
        });

        search_result_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (null != activity) {

                    // Fires for both swipes and title taps, keeping the activity's notion of the
                    // current tab in step with the pager.
                    activity.onTabSelected(position);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    protected void onVisible() {

        // Position and bean are pulled from the activity each time the fragment becomes visible,
        // since the activity may have changed them while the fragment was hidden.
        super.onVisible();

        /*update param every lazyLoad*/
        if (null != activity) {

            currentPosition = activity.getCurrentPosition();

            setSearchBean(activity.getSearchBean());

        }

        // Any exception here, such as a missing activity or a position outside the tab list, is
        // swallowed, and then neither the event nor the page change happens.
        try {

            // The posted event carries only the title of the tab at currentPosition, read from the
            // activity's list.
            EventBus.getDefault().post(new SearchResultFgVisibleChangePoster(
                    activity.getTabList().get(currentPosition).getTitle()
            ));

            search_result_view_pager.setCurrentItem(currentPosition);

        } catch (Exception e) {

        }

    }

    @Override
    protected void lazyLoad() {

        // Both flags must be true: isPrepared is set at the end of initView, so a call before the
        // views exist sends nothing. The request uses the application context and the activity's
        // current bean.
        if (isVisibleToUser && isPrepared) {

            ((SearchResultPresenter) getPresenter()).requestData(getActivity().getApplicationContext(), activity.getSearchBean());

        }

    }

    /**
     * After the base handling, menu visibility is switched off for every child fragment the
     * adapter has created so far.
     */
    @Override
    protected void dispatchHidden() {

        super.dispatchHidden();

        if (null != fragments && !fragments.isEmpty()) {

            for (int i = 0; i < fragments.size(); i++) {

                fragments.get(i).setMenuVisibility(false);

            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean visible) {

        super.setUserVisibleHint(visible);

        // Becoming visible also runs dispatchHidden, so every child's menu visibility is switched
        // off at that point.
        if (visible) {

            dispatchHidden();

        }

    }

    @Override
    public void onLoadFinished(String url) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void onError(Throwable throwable) {

        super.onError(throwable);

    }

    @Override
    public void showToast(String msg) {

        // Messages from the presenter are shown as short toasts.
        ToastUtil.showShortText(msg);

    }

}
