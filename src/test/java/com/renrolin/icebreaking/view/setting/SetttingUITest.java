/*
 * Robolectric tests of the settings screen's sound and music switches, its sign-in/sign-out button
 * and its phone binding. Each test seeds the shared PersonalInfoStore and the TestSession game
 * server, then builds the screen with open(). It drives the screen with clicks and with faked
 * activity results, and checks the store, the server's Member, button labels, toasts and local
 * broadcasts. The seeding has to come before open(), since the tests expect the screen to show
 * what it finds in the store when it is built. Where the screen's work finishes later, the test
 * polls with until() instead of asserting at once.
 */
package com.renrolin.icebreaking.view.setting;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.idle;
import static com.renrolin.icebreaking.view.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.Switch;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.login.SignInActivity;

import gameserver.GameServer;
import gameserver.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.ProviderActivity;

@RunWith(RobolectricTestRunner.class)
public class SetttingUITest {
    /**
     * The same singleton the screen reads and writes, so a test can seed values before open() and
     * inspect them after each click.
     */
    private final PersonalInfoStore store = PersonalInfoStore.getInstance();
    private SetttingUI activity;

    private void open() {
        TestSession.startServer();
        // The server has to be running before setup() takes the activity through create, start and
        // resume, because the screen may query it while it starts.
        activity = Robolectric.buildActivity(SetttingUI.class).setup().get();
    }

    private String label(int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }

    private String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks bind_phone and gives the Account Kit screen the number. */
    private void bindFromSettings(String phone) {
        click(activity.findViewById(R.id.bind_phone));
        // This takes the start-for-result that the click queued, which lets the test check the
        // target and the request code, and then answer it.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AccountKitActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        // The result goes back through the activity's onActivityResult with request code 1. idle()
        // then runs any work the result posted.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, ProviderActivity.phone(phone));
        idle();
    }

    @Test
    public void switchesShowAndStoreTheFlagsAndAnnounceThem() {
        final List<String> broadcasts = new ArrayList<>();
        IntentFilter filter = new IntentFilter(BroadcastHelper.ACTION_SOUND_CHANGE);
        filter.addAction(BroadcastHelper.ACTION_MUSIC_CHANGE);
        // The receiver is registered before open(), so no broadcast sent by the screen is missed,
        // including any sent while it starts.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, filter);
        // Only the sound flag is seeded. Music is left unset, and its switch still starts checked,
        // so an unset music flag counts as on.
        store.putBoolean("sp_is_open_sound", false);
        open();
        Switch sound = activity.findViewById(R.id.sound);
        Switch music = activity.findViewById(R.id.music);
        assertFalse(sound.isChecked());
        assertTrue(music.isChecked());

        click(sound);
        click(music);
        assertTrue(store.getBoolean("sp_is_open_sound", false));
        assertFalse(store.getBoolean("sp_is_open_backgroup_music", true));
        // Each click gives exactly one local broadcast, and they arrive in click order: sound,
        // then music.
        assertEquals(2, broadcasts.size());
        assertEquals(BroadcastHelper.ACTION_SOUND_CHANGE, broadcasts.get(0));
        assertEquals(BroadcastHelper.ACTION_MUSIC_CHANGE, broadcasts.get(1));
    }

    @Test
    public void logoutEndsTheSessionAndClearsTheAccount() throws Exception {
        Member member = TestSession.signIn("Lea");
        store.putString("telephone", "15550100");
        // The phone number and the relative ice id are seeded so the test can see that logout
        // clears them.
        store.putString("sp_game_relative_ice_id", member.ices.get(0).id);
        open();
        assertEquals(activity.getString(R.string.login_out), label(R.id.login_out));
        assertEquals(activity.getString(R.string.bind_phone_has_look), label(R.id.bind_phone));

        click(activity.findViewById(R.id.login_out));
        // Logout ends asynchronously, so this waits for the stored token to empty before checking
        // the rest.
        until(() -> store.getString("token", "").isEmpty());
        assertNull(member.token);
        for (String key : new String[]{"memberId", "inviteCode", "telephone", "sp_game_relative_ice_id"}) {
            // The null default shows that each key is still present but holds an empty string,
            // rather than being removed.
            assertEquals(key, "", store.getString(key, null));
        }
        assertEquals(activity.getString(R.string.login), label(R.id.login_out));
        assertEquals(activity.getString(R.string.logout_app_player_success), latestToast());
    }

    @Test
    public void signedOutTheButtonOpensSignInAndFollowsItsResult() {
        open();
        assertEquals(activity.getString(R.string.login), label(R.id.login_out));
        click(activity.findViewById(R.id.login_out));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1000, started.requestCode);

        TestSession.signIn("Max"); // what SignInActivity stores before it answers RESULT_OK
        // The result carries no data. The label still flips, so the screen goes by the session
        // that signIn stored.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.login_out), label(R.id.login_out));
    }

    @Test
    public void bindPhoneSendsTheAccountKitNumberToTheServer() throws Exception {
        Member member = TestSession.signIn("Noa");
        open();
        // With no telephone stored, the button offers to link a phone.
        assertEquals(activity.getString(R.string.link_mobile), label(R.id.bind_phone));
        bindFromSettings("+15550101");
        // The number reaches the store only after the server call returns, so this polls for it.
        until(() -> "+15550101".equals(store.getString("telephone", "")));
        assertEquals("+15550101", member.telephone);
        assertEquals(activity.getString(R.string.bind_phone_has_look), label(R.id.bind_phone));
        assertEquals(activity.getString(R.string.bind_success), latestToast());

        // with a number stored, the button only says so
        click(activity.findViewById(R.id.bind_phone));
        // Null means the second click started no Account Kit screen.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.bind_phone_has), latestToast());
    }

    @Test
    public void aNumberBoundElsewhereShowsItsToast() throws Exception {
        // Another member already owns this number, so the server refuses to bind it to Ivy.
        GameServer.get().signUp("Other").telephone = "+15550102";
        Member member = TestSession.signIn("Ivy");
        open();
        bindFromSettings("+15550102");
        until(() -> activity.getString(R.string.bind_phone_error_has_used).equals(latestToast()));
        assertEquals("", member.telephone);

        // Ivy now has a number on the server but none in the store. Binding a different number is
        // refused with another toast, and the screen stays unlinked.
        member.telephone = "+15550103"; // bound on another device
        bindFromSettings("+15550104");
        until(() -> activity.getString(R.string.bind_phone_has_used).equals(latestToast()));
        assertEquals("", store.getString("telephone", null));
        assertEquals(activity.getString(R.string.link_mobile), label(R.id.bind_phone));
    }
}
