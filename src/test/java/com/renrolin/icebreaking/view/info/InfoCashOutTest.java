/*
 * Exercises the cash-out flow reached from the Daily page. openCashOut signs in a member with 1200
 * cents and a phone, then waits for the Daily page to show $:12.00. It taps cash-out, builds
 * CashOutActivity from the intent that tap started, and waits for its four payout rows. payTo taps
 * a row's button, fills the account and name fields of the dialog that opens, and confirms. One
 * test follows a successful payout through to the rebuilt Daily page, and the other walks through
 * local checks and refusals.
 */
package com.renrolin.icebreaking.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.view.Await;
import com.renrolin.icebreaking.view.info.daily.DailyFragmnet;

import gameserver.Member;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoCashOutTest {
    /**
     * These fields are set afresh before each test. ann is the game server's record of the member,
     * so tests can change its balance or phone without the app knowing.
     */
    private Member ann;
    private InfoHub hub;
    private CashOutActivity cashOut;
    private RecyclerView options;

    /** Ann, with $12.00 and a phone, opens cash-out from the Daily page. */
    @Before
    public void openCashOut() throws Exception {
        ann = TestSession.signIn("Ann");
        // The balance is in cents, so 1200 shows as $:12.00, which is what the wait below expects.
        ann.balance = 1200;
        ann.telephone = "+15550100";
        // The member's session is stored before the hub is built, so the activity loads as this
        // member.
        InfoHub.use(ann);
        hub = new InfoHub(null, 0);
        Await.until(() -> hub.text(DailyFragmnet.class, R.id.cash).equals("$:12.00"));
        Await.click(hub.view(DailyFragmnet.class, R.id.cash_out));
        // Robolectric only records the started intent, so CashOutActivity is built from it by
        // hand.
        cashOut = Robolectric.buildActivity(CashOutActivity.class, shadowOf(hub.activity).getNextStartedActivity()).setup().get();
        options = cashOut.findViewById(R.id.rv_list);
        // Waits until all four rows have holders, so that rowView below never returns null for
        // them.
        InfoHub.waitRows(options, 4);
    }

    private Dialog payTo(int row, String account, String name) {
        // The row must already be laid out, because rowView returns null otherwise.
        Await.click(InfoHub.rowView(options, row, R.id.btn_ok));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.paypal_accout)).setText(account);
        ((EditText) dialog.findViewById(R.id.paypal_nickname)).setText(name);
        Await.click(dialog.findViewById(R.id.btn_sure));
        return dialog;
    }

    @Test
    public void cashingOutPaysAndTheRebuiltDailyPageShowsTheNewBalance() throws Exception {
        assertEquals("$5.00", InfoHub.rowText(options, 0, R.id.tv_cash));
        assertEquals("$50.00", InfoHub.rowText(options, 3, R.id.tv_cash));
        // the Daily page's view is dropped and made again while another tab shows
        Await.click(hub.activity.findViewById(R.id.rb_4));
        Await.click(hub.activity.findViewById(R.id.rb_1));

        Dialog dialog = payTo(0, "ann@example.com", "Ann");
        Await.until(() -> "Cash-out requested".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // 1200 minus the 500 cents of the $5.00 row leaves 700, shown as $:7.00.
        assertEquals(700, ann.balance);
        // hub.text looks the page up by class on every call, so it reads the recreated Daily view
        // and not the dropped one.
        Await.until(() -> hub.text(DailyFragmnet.class, R.id.cash).equals("$:7.00"));
    }

    @Test
    public void tooLittleBalanceEmptyFieldsAndServerRefusalsAreShown() throws Exception {
        // The $50.00 row is more than the $12.00 balance, so a tips popup opens instead of the
        // payout dialog.
        Await.click(InfoHub.rowView(options, 3, R.id.btn_ok));
        PopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tips.isShowing());
        Await.click(tips.getContentView().findViewById(R.id.btn_sure));
        assertFalse(tips.isShowing());

        Dialog dialog = payTo(0, "", "Ann");
        // The empty-account check is asserted immediately with no wait, because the toast is
        // expected before any request is made.
        assertEquals("Please enter your PayPal account", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.paypal_accout)).setText("ann@example.com");
        ((EditText) dialog.findViewById(R.id.paypal_nickname)).setText("");
        Await.click(dialog.findViewById(R.id.btn_sure));
        assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());

        payTo(0, "not-an-email", "Ann");
        // This refusal and the ones after it are awaited, because they arrive after a request
        // completes.
        Await.until(() -> "The PayPal account must be an email address".equals(ShadowToast.getTextOfLatestToast()));
        ann.balance = 100; // spent elsewhere since the page loaded
        payTo(0, "ann@example.com", "Ann");
        Await.until(() -> "Not enough cash".equals(ShadowToast.getTextOfLatestToast()));
        ann.telephone = "";
        payTo(0, "ann@example.com", "Ann");
        Await.until(() -> "Please link a mobile number first".equals(ShadowToast.getTextOfLatestToast()));
        // The balance stays at 100, so none of the refused requests took any money.
        assertEquals(100, ann.balance);
    }
}
