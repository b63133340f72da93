/*
 * Drives the app end to end under Robolectric against the game server that the test app starts. It
 * moves the launcher's guide pager to its last page and clicks the enter button, then builds
 * MainActivity from the started intent. The signed-out MainActivity asks SignInActivity for a
 * result, and that screen's Google button is answered with a canned account. Each screen is built
 * from the intent the previous one started, so the steps follow the app's own navigation. Results
 * are printed, not asserted.
 */
package com.renrolin.icebreaking;

import static com.renrolin.icebreaking.view.Await.click;
import static com.renrolin.icebreaking.view.Await.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrolin.icebreaking.view.login.SignInActivity;
import com.renrolin.icebreaking.view.mian.MainActivity;
import com.renrolin.icebreaking.view.wellcome.WellcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.ProviderActivity;

/**
 * The README's start: the app in its host (Robolectric) against the stand-in game server, which
 * app.TestApp starts. Launches the launcher, goes through the guide and the Google sign-in, and
 * prints what the launcher and the game screen show. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        WellcomeActivity launcher = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        // The pager is taken as the first child of the content root, which assumes the launcher's
        // layout has the ViewPager at its top.
        ViewPager pager = (ViewPager) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("Launcher: WellcomeActivity, guide pages: " + pager.getAdapter().getCount());
        // Selects the last guide page, e.g. index 3 of 4, before clicking btn_come_in.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(launcher.findViewById(R.id.btn_come_in));
        // getNextStartedActivity pops the intent the click started; passing it to buildActivity
        // gives MainActivity the same extras.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println("btn_come_in opens: " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The IntentForResult is kept so the sign-in result can later be delivered to MainActivity
        // against this same request.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("Signed out, the game opens: " + signIn.intent.getComponent().getShortClassName());
        SignInActivity signInScreen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        click(signInScreen.findViewById(R.id.google_root));
        ShadowActivity.IntentForResult google = shadowOf(signInScreen).getNextStartedActivityForResult();
        // Answers the Google screen with RESULT_OK and an account built from an id, a display name
        // and an email.
        shadowOf(signInScreen).receiveResult(google.intent, Activity.RESULT_OK,
                ProviderActivity.account("player-1", "Player One", "player1@example.com"));
        // until pumps the main looper while the login call completes on other threads; the sign-in
        // screen finishes once it is done.
        until(signInScreen::isFinishing);
        System.out.println("Signed in as Player One");
        // The sign-in result reaches MainActivity only after the sign-in screen has finished, with
        // null data.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, null);

        // The ice value starts with "$" only once game data is loaded and shown, so it marks the
        // screen as ready to read.
        until(() -> text(main, R.id.ice_value).startsWith("$"));
        System.out.println("Game screen: MainActivity");
        System.out.println("  ice value: " + text(main, R.id.ice_value));
        ProgressBar hp = main.findViewById(R.id.progress_bar);
        System.out.println("  ice HP: " + hp.getProgress() + " / " + hp.getMax());
        System.out.println("  matchsticks: " + text(main, R.id.icon_fire_tips)
                + ", salt: " + text(main, R.id.icon_salt_tips) + ", hot water: " + text(main, R.id.tipview));
        System.out.println("  unread messages: " + text(main, R.id.icon_message_tips));
        System.out.println("  video chances: " + text(main, R.id.time_cut));
    }

    private static String text(Activity activity, int id) {
        Object view = activity.findViewById(id);
        // String.valueOf lets a missing id print "null" and another view type print its toString
        // instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString() : String.valueOf(view);
    }
}
