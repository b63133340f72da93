package com.renrolin.icebreaking.view.mian;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renrolin.icebreaking.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

/** The game screen as a test drives it, against the stand-in game server. */
class MainScreen {
    final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    final MainActivity activity = controller.get();

    /** Opens the screen of the signed-in member and waits until its ice is shown. */
    static MainScreen openLoaded() throws Exception {
        final MainScreen screen = new MainScreen();
        waitFor(() -> screen.text(R.id.ice_value).startsWith("$"));
        return screen;
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int hpPercent() {
        return activity.progressBar.getProgress();
    }

    /** Clicks, then lets the click debouncer of the bound views reset. */
    void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        click(view(id));
    }

    static void touch(View view, int action, float x) {
        touch(view, action, x, 50);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 200, action, x, y, 0));
    }

    void close() {
        controller.pause().stop().destroy();
    }

    /** Lets the main looper (and its clock) run while the stand-in server answers. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.call());
    }
}
