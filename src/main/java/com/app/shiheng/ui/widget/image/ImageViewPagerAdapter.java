/*
 * Feeds a ViewPager one page per string in the given list, and each page is made by
 * ImageFragment.newInstance from that string. As a state pager adapter, it keeps saved state
 * rather than live fragments for pages that are off screen.
 */
package com.app.shiheng.ui.widget.image;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {
    List<String> mDatas;
    public ImageViewPagerAdapter(FragmentManager supportFragmentManager, List pictures) {
        super(supportFragmentManager);
        this.mDatas = pictures;
    }

    @Override
    public Fragment getItem(int position) {

        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
