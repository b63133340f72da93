/*
 * Drives the message screen's two list pages, notices and announcements, against the game server.
 * Each test signs a member in, seeds notices or announcements on the server and opens the
 * activity. It then reads each page's RecyclerView through helpers that find the page's fragment,
 * count rows without the footer and scroll to the end. Scrolling to the end is what asks for the
 * next page, and the footer's word then reports the paging state. Server answers arrive
 * asynchronously, so checks poll with Await.until.
 */
package com.renrolin.icebreaking.view.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.Await;

import gameserver.GameServer;
import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    /**
     * Set by open(); a later open() replaces it, so the helpers always read the newest activity.
     */
    private MessageActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
    }

    /** The view of that id on the page of that class (both pages use one layout). */
    private <T extends View> T view(Class<? extends Fragment> page, int id) {
        // Only fragments already attached are searched; if no page of that class is attached, it
        // fails with an AssertionError naming the class instead of returning null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                // Both pages inflate one layout, so the id is looked up inside this fragment's
                // view; a lookup from the activity would not tell the pages apart.
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private RecyclerView list(Class<? extends Fragment> page) {
        return view(page, R.id.rv_list_message);
    }

    private static String title(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        // A null holder means the row is not laid out yet, so Await.until keeps polling instead of
        // failing on a null pointer.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The rows of the list, without its footer. */
    private static int rows(RecyclerView list) {
        int count = list.getAdapter().getItemCount();
        // View type 0 is an ordinary row, and any other type at the last position is the footer.
        // For example, 10 notices plus a footer give count 11 and 10 rows; an empty adapter gives
        // 0.
        return count > 0 && list.getAdapter().getItemViewType(count - 1) != 0 ? count - 1 : count;
    }

    /** Scrolls down to the footer row and gives its word, or null while there is none. */
    private static String footer(RecyclerView list) {
        list.scrollBy(0, 1000000);
        Await.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // Gives null while the last position is unbound or is not a plain TextView, which
        // Await.until treats as not yet.
        return holder == null || !(holder.itemView instanceof TextView) ? null : ((TextView) holder.itemView).getText().toString();
    }

    /** Scrolls up to the top and down to the last row, which asks for the next page when bound. */
    private static void scrollToEnd(RecyclerView list) {
        // Going to the top first makes the last row leave and re-enter, so it is bound again even
        // when the list already sat at its end.
        list.scrollBy(0, -1000000);
        Await.idle();
        list.scrollBy(0, 1000000);
        Await.idle();
    }

    private static int background(View v) {
        // Compares by the drawable resource the background was created from, as Robolectric's
        // shadow records it.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void tabsSwitchAndHighlightAndCloseCloses() throws Exception {
        TestSession.signIn("Ann");
        open();
        View rb1 = activity.findViewById(R.id.rb_1);
        View rb2 = activity.findViewById(R.id.rb_2);
        assertEquals(1, PersonalInfoStore.getInstance().getInt("languageType", 0));
        Await.click(rb2);
        // Page 0 is notices and page 1 is announcements; the chosen tab gets its "choise" drawable
        // and the other its "nochoise" one.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_page)).getCurrentItem());
        assertEquals(R.drawable.notice_announcement_choise, background(rb2));
        assertEquals(R.drawable.notice_notice_nochoise, background(rb1));
        Await.click(rb1);
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.vp_page)).getCurrentItem());
        assertEquals(R.drawable.notice_notice_choise, background(rb1));
        Await.click(activity.findViewById(R.id.view_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticesPageInAsTheListEndsAndClearAllEmptiesThem() throws Exception {
        Member ann = TestSession.signIn("Ann");
        // Twelve notices give a first page of 10 rows, a second page of 2 and an empty third page.
        for (int i = 1; i <= 12; i++) {
            ann.notice("N" + i, "notice " + i);
        }
        open();
        RecyclerView list = list(MessageFragmnet.class);
        // The newest notice comes first, so N12 heads the list and N1 ends it at row 11.
        Await.until(() -> "N12".equals(title(list, 0)));
        assertEquals(10, rows(list));

        scrollToEnd(list);
        Await.until(() -> rows(list) == 12);
        scrollToEnd(list);
        Await.until(() -> "N1".equals(title(list, 11)));
        // the empty third page ended paging, and the footer says so
        Await.until(() -> "No more".equals(footer(list)));
        // with notices arriving now, there would be a third page
        for (int i = 13; i <= 21; i++) {
            ann.notice("N" + i, "notice " + i);
        }
        scrollToEnd(list);
        // Gives any request the scroll set off time to be answered; the count staying at 12 shows
        // that paging, once ended, is not resumed.
        Thread.sleep(300);
        Await.idle();
        assertEquals(12, rows(list));

        Await.click(view(MessageFragmnet.class, R.id.clear_all));
        Await.until(() -> "All cleared".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        // cleared on the server too
        ann.notice("N22", "notice 22");
        // A fresh activity, so the list is looked up again; the old list belongs to the previous
        // activity.
        open();
        Await.until(() -> "N22".equals(title(list(MessageFragmnet.class), 0)));
        // Only N22 shows, so the clear also removed N1 to N21 on the server.
        assertEquals(1, rows(list(MessageFragmnet.class)));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        Member ann = TestSession.signIn("Ann");
        for (int i = 1; i <= 11; i++) {
            ann.notice("N" + i, "notice " + i);
        }
        open();
        RecyclerView list = list(MessageFragmnet.class);
        // Eleven notices fill a first page of 10, leaving N1 for the second page.
        Await.until(() -> rows(list) == 10);
        String token = ann.token;
        // Without a token the server refuses the next page request.
        ann.token = null; // the next page fails
        scrollToEnd(list);
        Await.until(() -> "Loading failed, tap to retry".equals(footer(list)));
        ann.token = token;
        // After 10 rows the footer sits at position 10; tapping it asks for the page again, now
        // with the token restored.
        Await.click(list.findViewHolderForAdapterPosition(10).itemView);
        Await.until(() -> "No more".equals(footer(list)));
        assertEquals("N1", title(list, 10));
    }

    @Test
    public void announcementsShowAndClear() throws Exception {
        TestSession.signIn("Ann");
        GameServer.get().announce("Spring event", "Double salt all week");
        open();
        // Switches to the announcements page before its list is read.
        Await.click(activity.findViewById(R.id.rb_2));
        RecyclerView list = list(AnnouncementFragmnet.class);
        Await.until(() -> "Spring event".equals(title(list, 0)));

        Await.click(view(AnnouncementFragmnet.class, R.id.clear_all));
        Await.until(() -> "All cleared".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
    }
}
