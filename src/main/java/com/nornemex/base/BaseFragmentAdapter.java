/*
 * Feeds a ViewPager the fragments held in a list, one page per entry.
 */
package com.nornemex.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of fragments, in list order.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is stored as given and the adapter is returned for chaining; nothing notifies the
     * pager, so set the list before binding, and a null list would fail in getCount.
     */
    public BaseFragmentAdapter setList(List<Fragment> list) {
        this.list = list;
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
