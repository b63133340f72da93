/*
 * Checks the ranking tab's two boards: one ordered by balance and one by rub count. Each board
 * also shows the signed-in member's own rank, name and value in a header outside its list. Values
 * of two billion check that large numbers are shown in full.
 */
package com.renrolin.icebreaking.view.info;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.view.Await;
import com.renrolin.icebreaking.view.info.rangking.BalanceFragmnet;
import com.renrolin.icebreaking.view.info.rangking.RankingFragmnet;
import com.renrolin.icebreaking.view.info.rangking.RubCountRankingFragmnet;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoRankingTest {

    @Test
    public void stashAndRecruitTabsRankBalanceAndRubsWithTheOwnEntryOnTop() throws Exception {
        Member bob = TestSession.signIn("Bob");
        // 2000000000 cents is expected as "$20000000.00". The L suffix makes the literal a long.
        bob.balance = 2000000000L;
        bob.rubCount = 1;
        // The second member to sign in is the one the assertions below treat as the page's own
        // entry.
        Member ann = TestSession.signIn("Ann");
        ann.balance = 1000000000L;
        // 2000000000 is still within int range, whose maximum is 2147483647.
        ann.rubCount = 2000000000;
        InfoHub hub = new InfoHub(null, 0);
        // rb_4 opens the ranking tab, where the balance board is shown first.
        Await.click(hub.activity.findViewById(R.id.rb_4));

        RecyclerView stash = hub.view(BalanceFragmnet.class, R.id.rv_list);
        Await.until(() -> "Bob".equals(InfoHub.rowText(stash, 0, R.id.tv_name)));
        assertEquals("$20000000.00", InfoHub.rowText(stash, 0, R.id.tv_des));
        assertEquals("1", InfoHub.rowText(stash, 0, R.id.tv_ranking));
        // The header shows the own entry's place, 2, below the richer member shown in row 0.
        assertEquals("2", hub.text(BalanceFragmnet.class, R.id.tv_ranking));
        assertEquals("Ann", hub.text(BalanceFragmnet.class, R.id.tv_name));
        assertEquals("$10000000.00", hub.text(BalanceFragmnet.class, R.id.tv_des));

        Await.click(hub.view(RankingFragmnet.class, R.id.ranking_2));
        // Tapping ranking_2 moves the inner pager to item 1, the rub-count board.
        assertEquals(1, ((ViewPager) hub.view(RankingFragmnet.class, R.id.vp_raking)).getCurrentItem());
        RecyclerView rubs = hub.view(RubCountRankingFragmnet.class, R.id.rv_list);
        Await.until(() -> "Ann".equals(InfoHub.rowText(rubs, 0, R.id.tv_name)));
        assertEquals("2000000000", InfoHub.rowText(rubs, 0, R.id.tv_des));
        // On rub count the order flips, so the own entry is first both in the list and in the
        // header.
        assertEquals("1", hub.text(RubCountRankingFragmnet.class, R.id.tv_ranking));
        assertEquals("2000000000", hub.text(RubCountRankingFragmnet.class, R.id.tv_des));
    }
}
