/*
 * Sends action-only intents through LocalBroadcastManager, so receivers in this process hear that
 * login, sound, music, phone binding or cash state changed; receivers subscribe with the public
 * action constants.
 */
package com.renrolin.icebreaking.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-app (local) broadcasts announcing changes to login, settings, phone binding and balance.
 */
public class BroadcastHelper {
    public static final String ACTION_LOGIN_CHANGE = "action_login_change";
    public static final String ACTION_SOUND_CHANGE = "action_sound_change";
    public static final String ACTION_MUSIC_CHANGE = "action_music_change";
    public static final String ACTION_BINDPHONE_CHANGE = "action_bindphone_change";
    public static final String ACTION_CASH_CHANGE = "action_cash_change";

    /**
     * The intent carries only the action and no extras, so a receiver must fetch the new state
     * itself; only receivers registered with LocalBroadcastManager for that action get it.
     */
    private static void send(Context context, String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    public static void sendLoginChange(Context context) {
        send(context, ACTION_LOGIN_CHANGE);
    }

    public static void sendSoundChange(Context context) {
        send(context, ACTION_SOUND_CHANGE);
    }

    public static void sendMusicChange(Context context) {
        send(context, ACTION_MUSIC_CHANGE);
    }

    public static void sendBindPhoneChange(Context context) {
        send(context, ACTION_BINDPHONE_CHANGE);
    }

    public static void sendCashChange(Context context) {
        send(context, ACTION_CASH_CHANGE);
    }

    public static void unregisterCashReceiver(BroadcastReceiver receiver, Context context) {
        // A null receiver is ignored; any non-null receiver is unregistered from
        // LocalBroadcastManager, whatever actions it listened for.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }
}
