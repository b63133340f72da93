package com.renrolin.icebreaking.util.image;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

/**
 * Shows the placeholder; no image library is linked, so the url is not fetched.
 */
public class ImageLoader {

    public static void load(Fragment fragment, String url, ImageView imageView, int placeholderRes) {
        imageView.setImageResource(placeholderRes);
    }
}
