/*
 * Backs a tabbed ViewPager with fragments and titles that setPages can replace at any time.
 * Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged makes the pager
 * drop its current pages and ask getItem again, so the new fragments appear.
 */
package com.renrolin.icebreaking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    private List<String> titles;
    private int currentPosition = 0;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the titles, so the fragment list must be at least as long as the
        // title list or getItem fails for the extra positions.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setPages(List<Fragment> fragmentList, List<String> titleList){
        fragments = fragmentList;
        titles = titleList;
        notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only updated if this adapter is also registered as the ViewPager's page change listener.
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
