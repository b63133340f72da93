/*
 * Exercises the LuckyGame wheel screen under Robolectric against the game server. The server's
 * Member fields decide whether a free play is due (luckyPlays, lastLuckyPlay) and which sector a
 * play lands on (nextSector). The ad classes expose static show counters and no-fill switches.
 * Server answers arrive off the main thread, so checks go through waitFor, which alternates real
 * sleeps with advancing the main looper's clock. The wheel's labels are read by drawing it into a
 * Canvas that records its text.
 */
package com.renrolin.icebreaking.testLuckygame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;

import gameserver.Member;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LuckyGameTest {
    /**
     * Two digits each for hours, minutes and seconds, then the fixed tip text, so any remaining
     * time matches.
     */
    private static final String COUNTDOWN = "\\d\\d:\\d\\d:\\d\\d 后可以大轉盤哦~";

    private ActivityController<LuckyGame> controller;
    private LuckyGame activity;

    @After
    public void tearDown() {
        // The no-fill switches are static, so they are reset after each test; otherwise one test's
        // setting would leak into the next.
        InterstitialAd.setNoFill(false);
        MobileAds.setNoFill(false);
    }

    @Test
    public void opensWithSixLabelledSectorsAndCountsDown() throws Exception {
        // The play is marked used before open, so the screen's first load already sees no play
        // due.
        playedJustNow(TestSession.signIn("Ann"));
        open();
        waitFor(() -> tips().getText().toString().matches(COUNTDOWN));
        assertArrayEquals(new String[]{"5", "10", "謝謝參與", "20", "50", "100"}, drawnLabels());
        assertEquals("觀看視頻", ok().getText().toString());
        String before = tips().getText().toString();
        // Two seconds of looper time must change the text, which shows that the countdown ticks
        // rather than staying fixed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(before, tips().getText().toString());
    }

    @Test
    public void playTurnsTheWheelToTheServersSectorAndToastsItsPrize() throws Exception {
        Member member = TestSession.signIn("Ben");
        // The server lands on nextSector 4; the assertions below expect this to show at drawn
        // index 3, whose label is "20".
        member.nextSector = 4;
        open();
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
        assertEquals("您可以進行大轉盤", tips().getText().toString());

        ok().performClick();
        // The button stays disabled while the wheel spins, so no second spin can start; its
        // re-enabling marks the spin's end.
        assertFalse(ok().isEnabled());
        waitFor(() -> ok().isEnabled()); // the spin has ended
        // Reads how far the wheel has turned back from a full turn. For example, a rotation of
        // 1980 gives 1980 % 360 = 180, then 360 - 180 = 180. The outer % 360 maps a result of 360
        // back to 0.
        float turned = ((360 - activity.findViewById(R.id.rotatePan).getRotation() % 360) % 360);
        // Six sectors of 60 degrees each: with turned = 180, 180 / 60 = 3, so sector 3; a turn
        // near 360 rounds to 6 and wraps to 0.
        int sector = Math.round(turned / 60) % 6;
        assertEquals(3, sector);
        assertEquals(drawnLabels()[sector], ShadowToast.getTextOfLatestToast());
        assertEquals("20", ShadowToast.getTextOfLatestToast());
        // the play is used up: the wheel reloads with a countdown
        waitFor(() -> tips().getText().toString().matches(COUNTDOWN));
        assertTrue(ok().isEnabled());
    }

    @Test
    public void playNotDueToastsAndTheNextTapOffersAVideo() throws Exception {
        Member member = TestSession.signIn("Cid");
        open();
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
        // The play is used up after the screen has loaded, so the screen still offers a start but
        // the server refuses it.
        playedJustNow(member); // used up elsewhere meanwhile

        ok().performClick();
        waitFor(() -> "大轉盤的時間還沒到哦".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button stays enabled, and the next tap shows a Facebook
        // interstitial instead of spinning.
        assertTrue(ok().isEnabled());
        int shown = InterstitialAd.getShowCount();
        ok().performClick();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        waitFor(() -> "Success \uFF01".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void facebookVideoEarnsAPlay() throws Exception {
        playedJustNow(TestSession.signIn("Dee"));
        open();
        waitFor(() -> "觀看視頻".equals(ok().getText().toString()));
        int shown = InterstitialAd.getShowCount();

        ok().performClick();
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
        assertEquals("您可以進行大轉盤", tips().getText().toString());
        assertEquals("Success \uFF01", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void admobVideoEarnsAPlayWhenFacebookHasNoFill() throws Exception {
        // With no Facebook fill the screen falls back to the AdMob rewarded video, counted by
        // RewardedVideoAd's show count.
        InterstitialAd.setNoFill(true);
        playedJustNow(TestSession.signIn("Eve"));
        open();
        waitFor(() -> "觀看視頻".equals(ok().getText().toString()));
        int shown = RewardedVideoAd.getShowCount();

        ok().performClick();
        assertEquals(shown + 1, RewardedVideoAd.getShowCount());
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
    }

    @Test
    public void noVideoLoadedAsksToRetry() throws Exception {
        InterstitialAd.setNoFill(true);
        MobileAds.setNoFill(true);
        playedJustNow(TestSession.signIn("Fay"));
        open();
        waitFor(() -> "觀看視頻".equals(ok().getText().toString()));

        ok().performClick();
        // With both networks empty the retry toast is already there right after the click, with no
        // waiting.
        assertEquals("Load video failed, please try again later !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEarnedPlayStopsTheCountdown() throws Exception {
        playedJustNow(TestSession.signIn("Gus"));
        open();
        waitFor(() -> tips().getText().toString().matches(COUNTDOWN));

        // The tap comes while the countdown is running; the earned play must stop it, or 3 s later
        // the tip would show a countdown again.
        ok().performClick();
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("您可以進行大轉盤", tips().getText().toString());
    }

    @Test
    public void leavingDestroysTheAdProviders() throws Exception {
        TestSession.signIn("Hal");
        open();
        waitFor(() -> "點擊開始".equals(ok().getText().toString()));
        // Both providers have loaded an ad once the screen is ready, so the check after destroy
        // shows that destroying unloads them.
        InterstitialAd fbAd = activity.interstitialAdProvider.getFacebookInterstitialAd();
        RewardedVideoAd video = ReflectionHelpers.getField(activity, "rewardedVideoAd");
        assertTrue(fbAd.isAdLoaded() && video.isLoaded());

        controller.pause().stop().destroy();
        assertFalse(fbAd.isAdLoaded() || video.isLoaded());
    }

    /** The member has just played, so the next free play is an hour away. */
    private static void playedJustNow(Member member) {
        member.luckyPlays = 0;
        member.lastLuckyPlay = System.currentTimeMillis();
    }

    private void open() {
        // setup runs create, start and resume, so the screen is live and has begun its server
        // calls.
        controller = Robolectric.buildActivity(LuckyGame.class).setup();
        activity = controller.get();
    }

    private TextView tips() {
        return activity.findViewById(R.id.btn_lucky_tips);
    }

    private TextView ok() {
        return activity.findViewById(R.id.btn_lucky_ok);
    }

    /** The labels the wheel draws, sector by sector. */
    private String[] drawnLabels() {
        final List<String> labels = new ArrayList<>();
        // Only drawTextOnPath is overridden, so the list gets each label in the order the wheel
        // draws them. All other drawing goes to a 300 by 300 bitmap that is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                labels.add(text);
            }
        };
        activity.findViewById(R.id.rotatePan).draw(canvas);
        return labels.toArray(new String[0]);
    }

    /** Lets the main looper (and its clock) run while the stand-in server answers. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds, each sleeping 20 ms of real time for server threads and advancing the
        // looper clock by 100 ms. That is at most about 5 s real time and 25 s of looper time
        // before the final assertion.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }
}
