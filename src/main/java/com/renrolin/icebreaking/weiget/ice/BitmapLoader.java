package com.renrolin.icebreaking.weiget.ice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

public class BitmapLoader {
    /**
     * This field is never assigned in this class, so it stays null and decoding uses the default
     * options.
     */
    private static BitmapFactory.Options decodeOptions;

    /**
     * @param id of bitmap you want to load
     * @return bitmap with id
     */
    static Bitmap loadBitmap(@DrawableRes int id, Context context) {
        // decodeResource returns null when the resource cannot be decoded as an image.
        return BitmapFactory.decodeResource(context.getResources(), id, decodeOptions);
    }

}
