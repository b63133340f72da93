/*
 * Tests BindPhone, which starts a verification screen when it opens and binds the number that
 * screen returns. bind builds the activity and answers that pending request with a chosen result
 * code and data. It then runs the main looper so the answer is handled. Outcomes are checked on
 * the server's Member, on PersonalInfoStore and on a count of local broadcasts.
 */
package com.renrolin.icebreaking.view.bindphonefb;

import static com.renrolin.icebreaking.view.Await.idle;
import static com.renrolin.icebreaking.view.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.ProviderActivity;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private final PersonalInfoStore store = PersonalInfoStore.getInstance();

    /** Opens the screen, which starts the Account Kit screen at once, and answers it. */
    private BindPhone bind(int resultCode, Intent data) {
        BindPhone activity = Robolectric.buildActivity(BindPhone.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Checking request code 1 ties the answer below to the request the screen made.
        assertEquals(1, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        // Runs the main-thread work that the result triggers before the test inspects the
        // activity.
        idle();
        return activity;
    }

    @Test
    public void bindsTheNumberAndAnswersOk() throws Exception {
        // A one-element array lets the anonymous receiver count broadcasts, since captured locals
        // must be effectively final.
        final int[] broadcasts = {0};
        // The receiver is registered before the bind, so no ACTION_BINDPHONE_CHANGE broadcast is
        // missed; the count must end at exactly 1.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter(BroadcastHelper.ACTION_BINDPHONE_CHANGE));
        Member member = TestSession.signIn("Kai");

        final BindPhone activity = bind(Activity.RESULT_OK, ProviderActivity.phone("+15550201"));
        // The bind call is answered off the main thread, so until waits for the screen to finish.
        until(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("+15550201", member.telephone);
        assertEquals("+15550201", store.getString("telephone", ""));
        assertEquals(activity.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
        // Local broadcasts are delivered through the main looper, so one more idle is needed
        // before counting.
        idle();
        assertEquals(1, broadcasts[0]);
    }

    @Test
    public void cancelClosesWithoutBinding() {
        Member member = TestSession.signIn("Liv");
        BindPhone activity = bind(Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // A cancelled verification leaves the server's telephone empty.
        assertEquals("", member.telephone);
    }

    @Test
    public void aStoredNumberClosesAtOnce() {
        TestSession.signIn("Ola");
        // With a telephone already stored, the screen finishes during setup and starts no
        // verification screen.
        store.putString("telephone", "+15550202");
        BindPhone activity = Robolectric.buildActivity(BindPhone.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
