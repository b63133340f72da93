/*
 * Two small helpers: copying plain text to the system clipboard and hiding the soft keyboard of a
 * view's window.
 */
package com.renrolin.icebreaking.util.keyboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renrolin.icebreaking.app.App;

public class KeyboardUtils {

    public static void copyToClipboard(String text) {
        // Uses App's context, so no activity is needed; a missing clipboard service does nothing.
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", text));
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token of the view picks which window's keyboard is closed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
