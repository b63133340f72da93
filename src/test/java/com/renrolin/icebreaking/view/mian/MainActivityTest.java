/*
 * Exercises the main game screen through MainScreen, one test per job. The jobs are the sign-in
 * redirect, touching the ice, breaking it, tools, videos, switching ice, navigation, the unread
 * count, chat, the heartbeat, the draggable wheel and music. Each test signs a member in on the
 * game server and opens the screen, mostly with openLoaded, which waits until the ice value shows.
 * It then acts through clicks or synthetic touches and polls with waitFor until the server's
 * answer reaches the views. Tests then read the member object to check what the screen sent.
 * tearDown closes the screen after every test, so each test must assign it.
 */
package com.renrolin.icebreaking.view.mian;

import static com.renrolin.icebreaking.view.mian.MainScreen.touch;
import static com.renrolin.icebreaking.view.mian.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrolin.icebreaking.R;
import com.renrolin.icebreaking.TestSession;
import com.renrolin.icebreaking.testLuckygame.LuckyGame;
import com.renrolin.icebreaking.util.BroadcastHelper;
import com.renrolin.icebreaking.util.PersonalInfoStore;
import com.renrolin.icebreaking.util.media.player.MusicPlayer;
import com.renrolin.icebreaking.view.info.InfoActivity;
import com.renrolin.icebreaking.view.login.SignInActivity;
import com.renrolin.icebreaking.view.message.MessageActivity;

import gameserver.Member;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** One test per job of the game screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * tearDown calls close on it without a null check, so every test in this class sets it.
     */
    private MainScreen screen;

    @After
    public void tearDown() {
        screen.close();
    }

    @Test
    public void signedOutItOpensSignInAndLoadsTheGameAfterwards() throws Exception {
        // Opened while no one is signed in.
        screen = new MainScreen();
        ShadowActivity.IntentForResult signIn = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The screen asks for sign-in at once, for a result with request code 1000.
        assertEquals(1000, signIn.requestCode);

        // The member signs in only after the screen asked; the notice makes the unread count
        // non-zero.
        Member member = TestSession.signIn("Ada");
        member.notice("Hello", "Welcome to the ice");
        // Walks the lifecycle as when coming back from another activity, before the result is
        // delivered and the screen resumes.
        screen.controller.pause().stop().restart(); // back from the sign-in screen
        shadowOf(screen.activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        screen.controller.resume();
        // Right after resuming, the spinner shows until the ice has loaded.
        assertEquals(View.VISIBLE, screen.view(R.id.progress_bar_circle).getVisibility());
        // Waits for both the ice value and the unread badge before asserting either.
        waitFor(() -> screen.text(R.id.ice_value).equals("$0.50") && !screen.text(R.id.icon_message_tips).isEmpty());
        assertEquals(100, screen.hpPercent());
        assertEquals(View.GONE, screen.view(R.id.progress_bar_circle).getVisibility());
        // A new member starts with one matchstick, one salt and one hot water; tipview is the hot
        // water count, which the video test sees rise to 2.
        assertEquals("1", screen.text(R.id.icon_fire_tips));
        assertEquals("1", screen.text(R.id.icon_salt_tips));
        assertEquals("1", screen.text(R.id.tipview));
        assertTrue(Integer.parseInt(screen.text(R.id.icon_message_tips)) >= 1);
        // The loaded ice's id is stored, and the next launch loads the ice with this id.
        assertEquals(member.ices.get(0).id, PersonalInfoStore.getInstance().getString("sp_game_relative_ice_id", ""));
    }

    @Test
    public void tapsAndRubsLowerTheIceByWhatWasSent() throws Exception {
        Member member = TestSession.signIn("Bo");
        screen = MainScreen.openLoaded();
        View ice = screen.view(R.id.ice);
        // Down and up at the same x is a tap; down at 10 and a move to 60 is a 50-pixel rub.
        touch(ice, MotionEvent.ACTION_DOWN, 10);
        touch(ice, MotionEvent.ACTION_UP, 10); // a tap
        touch(ice, MotionEvent.ACTION_DOWN, 10);
        touch(ice, MotionEvent.ACTION_MOVE, 60); // a rub
        touch(ice, MotionEvent.ACTION_UP, 60);

        // The server counts both gestures. The ice drops by 3 in all, 1 for the tap and 2 for the
        // rub, so the bar and the server's rest points both show 97.
        waitFor(() -> member.rubCount == 2);
        waitFor(() -> screen.hpPercent() == 100 - 1 - 2);
        assertEquals(97, member.ices.get(0).iceRestPointDisplay, 0);
    }

    @Test
    public void aBrokenIceIsConfirmedPaidAndReplaced() throws Exception {
        Member member = TestSession.signIn("Cy");
        // One point left, so a single tap breaks the ice.
        member.ices.get(0).iceRestPointDisplay = 1;
        screen = MainScreen.openLoaded();
        touch(screen.view(R.id.ice), MotionEvent.ACTION_DOWN, 10);
        touch(screen.view(R.id.ice), MotionEvent.ACTION_UP, 10);

        waitFor(() -> screen.activity.breakPopup.isShowing());
        // The balance is kept in cents: 50 is shown as $0.50.
        assertEquals(50, member.balance);
        TextView des = screen.activity.breakPopup.getContentView().findViewById(R.id.popup_des);
        assertEquals("The ice broke! +$0.50\nBalance: $0.50", des.getText().toString());
        // The container holds something while the popup shows and is emptied once OK is tapped.
        assertTrue(screen.activity.mContainer.getChildCount() > 0);
        // A new full ice replaces the broken one, and its id becomes the stored one.
        waitFor(() -> screen.hpPercent() == 100); // the new ice
        assertEquals(member.ices.get(0).id, PersonalInfoStore.getInstance().getString("sp_game_relative_ice_id", ""));

        screen.click(screen.activity.breakPopup.getContentView().findViewById(R.id.popup_ok));
        assertFalse(screen.activity.breakPopup.isShowing());
        assertEquals(0, screen.activity.mContainer.getChildCount());
    }

    @Test
    public void toolsAreUsedAndShowTheirEffect() throws Exception {
        TestSession.signIn("Dov");
        screen = MainScreen.openLoaded();

        // A matchstick takes 20 points, 100 to 80. Its badge hides since the only one is used, and
        // the wood animation shows a countdown such as "12s".
        screen.click(R.id.icon_fire);
        waitFor(() -> screen.hpPercent() == 80);
        assertEquals(View.GONE, screen.view(R.id.icon_fire_tips).getVisibility());
        assertEquals(View.VISIBLE, screen.view(R.id.ice_animation_wood).getVisibility());
        assertTrue(screen.text(R.id.woos_num_tips).matches("\\d+s"));

        screen.click(R.id.icon_salt);
        waitFor(() -> screen.view(R.id.salt_tips).getVisibility() == View.VISIBLE);
        assertEquals("×2", screen.text(R.id.salt_tips));
        assertEquals(View.GONE, screen.view(R.id.icon_salt_tips).getVisibility());

        // Hot water takes 30 more points, 80 to 50, and the effect tip shows "-30".
        screen.click(R.id.tool_hot_water);
        waitFor(() -> screen.hpPercent() == 50);
        assertEquals("-30", screen.text(R.id.effect_tips));

        screen.click(R.id.icon_fire);
        // Asserted without waitFor, so the refusal of a tool with none left happens at once on the
        // device.
        assertEquals("You have none of this tool left", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWatchedVideoEarnsHotWaterAndUsesAChance() throws Exception {
        Member member = TestSession.signIn("Eli");
        screen = MainScreen.openLoaded();
        // A new member starts with 5 video chances.
        waitFor(() -> screen.text(R.id.time_cut).equals("Videos left: 5"));

        screen.click(R.id.watch_video);
        assertTrue(screen.activity.videoPopup.isShowing());
        screen.click(screen.activity.videoPopup.getContentView().findViewById(R.id.popup_watch));
        // The watched video adds a hot water, 1 to 2, and uses a chance, 5 to 4.
        waitFor(() -> screen.text(R.id.tipview).equals("2"));
        assertEquals(4, member.videoChances);
        // A wait timer follows the count, read while it is still between 00:50 and 00:59.
        waitFor(() -> screen.text(R.id.time_cut).matches("Videos left: 4 · 00:5\\d"));
    }

    @Test
    public void theDiaryPicksAnotherIce() throws Exception {
        Member member = TestSession.signIn("Fin");
        // The second ice gets 40 rest points so that switching to it shows on the bar.
        Member.Ice other = member.ices.get(1);
        other.iceRestPointDisplay = 40;
        screen = MainScreen.openLoaded();

        screen.click(R.id.icon_diary);
        // The diary opens the info page for a result with code 101, passing the current ice's id
        // and index 0.
        ShadowActivity.IntentForResult info = shadowOf(screen.activity).getNextStartedActivityForResult();
        assertEquals(101, info.requestCode);
        assertEquals(member.ices.get(0).id, info.intent.getStringExtra("iceId"));
        assertEquals(0, info.intent.getIntExtra("index", -1));
        // Result code 100 carrying another ice's id makes the screen load that ice, so the bar
        // shows 40.
        shadowOf(screen.activity).receiveResult(info.intent, 100, new Intent().putExtra("iceId", other.id));
        waitFor(() -> screen.hpPercent() == 40);
        assertEquals(other.id, PersonalInfoStore.getInstance().getString("sp_game_relative_ice_id", ""));
    }

    @Test
    public void theOtherControlsOpenTheInfoPagesAndTheMessages() throws Exception {
        TestSession.signIn("Gil");
        screen = MainScreen.openLoaded();
        // These three controls open InfoActivity with index 1, 2 and 3 in this order.
        int[] controls = {R.id.tree_back_room, R.id.caos, R.id.icon_ranking};
        for (int i = 0; i < controls.length; i++) {
            screen.click(controls[i]);
            Intent page = shadowOf(screen.activity).getNextStartedActivity();
            assertEquals(InfoActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(i + 1, page.getIntExtra("index", -1));
        }
        screen.click(R.id.icon_message);
        assertEquals(MessageActivity.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUnreadCountIsFetchedAgainWhenTheScreenComesBack() throws Exception {
        Member member = TestSession.signIn("Gus");
        screen = MainScreen.openLoaded();
        waitFor(() -> !screen.text(R.id.icon_message_tips).isEmpty());
        int count = Integer.parseInt(screen.text(R.id.icon_message_tips));
        member.notice("Hello", "One more");
        // Coming back to the screen fetches the unread count again, so the one notice sent
        // meanwhile makes it count + 1.
        screen.controller.pause().stop().restart().resume();
        waitFor(() -> screen.text(R.id.icon_message_tips).equals(String.valueOf(count + 1)));
    }

    @Test
    public void chatSendsShowsAndCopiesMessages() throws Exception {
        TestSession.signIn("Hal");
        screen = MainScreen.openLoaded();
        screen.click(R.id.open_chat);
        assertEquals(View.VISIBLE, screen.view(R.id.chat_window).getVisibility());

        // The nanoTime suffix makes the text unique, so the last row matches only this send.
        String message = "Hi from Hal, 100% sure " + System.nanoTime();
        ((TextView) screen.view(R.id.chat_input)).setText(message);
        screen.click(R.id.chat_send);
        // The chat list shows the bare text; the small strip prefixes it with "Me : ".
        waitFor(() -> message.equals(lastRow(R.id.chat_list)));
        assertEquals("", screen.text(R.id.chat_input));
        assertEquals("Me : " + message, lastRow(R.id.chat_simple_list));

        // A long click on a chat row copies its text to the clipboard and toasts "Copied".
        lastRowView(R.id.chat_list).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        screen.click(R.id.chat_close);
        assertEquals(View.GONE, screen.view(R.id.chat_window).getVisibility());

        // Clearing the clip first proves that the strip press itself copies the text.
        clipboard.clearPrimaryClip();
        // Held for 1000 ms it counts as a long press and the chat stays closed; held for 50 ms it
        // counts as a tap.
        pressStripLine(1000); // a long press on a strip line copies it
        assertEquals(message, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(View.GONE, screen.view(R.id.chat_window).getVisibility());
        pressStripLine(50); // a tap on it opens the chat
        assertEquals(View.VISIBLE, screen.view(R.id.chat_window).getVisibility());
    }

    @Test
    public void aHeartbeatIsSentWhileTheScreenIsShown() throws Exception {
        TestSession.signIn("Ivo");
        screen = MainScreen.openLoaded();
        // The heartbeat is seen through the log, by any line naming its /appStartCheck path.
        waitFor(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.msg.contains("/appStartCheck")) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aTapOnTheWheelOpensTheLuckyGame() throws Exception {
        TestSession.signIn("Jo");
        screen = MainScreen.openLoaded();
        View wheel = screen.view(R.id.to_lucky_game);
        int left = wheel.getLeft(), top = wheel.getTop();
        // a long drag straight down opens nothing; one sideways neither, and the next layout
        // keeps the wheel where it was dropped
        touch(wheel, MotionEvent.ACTION_DOWN, 5, 50);
        // The first drag moves the finger from y 50 to 150, 100 pixels down.
        touch(wheel, MotionEvent.ACTION_MOVE, 5, 150);
        touch(wheel, MotionEvent.ACTION_UP, 5, 150);
        // The second drag moves from x 105 to 5, 100 pixels left, so the wheel ends 100 left and
        // 100 lower.
        touch(wheel, MotionEvent.ACTION_DOWN, 105, 150);
        touch(wheel, MotionEvent.ACTION_MOVE, 5, 150);
        touch(wheel, MotionEvent.ACTION_UP, 5, 150);
        // Waits for the layout pass, so the position asserted below is the one that survived it.
        waitFor(() -> !wheel.isLayoutRequested());
        assertEquals(left - 100, wheel.getLeft());
        assertEquals(top + 100, wheel.getTop());
        assertEquals(null, shadowOf(screen.activity).getNextStartedActivity());

        // A press and release with no movement counts as a tap and opens the lucky game.
        touch(wheel, MotionEvent.ACTION_DOWN, 5);
        touch(wheel, MotionEvent.ACTION_UP, 5);
        assertEquals(LuckyGame.class.getName(),
                shadowOf(screen.activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void musicAndAtmosphereFollowTheSettings() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        // Every player reports 60 seconds of media, and each created player is collected so the
        // test can count them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Context app = RuntimeEnvironment.getApplication();
        // With sound off, the only player created is the music one.
        PersonalInfoStore.getInstance().putBoolean("sp_is_open_sound", false);
        TestSession.signIn("Kim");
        screen = MainScreen.openLoaded();
        MusicPlayer music = MusicPlayer.getInstance(app);
        assertTrue(music.isPlaying());
        assertEquals(1, players.size()); // the music only

        PersonalInfoStore.getInstance().putBoolean("sp_is_open_backgroup_music", false);
        BroadcastHelper.sendMusicChange(app);
        // Running the main looper delivers the broadcast to the screen's receiver before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(music.isPlaying());

        PersonalInfoStore.getInstance().putBoolean("sp_is_open_sound", true);
        BroadcastHelper.sendSoundChange(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Turning sound on creates a second player, for the atmosphere, which plays.
        assertEquals(2, players.size());
        assertTrue(players.get(1).isPlaying()); // the atmosphere

        PersonalInfoStore.getInstance().putBoolean("sp_is_open_backgroup_music", true);
        BroadcastHelper.sendMusicChange(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(music.isPlaying());
        // Pausing the screen stops the music.
        screen.controller.pause();
        assertFalse(music.isPlaying());
    }

    /** A finger on the strip's last line, as the window gets it, held for the given time. */
    private void pressStripLine(long millis) {
        int[] at = new int[2];
        // Takes the last strip row's window coordinates; the touches land 20 pixels right of and 2
        // below its corner.
        lastRowView(R.id.chat_simple_list).getLocationInWindow(at);
        // Dispatched to the decor view, so the touch is routed through the window's normal
        // handling to whatever holds that point.
        View window = screen.activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 2, 0));
        // The main looper's clock advances by millis between down and up, so a long press
        // registers only when millis is long enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 20, at[1] + 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View lastRowView(int listId) {
        RecyclerView list = screen.view(listId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        // Gives null while the last row is unbound, otherwise its R.id.detail view.
        return row == null ? null : row.itemView.findViewById(R.id.detail);
    }

    private String lastRow(int listId) {
        View row = lastRowView(listId);
        // The null passes through, so waitFor keeps polling until the row exists.
        return row == null ? null : ((TextView) row).getText().toString();
    }
}
