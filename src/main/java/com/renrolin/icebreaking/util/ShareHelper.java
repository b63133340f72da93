package com.renrolin.icebreaking.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares the invite text and store link through LINE, Facebook, SMS or the system chooser.
 */
public class ShareHelper {

    public static void share(Context context, String text, String url, String channel) {
        String content = text + " " + url;
        Intent intent;
        if ("message".equals(channel)) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", content);
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            if ("line".equals(channel)) {
                intent.setPackage("jp.naver.line.android");
            } else if ("facebook".equals(channel)) {
                intent.setPackage("com.facebook.katana");
            }
        }
        // without the app for the channel, let the player pick one
        if (intent.resolveActivity(context.getPackageManager()) == null || "others".equals(channel)) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
