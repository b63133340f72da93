package com.renrolin.icebreaking.util.analytics.event;

import android.content.Context;
import android.util.Log;

/**
 * Records a user action (kind, value); no analytics service is linked, so it is logged.
 */
public class EventTracker {
    private static EventTracker instance;

    public static synchronized EventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void track(int event, int value) {
        Log.d("EventTracker", "event " + event + " value " + value);
    }
}
