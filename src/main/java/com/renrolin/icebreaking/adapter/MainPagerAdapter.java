/*
 * Backs a ViewPager with a list of fragments supplied by the caller; the page count and the
 * fragment for each position come straight from that list, which the adapter keeps rather than
 * copies.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private String[] titles = {"home", "videos", "me"};

    private List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
