/*
 * Pager adapter that adds tab titles: getPageTitle returns titles[position], so titles needs at
 * least as many entries as the fragment list, or a title lookup throws.
 */
package com.app.shiheng.presentation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * ViewPagerAdapter whose pages have titles (for a TabLayout): titles[i] names fragments[i].
 */
public class PublishPagerAdapter extends ViewPagerAdapter {

    private final String[] titles;

    public PublishPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager, fragments);
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
