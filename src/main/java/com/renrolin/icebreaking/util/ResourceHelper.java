package com.renrolin.icebreaking.util;

import com.renrolin.icebreaking.app.App;

public class ResourceHelper {

    public static String getString2(int resId) {
        return App.getContext().getString(resId);
    }
}
