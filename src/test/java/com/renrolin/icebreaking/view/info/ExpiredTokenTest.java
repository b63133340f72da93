/*
 * Checks that when the server no longer accepts the stored token, opening the info screen on its
 * Daily tab signs the app out. The stored token and member id end up empty, and the cash view is
 * never filled with a "$:" balance.
 */
package com.renrolin.icebreaking.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.PersonalInfoStore;

import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenTest {

    @Test
    public void dailyPageSignsOutWhenTheServerNoLongerKnowsTheToken() throws Exception {
        Member member = TestSession.signIn("Mia");
        member.token = null; // the server ended the session; the app still holds the old token

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class)
                .putExtra("index", 0);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();

        PersonalInfoStore store = PersonalInfoStore.getInstance();
        // Polls up to 250 times, 20 ms apart (about five seconds), and stops as soon as the token
        // reads empty. Each round idles the main looper so that callbacks posted by the background
        // request get to run.
        for (int i = 0; i < 250 && !store.getString("token", "").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null default is used here so that a key removed outright would fail the check. Signing
        // out is expected to store empty strings.
        assertEquals("", store.getString("token", null));
        assertEquals("", store.getString("memberId", null));
        // the page is not filled in
        assertFalse(((TextView) activity.findViewById(R.id.cash)).getText().toString().startsWith("$:"));
    }
}
