/*
 * Resolves a string resource id through App's application context.
 */
package com.renrolin.icebreaking.util;

import com.renrolin.icebreaking.app.App;

public class ResourceHelper {

    public static String getString(int resId) {
        return App.getContext().getString(resId);
    }
}
