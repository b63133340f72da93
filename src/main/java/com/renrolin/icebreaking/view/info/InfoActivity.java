/*
 * A four-tab host screen that opens on a tab chosen by the caller and hands an iceId back as its
 * result when it closes. start launches it for a result with request code 101 and the extras
 * "iceId" and "index". onPreInit reads those extras, and initData builds the non-swiping pager
 * with four fragments and selects the starting tab through the same click handler the tab buttons
 * use. finish is overridden so closing, including through closePage and onActivityResult, sets
 * result code 100 with the iceId whenever one was passed in.
 */
package com.renrolin.icebreaking.view.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.widget.popup.CommonPopupWindow;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.adapter.MainPagerAdapter;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.util.keyboard.KeyboardUtils;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.view.info.daily.DailyFragmnet;
import com.renrolin.icebreaking.view.info.market.MarketFragment;
import com.renrolin.icebreaking.view.info.rangking.RankingFragmnet;
import com.renrolin.icebreaking.view.info.recruit.RecruitFragmnet;
import com.renrolin.icebreaking.weiget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseActivity {
    @BindView(R.id.rb_1)
    TextView mRb1;
    @BindView(R.id.rb_2)
    TextView mRb2;
    @BindView(R.id.rb_3)
    TextView mRb3;
    @BindView(R.id.rb_4)
    TextView mRb4;
    @BindView(R.id.info_rootview)
    View info_rootview;
    MainPagerAdapter pagerAdapter;
    NoScrollViewPager viewPager;
    /**
     * -1 means no tab was requested, and it stays -1 when there is no intent to read.
     */
    public int tabIndex = -1;
    /**
     * Received from the caller and returned in the result intent on finish.
     */
    public String iceId;
    private CommonPopupWindow tipPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_page;
    }

    public static void start(Activity context, String iceId, int index) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("iceId", iceId);
        intent.putExtra("index", index);
        context.startActivityForResult(intent, 101);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            iceId = bundle.getString("iceId");
            // getInt returns 0 when "index" is absent, so a missing index opens the first tab.
            tabIndex = bundle.getInt("index");
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.vp_page);
        // The order of this list fixes each tab's page index: 0 daily, 1 recruit, 2 market and 3
        // ranking.
        List<Fragment> fragmentList=new ArrayList<Fragment>();
        DailyFragmnet dailyFrgment=new DailyFragmnet();
        RecruitFragmnet recruitFrgment=new RecruitFragmnet();
        MarketFragment marketFrgment=new MarketFragment();
        RankingFragmnet rankingFrgment=new RankingFragmnet();
        fragmentList.add(dailyFrgment);
        fragmentList.add(recruitFrgment);
        fragmentList.add(marketFrgment);
        fragmentList.add(rankingFrgment);

         pagerAdapter=new MainPagerAdapter(getSupportFragmentManager(),fragmentList);

        viewPager.setAdapter(pagerAdapter);

        // 0 to 3 open their page; any other index leaves the pager on its first page. The
        // start page's tab is highlighted as a tap would.
        if (tabIndex < 4 && tabIndex>-1) {
            // Going through onViewClicked means this initial selection also sends a tracking
            // event, just as a real tap does.
            onViewClicked(new View[]{mRb1, mRb2, mRb3, mRb4}[tabIndex]);
        }

        initChangeTipsPopup();
    }

    private void initChangeTipsPopup() {
        tipPopup = new CommonPopupWindow(this)
                .setView(R.layout.popup_ice_change_tips)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.4f)
                .create();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10000 returning result 1 closes this screen too, and through finish it still
        // returns the iceId.
        if (requestCode == 10000 && resultCode == 1) {
            finish();
        }
    }

    @Override
    protected void loadData(boolean isRefresh) {


    }

    public void closePage() {
        finish();
    }

    @Override
    public void finish() {
        // The launching intent is reused as the result data, so the caller gets its own extras
        // back, including index, with iceId written again.
        Intent intent = getIntent();
        if (intent != null) {
            // Without an iceId no result is set, and the caller receives the default cancelled
            // result.
            if (iceId != null) {
                intent.putExtra("iceId", iceId);
                //设置返回码和返回携带的数据
                setResult(100, intent);
            }
        }
        super.finish();
    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.info_rootview})
    public void onViewClicked(View view) {
        // Each tab case moves the pager without animation and sets all four backgrounds, so
        // exactly one tab shows its selected drawable.
        switch (view.getId()) {
            case R.id.info_rootview:
                // A tap on the root view restores immersive mode and dismisses the soft keyboard.
                enterImmersiveMode();
               KeyboardUtils.hideKeyboard(info_rootview);
                break;
            case R.id.rb_1:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                viewPager.setCurrentItem(0,false);
                mRb1.setBackgroundResource(R.drawable.daily_choise);
                mRb2.setBackgroundResource(R.drawable.recruit_nochoise);
                mRb3.setBackgroundResource(R.drawable.market_nochoise);
                mRb4.setBackgroundResource(R.drawable.ranking_nochoise);
                break;
            case R.id.rb_2:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                viewPager.setCurrentItem(1,false);
                mRb1.setBackgroundResource(R.drawable.daily_nochoise);
                mRb2.setBackgroundResource(R.drawable.recruit_choise);
                mRb3.setBackgroundResource(R.drawable.market_nochoise);
                mRb4.setBackgroundResource(R.drawable.ranking_nochoise);
                break;
            case R.id.rb_3:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                viewPager.setCurrentItem(2,false);
                mRb1.setBackgroundResource(R.drawable.daily_nochoise);
                mRb2.setBackgroundResource(R.drawable.recruit_nochoise);
                mRb3.setBackgroundResource(R.drawable.market_choise);
                mRb4.setBackgroundResource(R.drawable.ranking_nochoise);
                break;
            case R.id.rb_4:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                viewPager.setCurrentItem(3,false);
                mRb1.setBackgroundResource(R.drawable.daily_nochoise);
                mRb2.setBackgroundResource(R.drawable.recruit_nochoise);
                mRb3.setBackgroundResource(R.drawable.market_nochoise);
                mRb4.setBackgroundResource(R.drawable.ranking_choise);
                break;
        }
    }

}
