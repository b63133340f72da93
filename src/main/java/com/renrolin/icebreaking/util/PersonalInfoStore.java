/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Typed getters return
 * the caller's default when a key is absent, and putters write through apply(). Each call fetches
 * the preferences from App.getContext(), so App must have its context set before any use.
 */
package com.renrolin.icebreaking.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrolin.icebreaking.app.App;

/**
 * The player's stored values (login, settings, flags) in one SharedPreferences file.
 */
public class PersonalInfoStore {
    private static final String PREFS_NAME = "personal_info";
    private static PersonalInfoStore instance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the instance itself
     * holds no data.
     */
    public static synchronized PersonalInfoStore getInstance() {
        if (instance == null) {
            instance = new PersonalInfoStore();
        }
        return instance;
    }

    // looked up on each use, so it always belongs to the current application context
    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value but no write failure is reported.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
