/*
 * Application entry point. On process start it stores the application context in a static field,
 * registers the Android logger adapter, sets the Firebase Remote Config defaults and initializes
 * the two API clients.
 */
package com.renrolin.icebreaking.app;

import android.app.Application;
import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.renrolin.icebreaking.model.api2.IceApiClient;
import com.renrolin.icebreaking.model.api2.LoginClient;

import java.util.Collections;

public class App extends Application {

    private static Context context;
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else, so getContext returns the application context for the
        // rest of the process; it is null before onCreate runs.
        context = getApplicationContext();
        Logger.addLogAdapter(new AndroidLogAdapter());
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // in-app defaults, in force until remote values come
        mFirebaseRemoteConfig.setDefaults(Collections.<String, Object>singletonMap("interstitial_ad_watch_interval", 5000L));
        IceApiClient.init(this);
        LoginClient.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static FirebaseRemoteConfig getmFirebaseRemoteConfig() {
        return mFirebaseRemoteConfig;
    }
}
