/*
 * Checks the edge rules and error answers behind the game screen's jobs, again through MainScreen.
 * Most tests seed the member on the game server, some changing it after the screen loaded so that
 * the screen's counts and the server's disagree. They then poll with waitFor for the resulting
 * toast or view. The last test never opens a MainScreen, so tearDown closes one only when it
 * exists.
 */
package com.renrolin.icebreaking.view.mian;

import static com.renrolin.icebreaking.view.mian.MainScreen.waitFor;
import static com.renrolin.icebreaking.view.mian.MainScreen.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.view.login.SignInActivity;

import gameserver.Member;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules and error answers the game screen's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest {
    private MainScreen screen;

    @After
    public void tearDown() {
        if (screen != null) {
            screen.close();
        }
    }

    @Test
    public void theKeptIceIdIsTheIceLoaded() throws Exception {
        Member member = TestSession.signIn("Lea");
        // The second ice, set to 40, cannot be mistaken for a fresh full one.
        Member.Ice kept = member.ices.get(1);
        kept.iceRestPointDisplay = 40;
        // Storing the id before opening makes the screen load this ice instead of the first.
        PersonalInfoStore.getInstance().putString("sp_game_relative_ice_id", kept.id);
        screen = MainScreen.openLoaded();
        assertEquals(40, screen.hpPercent());
    }

    @Test
    public void toolsTheServerRefusesShowTheirToasts() throws Exception {
        Member member = TestSession.signIn("Max");
        // An extra salt, so a second salt is still owned when it is asked for.
        member.addSalt();
        screen = MainScreen.openLoaded();
        // Cleared only on the server after loading, so the screen still offers these tools and the
        // server's refusal comes back as a toast.
        member.matchsticks.clear();
        member.hotWaters.clear();

        screen.click(R.id.icon_fire);
        waitFor(() -> "This matchstick can't be used".equals(ShadowToast.getTextOfLatestToast()));
        screen.click(R.id.icon_hot_water);
        waitFor(() -> "This hot water can't be used".equals(ShadowToast.getTextOfLatestToast()));
        screen.click(R.id.icon_salt);
        waitFor(() -> screen.text(R.id.salt_tips).equals("×2"));
        screen.click(R.id.icon_salt); // the second salt while the first works
        waitFor(() -> "Salt is already working, wait until it wears off".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noVideoChanceLeftIsToldAndEarnsNothing() throws Exception {
        Member member = TestSession.signIn("Ned");
        // No chances left; the popup still opens, but the server refuses the watch.
        member.videoChances = 0;
        screen = MainScreen.openLoaded();
        // The time_cut view opens the same video popup as watch_video.
        screen.click(R.id.time_cut);
        screen.click(screen.activity.videoPopup.getContentView().findViewById(R.id.popup_watch));
        waitFor(() -> "No video chances left".equals(ShadowToast.getTextOfLatestToast()));
        // The hot water count stays at its starting one.
        assertEquals(1, member.hotWaters.size());
    }

    @Test
    public void aChatMessageOverTheLimitIsRefused() throws Exception {
        TestSession.signIn("Oda");
        screen = MainScreen.openLoaded();
        touch(screen.view(R.id.small_et), MotionEvent.ACTION_DOWN, 5); // a finger on the strip
        touch(screen.view(R.id.small_et), MotionEvent.ACTION_UP, 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.view(R.id.chat_window).getVisibility());
        // A string of 101 'a' characters, built from a char array whose zero chars are replaced.
        String tooLong = new String(new char[101]).replace('\0', 'a');
        ((TextView) screen.view(R.id.chat_input)).setText(tooLong);
        screen.click(R.id.chat_send);
        waitFor(() -> "This message is too long".equals(ShadowToast.getTextOfLatestToast()));
        // The refused text stays in the input.
        assertEquals(tooLong, screen.text(R.id.chat_input));
    }

    @Test
    public void aSignInLostToAnotherDeviceAsksForSignInAgain() throws Exception {
        Member member = TestSession.signIn("Pia");
        // A token unlike the one the device holds makes the server answer as if the account was
        // signed in elsewhere.
        member.token = "signed-in-elsewhere";
        screen = new MainScreen();
        // Polled, since the redirect waits for the server's answer, unlike the signed-out case
        // where sign-in is asked for at once.
        waitFor(() -> shadowOf(screen.activity).peekNextStartedActivityForResult() != null);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The stored token is reset to empty, the spinner hides and the sign-in button shows.
        assertEquals("", PersonalInfoStore.getInstance().getString("token", null));
        assertEquals(View.GONE, screen.view(R.id.progress_bar_circle).getVisibility());
        assertEquals(View.VISIBLE, screen.view(R.id.btn_sign_in).getVisibility());
    }

    @Test
    public void aScreenDestroyedBeforeItWasShownIsReleased() {
        TestSession.signIn("Quin");
        // Created and destroyed without ever starting; the test passes as long as nothing throws.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
    }
}
