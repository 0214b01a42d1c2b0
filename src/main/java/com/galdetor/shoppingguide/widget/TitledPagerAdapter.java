/*
 * Serves a ViewPager a fixed set of fragments and their titles by index, taken from two parallel
 * lists held by reference.
 */
package com.galdetor.shoppingguide.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * @desc 标签页的页面适配器: 一组页面和各自的标题(标签栏由 getPageTitle 取标题).
 */
public class TitledPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> pages;
    private final List<? extends CharSequence> titles;

    public TitledPagerAdapter(FragmentManager fm, List<? extends Fragment> pages, List<? extends CharSequence> titles) {
        super(fm);
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from pages alone, so titles needs at least as many entries, or
        // getPageTitle throws for the extra positions.
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
