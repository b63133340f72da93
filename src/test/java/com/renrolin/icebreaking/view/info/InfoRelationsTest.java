/*
 * Tests the recruit and market tabs, which manage links between a master and apprentices. It
 * covers listing apprentices, copying and sharing the invite code, asking for and giving
 * matchsticks, ending a link, and the message shown for each refusal. apprenticeOf creates a link
 * as another device would, by switching the stored session, calling the API directly and switching
 * back. confirmPopup answers the confirmation popup that ending a link opens.
 */
package com.renrolin.icebreaking.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.facebook.ads.InterstitialAd;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.view.Await;
import com.renrolin.icebreaking.view.info.market.MarketFragment;
import com.renrolin.icebreaking.view.info.recruit.RecruitFragmnet;
import com.renrolin.icebreaking.weiget.share.ShareBottomDialog;

import gameserver.GameServer;
import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoRelationsTest {

    /** The apprentice enters the master's invite code on its own device; the master is signed in after. */
    private static Member apprenticeOf(Member master, String name) {
        Member m = GameServer.get().signUp(name);
        InfoHub.use(m);
        // blockingFirst waits for the first emitted result, so the link exists before the session
        // is switched back.
        IceApiClient.inputInviteCode(master.inviteCode).blockingFirst();
        // The master's session is restored last, so any InfoHub built afterwards loads as the
        // master.
        InfoHub.use(master);
        return m;
    }

    private static void confirmPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // iv_popup_break is the popup's confirm control, and the popup is expected to close after
        // it.
        Await.click(popup.getContentView().findViewById(R.id.iv_popup_break));
        assertFalse(popup.isShowing());
    }

    @Test
    public void recruitShowsCodeAndApprenticesAsksForMatchsticksAndDismisses() throws Exception {
        Member ann = TestSession.signIn("Ann");
        // Apprentices are added in the order Bob, Cy, Di, and the list is expected in that order,
        // with Cy at row 1.
        apprenticeOf(ann, "Bob");
        apprenticeOf(ann, "Cy");
        apprenticeOf(ann, "Di");
        // Index 1 opens the recruit tab.
        InfoHub hub = new InfoHub(null, 1);
        RecyclerView list = hub.view(RecruitFragmnet.class, R.id.rv_list);
        InfoHub.waitRows(list, 3);
        assertEquals(ann.inviteCode, hub.text(RecruitFragmnet.class, R.id.invate_code));
        // A long press on the invite code copies it to the clipboard, read back below.
        hub.view(RecruitFragmnet.class, R.id.invate_code).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ann.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Cy", InfoHub.rowText(list, 1, R.id.tv_name));

        // an ad follows the first ask below the top row; the next one within the interval has none
        int ads = InterstitialAd.getShowCount();
        Await.click(InfoHub.rowView(list, 1, R.id.btn_apply));
        Await.until(() -> "Asked".equals(InfoHub.rowText(list, 1, R.id.btn_apply)));
        // The first ask raised the ad count by one. The second ask, checked next, leaves it there.
        assertEquals(ads + 1, InterstitialAd.getShowCount());
        Await.click(InfoHub.rowView(list, 2, R.id.btn_apply));
        Await.until(() -> "Asked".equals(InfoHub.rowText(list, 2, R.id.btn_apply)));
        assertEquals(ads + 1, InterstitialAd.getShowCount());

        // Ending the link in row 0 removes that apprentice, so the list drops to two rows and Cy
        // moves up to row 0.
        Await.click(InfoHub.rowView(list, 0, R.id.tv_dismiss));
        confirmPopup();
        Await.until(() -> "Relationship ended".equals(ShadowToast.getTextOfLatestToast()));
        InfoHub.waitRows(list, 2);
        assertEquals("Cy", InfoHub.rowText(list, 0, R.id.tv_name));

        Await.click(hub.view(RecruitFragmnet.class, R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareBottomDialog);
    }

    @Test
    public void recruitRefusalsAreShown() throws Exception {
        Member ann = TestSession.signIn("Ann");
        Member bob = apprenticeOf(ann, "Bob");
        InfoHub hub = new InfoHub(null, 1);
        RecyclerView list = hub.view(RecruitFragmnet.class, R.id.rv_list);
        InfoHub.waitRows(list, 1);

        // Bob left Ann meanwhile, on his device
        InfoHub.use(bob);
        // From the apprentice's session, the first entry of its teacher list is its link to the
        // master. Ending it on the server leaves the master's open list still showing the row.
        IceApiClient.dismissMaster(IceApiClient.listTeachers().blockingFirst().getData().get(0).getId()).blockingFirst();
        InfoHub.use(ann);
        Await.click(InfoHub.rowView(list, 0, R.id.tv_dismiss));
        confirmPopup();
        Await.until(() -> "This relationship no longer exists".equals(ShadowToast.getTextOfLatestToast()));
        // The refused dismissal keeps the row in the list.
        assertEquals(1, list.getAdapter().getItemCount());

        // With an empty invite code stored, share refuses at once, so the toast is asserted
        // without waiting.
        ann.inviteCode = "";
        InfoHub.use(ann);
        Await.click(hub.view(RecruitFragmnet.class, R.id.share));
        assertEquals("No invite code yet, please sign in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void marketTakesAMasterByCodeGivesItAMatchstickAndDismissesIt() throws Exception {
        Member ann = TestSession.signIn("Ann");
        Member bob = TestSession.signIn("Bob");
        // The session is the member who signed in last. Index 2 opens the market tab, where that
        // member enters a code to take a master.
        InfoHub hub = new InfoHub(null, 2);
        RecyclerView list = hub.view(MarketFragment.class, R.id.rv_list);
        EditText code = hub.view(MarketFragment.class, R.id.invite_code_input);
        code.setText(ann.inviteCode);
        Await.click(hub.view(MarketFragment.class, R.id.confirm));
        Await.until(() -> "You have a new master".equals(ShadowToast.getTextOfLatestToast()));
        InfoHub.waitRows(list, 1);
        assertEquals("Ann", InfoHub.rowText(list, 0, R.id.tv_name));
        // "No request" shows until the master asks for a matchstick.
        assertEquals("No request", InfoHub.rowText(list, 0, R.id.btn_apply));

        // Ann asks Bob for a matchstick on her device; Bob's list shows it when it loads again
        InfoHub.use(ann);
        IceApiClient.requestMatchstick(bob.memberId).blockingFirst();
        InfoHub.use(bob);
        // A fresh InfoHub makes the list load again, so the new request can appear.
        hub = new InfoHub(null, 2);
        RecyclerView again = hub.view(MarketFragment.class, R.id.rv_list);
        Await.until(() -> "Give a matchstick".equals(InfoHub.rowText(again, 0, R.id.btn_apply)));
        Await.click(InfoHub.rowView(again, 0, R.id.btn_apply));
        Await.until(() -> "Matchstick given, you got salt".equals(ShadowToast.getTextOfLatestToast()));
        // Once the matchstick is given, the row returns to "No request".
        assertEquals("No request", InfoHub.rowText(again, 0, R.id.btn_apply));
        assertEquals(2, ann.matchsticks.size());
        assertEquals(2, bob.salts.size());

        // loaded again with no request open, Ann can still be dismissed
        hub = new InfoHub(null, 2);
        RecyclerView fresh = hub.view(MarketFragment.class, R.id.rv_list);
        InfoHub.waitRows(fresh, 1);
        Await.click(InfoHub.rowView(fresh, 0, R.id.tv_dismiss));
        confirmPopup();
        Await.until(() -> "Relationship ended".equals(ShadowToast.getTextOfLatestToast()));
        InfoHub.waitRows(fresh, 0);
    }

    @Test
    public void marketRefusesBadInviteCodesAndDismissesAMasterWhoNeverAsked() throws Exception {
        Member ann = TestSession.signIn("Ann");
        Member bob = TestSession.signIn("Bob");
        Member cy = apprenticeOf(bob, "Cy");
        InfoHub hub = new InfoHub(null, 2);
        EditText code = hub.view(MarketFragment.class, R.id.invite_code_input);
        // Each case pairs an entered code with the toast it should produce, and the cases run in
        // order. Cy's code is refused because Cy is already the session member's apprentice. The
        // fourth case succeeds, so the fifth, with the same code, hits the one-master rule.
        String[][] cases = {
                {"", "The invite code is empty"},
                {"NOPE", "This invite code does not exist"},
                {cy.inviteCode, "Your apprentice cannot become your master"},
                {ann.inviteCode, "You have a new master"},
                {ann.inviteCode, "You already have a master"},
        };
        for (String[] c : cases) {
            // Clearing toasts first means the wait below can only be met by this case's toast.
            ShadowToast.reset();
            code.setText(c[0]);
            Await.click(hub.view(MarketFragment.class, R.id.confirm));
            // c is a fresh variable on each pass and is never reassigned, so the lambda can
            // capture it.
            Await.until(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        RecyclerView list = hub.view(MarketFragment.class, R.id.rv_list);
        InfoHub.waitRows(list, 1);
        // A master who never asked for a matchstick can still be dismissed from the market list.
        Await.click(InfoHub.rowView(list, 0, R.id.tv_dismiss));
        confirmPopup();
        Await.until(() -> "Relationship ended".equals(ShadowToast.getTextOfLatestToast()));
    }
}
