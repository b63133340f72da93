// Stand-in for play-services-basement's LifecycleCallback: lets the play-services-tasks AAR drop an activity's task listeners on stop.
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class LifecycleCallback {
    private static final Map<Activity, ActivityCallbacks> fragments = new WeakHashMap<>();
    protected final LifecycleFragment mLifecycleFragment;

    protected LifecycleCallback(LifecycleFragment fragment) {
        mLifecycleFragment = fragment;
    }

    /**
     * Tracks each activity through application lifecycle callbacks in a weak map, whereas
     * play-services-basement attaches a hidden fragment to the activity.
     */
    protected static LifecycleFragment getFragment(Activity activity) {
        synchronized (fragments) {
            ActivityCallbacks fragment = fragments.get(activity);
            if (fragment == null) {
                fragment = new ActivityCallbacks(activity);
                fragments.put(activity, fragment);
                activity.getApplication().registerActivityLifecycleCallbacks(fragment);
            }
            return fragment;
        }
    }

    /**
     * This stub forwards only the activity's stop, whereas the real class also forwards start,
     * resume, state saving and destroy.
     */
    public void onStop() {
    }

    /** The callbacks of one activity, told when it stops and forgotten when it is destroyed. */
    private static class ActivityCallbacks implements LifecycleFragment, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

        ActivityCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public synchronized void addCallback(String tag, LifecycleCallback callback) {
            callbacks.put(tag, callback);
        }

        @Override
        public synchronized <T extends LifecycleCallback> T getCallbackOrNull(String tag, Class<T> type) {
            return type.cast(callbacks.get(tag));
        }

        @Override
        public void onActivityStopped(Activity stopped) {
            if (stopped == activity) {
                for (LifecycleCallback callback : callbacks.values()) {
                    callback.onStop();
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (fragments) {
                    fragments.remove(activity);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
