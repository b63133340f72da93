/*
 * Two-tab screen that shows messages and announcements in a pager, with a close button. initView
 * stores the system language in PersonalInfoStore as a numeric type. initData builds the pager
 * with the message fragment at index 0 and the announcement fragment at index 1. Tab clicks switch
 * pages without animation and swap the tab backgrounds, and the close view finishes the activity.
 */
package com.renrolin.icebreaking.view.message;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.analytics.event.EventTracker;
import com.renrolin.icebreaking.adapter.MainPagerAdapter;
import com.renrolin.icebreaking.app.App;
import com.renrolin.icebreaking.util.AppLogger;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.base.BaseActivity;
import com.renrolin.icebreaking.weiget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageActivity extends BaseActivity  {


    @BindView(R.id.rb_1)
    TextView mRb1;
    @BindView(R.id.rb_2)
    TextView mRb2;
    /**
     * Found with findViewById in initData, not bound by annotation.
     */
    NoScrollViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    //系统语言类型
    protected int languageType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageActivity.class));
    }

    @Override
    protected void initView() {

        //获取系统语言类型
        String locale = Locale.getDefault().toString();
        AppLogger.logError("locale： " + locale);
        // The value stays 1 for any locale without "ZH". Matching is by substring of the
        // upper-cased locale string. "zh_CN" gives 2, and "zh_TW" contains ZH but not CN, so it
        // gives 3. "en_US" keeps 1.
        if (!TextUtils.isEmpty(locale) && locale.toUpperCase().contains("ZH")) {
            if (locale.toUpperCase().contains("CN")) {
                //中文[简体]->2
                languageType = 2;
            } else {
                //中文[繁體]->3
                languageType = 3;
            }
        }
        AppLogger.logError("LauType： " + languageType);
        // Saved under "languageType" each time initView runs.
        PersonalInfoStore.getInstance().putInt("languageType", languageType);
    }

    @Override
    protected void initData() {
        viewPager = findViewById(R.id.vp_page);
        List<Fragment> fragmentList = new ArrayList<>();
        // The order of this list fixes the page indices that onViewClicked uses: 0 for messages, 1
        // for announcements.
        fragmentList.add(new MessageFragmnet());
        fragmentList.add(new AnnouncementFragmnet());
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void loadData(boolean isFirstVisit) {
    }


    public void close() {
        finish();

    }

    @OnClick({R.id.rb_1, R.id.rb_2, R.id.view_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_1:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                // Passing false switches pages at once, without a scroll animation.
                viewPager.setCurrentItem(0, false);
                // The selected tab gets its "choise" drawable and the other tab its "nochoise"
                // drawable.
                mRb1.setBackgroundResource(R.drawable.notice_notice_choise);
                mRb2.setBackgroundResource(R.drawable.notice_announcement_nochoise);

                break;
            case R.id.rb_2:
                EventTracker.getInstance(App.getContext()).track(1, 0);
                viewPager.setCurrentItem(1, false);
                mRb1.setBackgroundResource(R.drawable.notice_notice_nochoise);
                mRb2.setBackgroundResource(R.drawable.notice_announcement_choise);
                break;
            case R.id.view_close:
                EventTracker.getInstance(App.getContext()).track(0,0);
                close();
                break;
        }
    }

}
