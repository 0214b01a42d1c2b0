/*
 * The start page of search. It builds one tab per platform from SearchActivity's tab list and
 * keeps the activity's selected position in step with its pager. It must be attached to a
 * SearchActivity, since it casts getActivity() and reads shared state from it. Searches started
 * from the child pages go through startSearch to the activity, which then hides this page.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.galdetor.shoppingguide.page.search0724.bean.SearchResultPagerItemBean;
import com.galdetor.shoppingguide.page.search0724.searchjd.SearchPreJdFragment;
import com.galdetor.shoppingguide.page.search0724.searchpdd.SearchPrePddFragment;
import com.galdetor.shoppingguide.page.search0724.searchtb.SearchPreTbFragment;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 搜索起始页: 按 SearchActivity 的平台标签显示淘宝, 京东, 拼多多的起始页.
 */
public class SearchPreFragment extends Fragment {

    private ViewPager viewPager;

    public static SearchPreFragment newInstance() {
        SearchPreFragment fragment = new SearchPreFragment();
        // The arguments are an empty bundle; this page takes no parameters.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_fragment_search_pre, container, false);
        final SearchActivity activity = (SearchActivity) getActivity();
        final List<SearchResultPagerItemBean> tabs = activity.getTabList();
        viewPager = rootView.findViewById(R.id.search_pre_view_pager);
        // The offscreen limit equals the tab count, so every platform page stays created while the
        // user swipes.
        viewPager.setOffscreenPageLimit(tabs.size());
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (SearchResultPagerItemBean tab : tabs) {
            // Type 1 builds SearchPrePddFragment, type 2 builds SearchPreJdFragment, and any other
            // type, including 0, builds SearchPreTbFragment.
            pages.add(tab.getType() == 1 ? SearchPrePddFragment.newInstance()
                    : tab.getType() == 2 ? SearchPreJdFragment.newInstance() : SearchPreTbFragment.newInstance());
            titles.add(tab.getTitle());
        }
        viewPager.setAdapter(new TitledPagerAdapter(getChildFragmentManager(), pages, titles));
        // The stored position is restored before the listener is added, so this initial selection
        // is not reported back to the activity.
        viewPager.setCurrentItem(activity.getCurrentPosition());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                activity.onTabSelected(position);
            }
        });
        CustomTabLayout tabLayout = rootView.findViewById(R.id.search_pre_tab);
        tabLayout.setTabTextSize(15, 16);
        tabLayout.setViewPager(viewPager);
        return rootView;
    }

    /**
     * 从结果页回到起始页时, 停在结果页所选的平台
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the position the activity holds, which may have changed while the result
            // page was shown; the pager is already built, because showing follows onCreateView.
            viewPager.setCurrentItem(((SearchActivity) getActivity()).getCurrentPosition());
        }
    }

    /**
     * Used by the child pages; the activity records the search and swaps to the result page.
     */
    public void startSearch(SearchBean searchBean) {
        ((SearchActivity) getActivity()).updateSearchBean(searchBean);
    }
}
