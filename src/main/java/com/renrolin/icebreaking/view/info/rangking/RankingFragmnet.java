/*
 * Hosts the two leaderboard pages in a ViewPager and lets the user switch between them or close
 * the screen. initData builds the pager adapter, registers it as the page-change listener as well,
 * and gives it the balance page and the rub-count page with the titles "Stash" and "Recruit".
 * Clicks on the close view and the two ranking buttons go to onViewClicked, which logs an event
 * before acting.
 */
package com.renrolin.icebreaking.view.info.rangking;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.adapter.TabPagerAdapter;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.view.base.BaseLazyFragment;
import com.renrolin.icebreaking.view.info.InfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜的容器
 */


public class RankingFragmnet extends BaseLazyFragment {


    @BindView(R.id.vp_raking)
    ViewPager vpRaking;
    TabPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_ranking;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        vpRaking.setAdapter(pagerAdapter);
        vpRaking.addOnPageChangeListener(pagerAdapter);
        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();
        // Titles and fragments are paired by index, so both lists must keep the same order: index
        // 0 is the balance page and index 1 is the rub-count page.
        title.add("Stash");
        title.add("Recruit");

        fragments.add(new BalanceFragmnet());
        fragments.add(new RubCountRankingFragmnet());
        pagerAdapter.setPages(fragments, title);
    }

    @Override
    protected void loadData(boolean isFirstVisit) {

    }


    @OnClick({R.id.view_close, R.id.ranking_1, R.id.ranking_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_close:
                // Closing requires the host activity to be an InfoActivity, because any other host
                // makes this cast throw ClassCastException.
                EventTracker.getInstance(App.getContext()).track(0, 0);
                ((InfoActivity) getActivity()).closePage();
                break;
            case R.id.ranking_1:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                // ranking_1 and ranking_2 select pager indexes 0 and 1; false switches the page
                // without the scroll animation.
                vpRaking.setCurrentItem(0,false);
                break;
            case R.id.ranking_2:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                vpRaking.setCurrentItem(1,false);
                break;
        }
    }
}
