/*
 * Serves a ViewPager's pages from a fixed list of fragments, taking each title from a parallel
 * list at the same index; both lists are kept as given, not copied.
 */
package com.bravalio.susong.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the income screen: the given fragments, titled by the same-index entry of titles.
 */
public class ShouRuiAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public ShouRuiAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or the title lookup for the extra
        // pages fails.
        return titles.get(position);
    }
}
