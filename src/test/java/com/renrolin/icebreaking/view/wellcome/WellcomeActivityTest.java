/*
 * Robolectric tests of the welcome screen's two paths. On the first run it shows a four-page
 * guide, and the last page's button records that the guide was seen, starts MainActivity and
 * finishes. Once isFirstOpen is false, creating the screen is enough for it to start MainActivity
 * and finish.
 */
package com.renrolin.icebreaking.view.wellcome;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.mian.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WellcomeActivityTest {

    @Test
    public void firstRunShowsFourGuidePagesThenTheGame() {
        WellcomeActivity activity = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        // The pager is the first child of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());

        // Moving to the last page makes btn_come_in reachable. idle() lets the page change settle
        // before the click.
        pager.setCurrentItem(3);
        idle();
        click(activity.findViewById(R.id.btn_come_in));
        assertFalse(PersonalInfoStore.getInstance().getBoolean("isFirstOpen", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterRunsOpenTheGameAtOnce() {
        PersonalInfoStore.getInstance().putBoolean("isFirstOpen", false);
        // Only create() is run, which shows the redirect happens in onCreate.
        WellcomeActivity activity = Robolectric.buildActivity(WellcomeActivity.class).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
