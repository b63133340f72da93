/*
 * Shows a swipeable guide on first launch and otherwise forwards straight to MainActivity.
 * onCreate reads the isFirstOpen flag from PersonalInfoStore, builds a ViewPager with pages from
 * initPages and attaches the adapter, which adds and removes those prebuilt views. The last page
 * holds a button that clears the flag and opens MainActivity, so the guide keeps showing on every
 * launch until that button is pressed.
 */
package com.renrolin.icebreaking.view.wellcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.collection.ListUtils;
import com.renrolin.icebreaking.view.mian.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次打开时的引导页
 */

public class WellcomeActivity extends Activity {
    private ViewPager viewPager;
    private List<View> pages;
    /**
     * Each entry becomes one page, and the last entry's image goes into the inflated last-page
     * layout.
     */
    private int[] imageResIds = new int[]{
            R.drawable.default_vp1,
            R.drawable.default_vp1,
            R.drawable.default_vp1,
            R.drawable.default_vp1
    };

    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == o;
        }
        @Override
        public int getCount() {
            // pages must be filled before the adapter is set, which is why initPages runs before
            // setAdapter.
            return pages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "title";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag counts as true when it was never stored, so a fresh install shows the guide.
        if (PersonalInfoStore.getInstance().getBoolean( "isFirstOpen" ,true) ) {
            super.onCreate(savedInstanceState);
            viewPager = new ViewPager( this );
            setContentView(viewPager);

            initPages();
            viewPager.setAdapter(pagerAdapter);
        } else {
            super.onCreate(savedInstanceState);
            // finish removes this screen, so pressing back from MainActivity does not return here.
            startActivity( new Intent( this , MainActivity.class ) );
            finish();
        }

    }

    /**
     * 初始化页面
     */
    private void initPages() {
        final ViewGroup lastPage = (ViewGroup) View.inflate( this, R.layout.wellcome_last_page, null );
        lastPage.findViewById( R.id.btn_come_in ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PersonalInfoStore.getInstance().putBoolean("isFirstOpen",false);
                startActivity( new Intent(WellcomeActivity.this,MainActivity.class) );
                finish();

            }
        } );

        pages = new ArrayList<View>();
        for (int i =0 ;i < imageResIds.length;i++){
            ImageView imageView = new ImageView( this );
            imageView.setBackgroundResource( imageResIds[i] );

            // With four ids, indexes 0 to 2 become plain ImageViews and index 3 is added into
            // lastPage, giving four pages.
            if (i == imageResIds.length-1){
                lastPage.addView( imageView );
                pages.add( lastPage );
            }else {
                pages.add( imageView );
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //图片内存释放
        if (!ListUtils.isEmpty(pages)){
            for (int i=0;i<pages.size();i++){
                View pageView = pages.get(i);
                if (pageView != null){
                    // Clears each page's own background. For the last page that is the layout,
                    // while its image sits on the child ImageView.
                    pageView.setBackground(null);
                }
            }
        }
    }


}
