/*
 * Covers InfoActivity's tabs and its Daily page through InfoHub. The start index picks the pager
 * page and the tab highlight. The Daily page shows the balance, the chosen ice's health and the
 * ice list. Only unlocked ices can be chosen, and the chosen ice id is returned when the screen
 * closes. The cash-out and settings buttons start the expected screens. Tab highlighting is
 * checked by the drawable resource each button's background was created from.
 */
package com.renrolin.icebreaking.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.Await;
import com.renrolin.icebreaking.view.bindphonefb.BindPhone;
import com.renrolin.icebreaking.view.info.daily.DailyFragmnet;
import com.renrolin.icebreaking.view.setting.SetttingUI;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoHubTest {

    private static int background(View v) {
        // The shadow records which resource id a drawable was inflated from, so a selected or
        // unselected background can be compared as a resource id.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startIndexOpensItsPageAndTabsSwitchAndHighlight() throws Exception {
        TestSession.signIn("Ann");
        // Index 2 should open pager item 2, the third tab rb_3, which is highlighted while rb_1 is
        // not.
        InfoHub hub = new InfoHub(null, 2);
        ViewPager pager = hub.activity.findViewById(R.id.vp_page);
        View rb1 = hub.activity.findViewById(R.id.rb_1);
        View rb3 = hub.activity.findViewById(R.id.rb_3);
        View rb4 = hub.activity.findViewById(R.id.rb_4);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.market_choise, background(rb3));
        assertEquals(R.drawable.daily_nochoise, background(rb1));

        Await.click(rb4);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(R.drawable.ranking_choise, background(rb4));
        assertEquals(R.drawable.market_nochoise, background(rb3));
    }

    @Test
    public void dailyShowsBalanceAndIcesAndTheTappedIceIsReturned() throws Exception {
        Member ann = TestSession.signIn("Ann");
        // 1234 cents should show as "$:12.34".
        ann.balance = 1234;
        Member.Ice first = ann.ices.get(0);
        // The chosen ice's rest points drive the progress bar, so 40 here is expected as progress
        // 40.
        first.iceRestPointDisplay = 40;
        Member.Ice second = ann.ices.get(1);

        InfoHub hub = new InfoHub(first.id, 0);
        RecyclerView ices = hub.view(DailyFragmnet.class, R.id.rv_ices_list);
        InfoHub.waitRows(ices, 3);
        assertEquals("$:12.34", hub.text(DailyFragmnet.class, R.id.cash));
        ProgressBar hp = hub.view(DailyFragmnet.class, R.id.progress_bar);
        assertEquals(40, hp.getProgress());
        // The chosen ice's icon is fully opaque and the others are drawn at half alpha.
        assertEquals(1f, InfoHub.rowView(ices, 0, R.id.icon_ice).getAlpha(), 0f);
        assertEquals(0.5f, InfoHub.rowView(ices, 1, R.id.icon_ice).getAlpha(), 0f);
        assertEquals("$1.00", InfoHub.rowText(ices, 1, R.id.ice_value));

        // the locked ice cannot be chosen; the second one can
        InfoHub.rowView(ices, 2, R.id.icon_ice).performClick();
        // The locked third row ignores the tap, so the activity still holds the first ice's id.
        assertEquals(first.id, hub.activity.iceId);
        InfoHub.rowView(ices, 1, R.id.icon_ice).performClick();
        // Choosing an ice rebinds the list, so the rows are waited for again before reading alpha
        // and progress.
        InfoHub.waitRows(ices, 3);
        assertEquals(100, hp.getProgress());
        assertEquals(1f, InfoHub.rowView(ices, 1, R.id.icon_ice).getAlpha(), 0f);
        assertEquals(0.5f, InfoHub.rowView(ices, 0, R.id.icon_ice).getAlpha(), 0f);

        Await.click(hub.view(DailyFragmnet.class, R.id.view_close));
        assertTrue(hub.activity.isFinishing());
        assertEquals(100, shadowOf(hub.activity).getResultCode());
        // Closing finishes the activity with result code 100 and the newly chosen ice id as the
        // iceId extra.
        assertEquals(second.id, shadowOf(hub.activity).getResultIntent().getStringExtra("iceId"));
    }

    @Test
    public void aScrolledIceRowShowsAndTakesTapsByItsOwnLock() throws Exception {
        Member ann = TestSession.signIn("Ann");
        // i runs from 3 to 15, adding 13 ices for a total of 16. i = 3 and 4 are unlocked
        // (isLocked 0), and 5 through 15 are locked.
        for (int i = 3; i < 16; i++) { // two more open ices, then locked ones
            Member.Ice ice = new Member.Ice();
            ice.id = "more" + i;
            ice.icePointCount = ice.iceRestPointDisplay = 100;
            ice.iceValue = 50;
            ice.isLocked = i < 5 ? 0 : 1;
            ann.ices.add(ice);
        }
        InfoHub hub = new InfoHub(ann.ices.get(0).id, 0);
        RecyclerView ices = hub.view(DailyFragmnet.class, R.id.rv_ices_list);
        Await.until(() -> ices.getAdapter() != null && ices.getAdapter().getItemCount() == 16);
        for (int i = 0; i < 30; i++) { // rows going out are reused for rows coming in
            // Thirty steps of 40 px scroll 1200 px to the right. Await.idle after each step lets
            // the layout pass rebind recycled rows.
            ices.scrollBy(40, 0);
            Await.idle();
        }
        for (int c = 0; c < ices.getChildCount(); c++) { // all locked
            ices.getChildAt(c).findViewById(R.id.icon_ice).performClick();
        }
        // Tapping the visible locked rows leaves the choice on the first ice.
        assertEquals(ann.ices.get(0).id, hub.activity.iceId);
        for (int i = 0; i < 30; i++) {
            ices.scrollBy(-40, 0);
            Await.idle();
        }
        ImageView open = (ImageView) InfoHub.rowView(ices, 3, R.id.icon_ice);
        // After scrolling back, row 3 (the first added unlocked ice) must show the unlocked
        // daily_ice image, even though its view may have served a locked row in between.
        assertEquals(R.drawable.daily_ice, shadowOf(open.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void cashOutNeedsAPhoneAndSettingsOpen() throws Exception {
        TestSession.signIn("Ann");
        InfoHub hub = new InfoHub(null, 0);

        Await.click(hub.view(DailyFragmnet.class, R.id.cash_out));
        // Without a stored phone number, cash-out is expected to open BindPhone instead.
        assertEquals(BindPhone.class.getName(), shadowOf(hub.activity).getNextStartedActivity().getComponent().getClassName());

        PersonalInfoStore.getInstance().putString("telephone", "+15550100");
        Await.click(hub.view(DailyFragmnet.class, R.id.cash_out));
        // getNextStartedActivity consumes each recorded intent, so every call sees only the screen
        // started by the click just before it.
        assertEquals(CashOutActivity.class.getName(), shadowOf(hub.activity).getNextStartedActivity().getComponent().getClassName());

        Await.click(hub.view(DailyFragmnet.class, R.id.setting_page));
        Intent settings = shadowOf(hub.activity).getNextStartedActivity();
        assertEquals(SetttingUI.class.getName(), settings.getComponent().getClassName());
    }
}
