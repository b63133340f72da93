/*
 * Shows short toasts from text or a string resource id through App's context, so callers need no
 * Context.
 */
package com.renrolin.icebreaking.weiget;

import android.widget.Toast;

import com.renrolin.icebreaking.app.App;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(App.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
